package com.bytedance.ttgame.module.cloud;

import androidx.annotation.Keep;

import com.bytedance.ttgame.module.database.api.RequestCloudData;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to CloudApi.requestCloud: code 0 and the config in data, or an error code
 * and message.
 */
@Keep
public class RequestCloudResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public RequestCloudData data;
}
