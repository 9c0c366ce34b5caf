/*
 * Stand-in for the push manager's client settings (obfuscated com.ss.android.pushmanager.client.b):
 * the switches the app sets in its main process, b() push allowed, d() the SDK's own keep-alive;
 * kept in the push SDK's preferences.
 */
package com.ss.android.pushmanager.client;

import android.content.Context;

public class b {
    private static final b INSTANCE = new b();
    private static final String SP = "push_multi_process_config";

    public static b a() {
        return INSTANCE;
    }

    public void b(Context context, boolean allowPush) {
        context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().putBoolean("allow_push", allowPush).apply();
    }

    public void d(Context context, boolean allowKeepAlive) {
        context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().putBoolean("allow_keep_alive", allowKeepAlive).apply();
    }
}
