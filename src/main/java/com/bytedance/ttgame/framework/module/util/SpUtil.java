package com.bytedance.ttgame.framework.module.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the SDK's own SharedPreferences. Without a file name the values live in the
 * SDK's "gsdk" file; a null context reads the default and writes nothing.
 */
public final class SpUtil {
    private static final String DEFAULT_SP_NAME = "gsdk";

    private SpUtil() {
    }

    private static SharedPreferences sp(String name, Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setSharedPreferences(String key, String value, Context context) {
        if (context == null) {
            return;
        }
        sp(DEFAULT_SP_NAME, context).edit().putString(key, value).apply();
    }

    public static void setSharedPreferences(String key, boolean value, Context context) {
        setSharedPreferences(DEFAULT_SP_NAME, key, value, context);
    }

    public static void setSharedPreferences(String spName, String key, boolean value, Context context) {
        if (context == null) {
            return;
        }
        sp(spName, context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public static String getSharedPreferences(String key, Context context) {
        return getSharedPreferences(key, context, null);
    }

    public static String getSharedPreferences(String key, Context context, String defValue) {
        if (context == null) {
            return defValue;
        }
        return sp(DEFAULT_SP_NAME, context).getString(key, defValue);
    }

    public static boolean getSharedPreferences(String key, Context context, boolean defValue) {
        if (context == null) {
            return defValue;
        }
        return sp(DEFAULT_SP_NAME, context).getBoolean(key, defValue);
    }
}
