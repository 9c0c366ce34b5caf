package com.bytedance.ttgame.module.rn.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * The React Native debug switch: kept in the prefs ReactKVConfig (debuggable APKs only set it), or
 * turned on by a file named rn_debug in the app's external files folder.
 */
public class RNDebugUtil {
    private static final String PREFS = "ReactKVConfig";
    private static final String KEY_DEBUG = "rn_debug";

    public static boolean isApkDebugable(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setRNDebug(Context context, boolean debug) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_DEBUG, debug).apply();
    }

    public static boolean getRNDebug(Context context) {
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_DEBUG, false);
    }

    public static boolean checkDebugFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null && new File(dir, KEY_DEBUG).exists();
    }
}
