/*
 * Stand-in for the crash SDK's shared state (com.bytedance.crash.NpthBus, obfuscated member "k"):
 * the application context given at init.
 */
package com.bytedance.crash;

import android.content.Context;

public final class NpthBus {
    private static volatile Context context;

    private NpthBus() {
    }

    static void set(Context appContext) {
        context = appContext;
    }

    public static Context k() {
        return context;
    }
}
