package com.bytedance.ttgame.channel.account.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The login server's answer to a login by ticket: "success" as the message, else the error in data.
 */
@Keep
public class TokenBean {
    public String message;
    public Data data;

    @Keep
    public static class Data {
        @SerializedName("error_code")
        public int errorCode;
        public String description;
    }
}
