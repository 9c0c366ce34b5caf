package com.bytedance.ttgame.module.gameinfo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a GameInfoApi request: code 0 and the data, or an error code and message.
 */
@Keep
public class GameInfoResponse<T> {
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;
}
