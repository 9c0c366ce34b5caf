package com.bytedance.ttgame.module.pay.api;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the create-order request: code 0 with the Base64 pay info of the order, or the
 * server's error code and message.
 */
public class OrderResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String msg;
    @SerializedName("pay_info")
    public String payInfo;

    public int getCode() {
        return code;
    }

    public OrderResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public OrderResponse setMessage(String message) {
        this.msg = message;
        return this;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
