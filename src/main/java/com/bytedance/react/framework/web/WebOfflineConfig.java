package com.bytedance.react.framework.web;

import android.content.Context;

import com.bytedance.react.framework.core.BRNManager;

import java.io.File;

/** Where Gecko keeps the offline packages (bundles, fonts) and under which access key. */
public class WebOfflineConfig {
    private static final String ACCESS_KEY = "gumiho_rn";

    public static String getGeckoAdAccessKey() {
        return ACCESS_KEY;
    }

    /** filesDir/gecko_offline of the app. */
    public static String offlineRootDir() {
        Context context = BRNManager.newInstance().getAppContext();
        return context == null ? "" : new File(context.getFilesDir(), "gecko_offline").getAbsolutePath();
    }
}
