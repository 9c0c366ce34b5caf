package com.bytedance.ttgame.sdk.module.core.internal;

import com.bytedance.ttgame.core.SdkConfig;

/**
 * The SDK backend's address. The app's settings name it: "serverUrl" in the "app" object of
 * assets/config.json; without it the SDK's own host stays.
 */
public final class ChannelConstants {
    public static String GSDK_SERVER_URL = "https://bsdk.gamesvc.example/";

    private ChannelConstants() {
    }

    public static void init(SdkConfig sdkConfig) {
        if (sdkConfig == null || sdkConfig.rawConfig == null) {
            return;
        }
        String url = sdkConfig.rawConfig.optString("serverUrl", "");
        if (!url.isEmpty()) {
            GSDK_SERVER_URL = url.endsWith("/") ? url : url + "/";
        }
    }
}
