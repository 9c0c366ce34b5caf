/*
 * Stand-in for the router SDK (com.bytedance.router): a table from route paths ("//host/path") to
 * activity class names, and the opening of a route from a URL.
 */
package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class j {
    private static final Map<String, String> ROUTES = new ConcurrentHashMap<>();

    private final Context context;
    private final String url;

    private j(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** Adds the routes of the table. */
    public static void a(Context context, Map<String, String> routes) {
        if (routes != null) {
            ROUTES.putAll(routes);
        }
    }

    /** A route request for the URL. */
    public static j a(Context context, String url) {
        return new j(context, url);
    }

    /** Opens the activity that the URL's route names; an unknown route or a class that is no activity is logged. */
    public void a() {
        Uri uri = Uri.parse(url);
        String target = ROUTES.get("//" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath()));
        if (target == null) {
            target = ROUTES.get("//" + uri.getHost());
        }
        try {
            Class<?> clazz = target == null ? null : Class.forName(target);
            if (clazz == null || !Activity.class.isAssignableFrom(clazz)) {
                Log.w("router", "no activity for " + url);
                return;
            }
            Intent intent = new Intent(context, clazz).setData(uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Log.w("router", "route target missing: " + target);
        }
    }
}
