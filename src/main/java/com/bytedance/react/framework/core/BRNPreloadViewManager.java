package com.bytedance.react.framework.core;

import android.os.Bundle;

/** Pages built ahead of time, hidden, to open faster; their params carry "preload_view". */
public class BRNPreloadViewManager {
    public static final String KEY_PRELOAD = "preload_view";

    public static boolean isPreloadViewMode(Bundle params) {
        return params != null && params.getBoolean(KEY_PRELOAD, false);
    }
}
