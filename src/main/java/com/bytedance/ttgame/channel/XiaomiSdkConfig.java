package com.bytedance.ttgame.channel;

import com.google.gson.annotations.SerializedName;

/**
 * The Xiaomi game center's app id and key, read by Gson from the channel config (the "channel"
 * object of assets/config.json) that RealChannel.init receives as JSON.
 */
public class XiaomiSdkConfig {
    @SerializedName("xiaomi_app_id")
    private String appId;

    @SerializedName("xiaomi_app_key")
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public String getAppkey() {
        return appKey;
    }
}
