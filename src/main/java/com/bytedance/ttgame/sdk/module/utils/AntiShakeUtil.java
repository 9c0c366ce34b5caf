package com.bytedance.ttgame.sdk.module.utils;

import android.os.SystemClock;

/**
 * Guards the panels against a double tap: a call that comes within a short time of the one before
 * counts as the same click.
 */
public class AntiShakeUtil {
    /** Calls closer together than this (milliseconds) are one click. */
    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /** Whether this call repeats one made within MIN_CLICK_INTERVAL; the time is kept either way. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
