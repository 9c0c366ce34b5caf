/*
 * Reads named boolean switches from one private preferences file; each public check is get with a
 * fixed key.
 */
package com.bytedance.ttgame.channel.utils;

import android.content.Context;

/**
 * Reads the debug switches that DebugFlagManager keeps in "shared_prefs_doraemon".
 */
public final class DebugSwitchInfo {
    private static final String SP_NAME = "shared_prefs_doraemon";

    private DebugSwitchInfo() {
    }

    public static boolean isBoeFlagOpen(Context context) {
        return get(context, "boe_flag_open");
    }

    public static boolean isSandBoxFlagOpen(Context context) {
        return get(context, "sandbox_flag_open");
    }

    public static boolean isRnDebugFlagOpen(Context context) {
        return get(context, "rn_debug_flag_open");
    }

    static boolean get(Context context, String key) {
        // A null context and a key never written both give false, so a switch is off by default.
        return context != null && context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
