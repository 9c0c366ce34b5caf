package com.brivania.core.utils;

import android.util.Log;

/**
 * The combine SDK's debug log (tag "FYSDK").
 */
public class FYLog {
    private static final String TAG = "FYSDK";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
