/*
 * Gson model of a response whose data object holds a single url string.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FissionUrlResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public FissionUrl data;

    /**
     * Declared static, so Gson can create it without an outer FissionUrlResponse instance.
     */
    @Keep
    public static class FissionUrl {
        @SerializedName("url")
        public String url;
    }
}
