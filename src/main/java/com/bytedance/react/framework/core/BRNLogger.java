/*
 * Static shortcuts that fetch the host's logger from the BRNManager instance on each call and pass
 * the tag and message on unchanged.
 */
package com.bytedance.react.framework.core;

/** The framework's log, through the host's logger (BRNManager.setLogger). */
public class BRNLogger {

    public static void d(String tag, String msg) {
        BRNManager.newInstance().getLogger().d(tag, msg);
    }

    public static void e(String tag, String msg) {
        BRNManager.newInstance().getLogger().e(tag, msg);
    }

    public static void i(String tag, String msg) {
        BRNManager.newInstance().getLogger().i(tag, msg);
    }
}
