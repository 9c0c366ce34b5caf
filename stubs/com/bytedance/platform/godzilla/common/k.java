/*
 * Stand-in for Godzilla (com.bytedance.platform.godzilla), a crash-protection SDK, which no
 * registry serves: its logger, writing to the Android log under the Godzilla tag.
 */
package com.bytedance.platform.godzilla.common;

import android.util.Log;

public final class k {
    private k() {
    }

    public static void a(String tag, String message) {
        Log.i("Godzilla", tag + ": " + message);
    }
}
