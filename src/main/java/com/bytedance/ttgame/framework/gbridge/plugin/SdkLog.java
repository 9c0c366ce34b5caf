package com.bytedance.ttgame.framework.gbridge.plugin;

import timber.log.Timber;

/**
 * The bridge's log, through Timber. The message is a format (%s) when arguments follow it.
 */
public class SdkLog {
    public static void v(String tag, String format, Object... args) {
        Timber.tag(tag).v(format, args);
    }

    public static void d(String tag, String format, Object... args) {
        Timber.tag(tag).d(format, args);
    }

    public static void i(String tag, String format, Object... args) {
        Timber.tag(tag).i(format, args);
    }

    public static void w(String tag, String format, Object... args) {
        Timber.tag(tag).w(format, args);
    }

    public static void e(String tag, String format, Object... args) {
        Timber.tag(tag).e(format, args);
    }
}
