package com.bytedance.ttgame.sdk.module.utils;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

/**
 * Which overseas data centre the game reports to. The app's settings (config.json "app") name it in
 * "region"; "us" selects America, anything else (or nothing) Singapore.
 */
public final class I18nUtils {
    private static volatile boolean america;

    private I18nUtils() {
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        america = sdkConfig != null && sdkConfig.rawConfig != null
                && "us".equalsIgnoreCase(sdkConfig.rawConfig.optString("region"));
    }

    public static boolean isAmerica() {
        return america;
    }
}
