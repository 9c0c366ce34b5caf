/*
 * Stand-in for the crash SDK's own error log (com.bytedance.crash.util, obfuscated "y").
 */
package com.bytedance.crash.util;

import android.util.Log;

public final class y {
    private y() {
    }

    public static void a(Throwable throwable) {
        Log.w("npth", "crash SDK error", throwable);
    }
}
