package com.bytedance.ttgame.channel.debugflag;

import android.content.Context;

/**
 * The switches of the SDK's debug tools, kept in "shared_prefs_doraemon" and read at the next
 * start: debug logging ("debug_flag_open"), the BOE test lane ("boe_flag_open" with its
 * "boe_header"), the sandbox ("sandbox_flag_open") and React Native debugging ("rn_debug_flag_open").
 */
public final class DebugFlagManager {
    private static final String SP_NAME = "shared_prefs_doraemon";
    private static final DebugFlagManager INSTANCE = new DebugFlagManager();

    private DebugFlagManager() {
    }

    public static DebugFlagManager get() {
        return INSTANCE;
    }

    private static void put(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public void startDebug(Context context) {
        put(context, "debug_flag_open", true);
    }

    public void stopDebug(Context context) {
        put(context, "debug_flag_open", false);
    }

    /**
     * An empty header leaves the stored one.
     */
    public void setBoeflag(Context context, boolean open, String boeHeader) {
        if (context == null) {
            return;
        }
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("boe_flag_open", open);
        if (boeHeader != null && !boeHeader.isEmpty()) {
            editor.putString("boe_header", boeHeader);
        }
        editor.apply();
    }

    public void startSandBox(Context context) {
        put(context, "sandbox_flag_open", true);
    }

    public void stopSandBox(Context context) {
        put(context, "sandbox_flag_open", false);
    }

    public void startRnDebug(Context context) {
        put(context, "rn_debug_flag_open", true);
    }

    public void stopRnDebug(Context context) {
        put(context, "rn_debug_flag_open", false);
    }
}
