/*
 * Stand-in for ByteDance's ALog file logger (com.ss.android.agilelogger, obfuscated "a_2"): its
 * level calls as the pay SDK's CJPayLogger makes them (b info, c verbose, d debug, e error),
 * written to the Android log.
 */
package com.ss.android.agilelogger;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void b(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void c(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
