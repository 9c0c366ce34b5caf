/*
 * Stand-in for the settings SDK (com.bytedance.news.common.settings, obfuscated entry class "e"):
 * b(userId) names the user the settings belong to, a(force) asks for the settings again. This build
 * has no settings service, so a request is only recorded.
 */
package com.bytedance.news.common.settings;

import android.util.Log;

public final class e {
    private static volatile String userId = "";
    private static volatile long lastRequest;

    private e() {
    }

    public static void b(String uid) {
        userId = uid == null ? "" : uid;
    }

    public static void a(boolean force) {
        lastRequest = System.currentTimeMillis();
        Log.d("Settings", "settings update requested, user=" + userId + " force=" + force);
    }
}
