package com.brivania.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The combine SDK's saved strings (SharedPreferences "fysdk_storage").
 */
public class FYStorageUtils {
    private final SharedPreferences prefs;

    public FYStorageUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("fysdk_storage", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** "" when nothing is saved under key. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
