/*
 * Stand-in for the router SDK (com.bytedance.router): a table from route paths ("//host/path") to
 * activity class names, and the opening of a route from a URL. A scheme's routes (b(scheme),
 * a(otherSchemes), a(host, handlerClass)) run a route handler (route.b) for a URL of that scheme and
 * host, with the URL's query as the intent's extras; the handler's target is the activity the
 * table names for the host.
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

    private static final Map<String, Class<? extends com.bytedance.router.route.b>> HANDLERS = new ConcurrentHashMap<>();

    private final Context context;
    private final String url;
    private final java.util.List<String> schemes = new java.util.ArrayList<>();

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

    /** The routes of a URL scheme. */
    public static j b(String scheme) {
        j routes = new j(null, null);
        routes.schemes.add(scheme);
        return routes;
    }

    /** More schemes for the same routes. */
    public j a(String[] otherSchemes) {
        schemes.addAll(java.util.Arrays.asList(otherSchemes));
        return this;
    }

    /** The handler of the host under these schemes. */
    public j a(String host, Class<? extends com.bytedance.router.route.b> handler) {
        for (String scheme : schemes) {
            HANDLERS.put(scheme + "://" + host, handler);
        }
        return this;
    }

    /** A route request for the URL. */
    public static j a(Context context, String url) {
        return new j(context, url);
    }

    /** Opens the activity that the URL's route names; an unknown route or a class that is no activity is logged. */
    public void a() {
        Uri uri = Uri.parse(url);
        Class<? extends com.bytedance.router.route.b> handler = HANDLERS.get(uri.getScheme() + "://" + uri.getHost());
        if (handler != null) {
            try {
                Intent intent = new Intent();
                intent.setData(uri);
                for (String name : uri.getQueryParameterNames()) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
                com.bytedance.router.route.b route = handler.newInstance();
                String handlerTarget = ROUTES.get("//" + uri.getHost() + (uri.getPath() == null ? "" : uri.getPath()));
                route.init(new com.bytedance.router.route.b.RouteIntent(intent), handlerTarget != null ? handlerTarget : ROUTES.get("//" + uri.getHost()));
                route.a(context);
            } catch (Exception e) {
                Log.w("router", "route handler failed: " + e);
            }
            return;
        }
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
