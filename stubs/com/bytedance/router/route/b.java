/*
 * Stand-in for the router SDK's route handler (com.bytedance.router.route.b): a class the router
 * runs for a route instead of opening an activity. a() is the route request (its l() the intent
 * with the URL's query as extras), b() the target class name registered for the route.
 */
package com.bytedance.router.route;

import android.content.Context;
import android.content.Intent;

public abstract class b {
    private RouteIntent routeIntent;
    private String targetClass;

    /** The router sets the request and target before a(Context) runs. */
    public void init(RouteIntent routeIntent, String targetClass) {
        this.routeIntent = routeIntent;
        this.targetClass = targetClass;
    }

    public abstract void a(Context context);

    public RouteIntent a() {
        return routeIntent;
    }

    public String b() {
        return targetClass;
    }

    /** A route request. */
    public static class RouteIntent {
        private final Intent intent;

        public RouteIntent(Intent intent) {
            this.intent = intent;
        }

        public Intent l() {
            return intent;
        }
    }
}
