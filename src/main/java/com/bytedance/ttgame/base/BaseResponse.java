package com.bytedance.ttgame.base;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer frame that the SDK's results extend: its code (0 is success) and message.
 */
@Keep
public class BaseResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;
}
