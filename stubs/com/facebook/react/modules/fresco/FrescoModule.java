/*
 * Stand-in for the fork's FrescoModule (com.facebook.react.modules.fresco): React Native's image
 * pipeline, set up once, with a memory cache that can be cleared. No images are decoded here; the
 * cache holds what pages put in it.
 */
package com.facebook.react.modules.fresco;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrescoModule {
    private static Context sContext;
    private static final Map<String, Object> sMemoryCache = new ConcurrentHashMap<>();

    public static void initFresco(Context context) {
        sContext = context.getApplicationContext();
    }

    public static boolean hasBeenInitialized() {
        return sContext != null;
    }

    public static void clearMemoryCache() {
        sMemoryCache.clear();
    }
}
