/*
 * Gson model of a response whose data carries the gecko app id, common channel name and access
 * key.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CommonResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public GeckoMessage data;

    @Keep
    public class GeckoMessage {
        @SerializedName("gecko_app_id")
        public int geckoAppId;
        @SerializedName("gecko_common_channel_name")
        public String geckoCommonChannelName;
        @SerializedName("gecko_access_key")
        public String geckoAccessKey;
    }
}
