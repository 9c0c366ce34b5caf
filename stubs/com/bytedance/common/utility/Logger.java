/*
 * Stand-in for the common logger (com.bytedance.common.utility.Logger): Android log lines
 * at or above a settable level (2 verbose ... 6 error, as android.util.Log counts).
 */
package com.bytedance.common.utility;

import android.util.Log;

public final class Logger {
    private static volatile int level = Log.WARN;

    private Logger() {
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static boolean debug() {
        return level <= Log.DEBUG;
    }

    public static void v(String tag, String msg) {
        if (level <= Log.VERBOSE) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (level <= Log.WARN) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg));
    }
}
