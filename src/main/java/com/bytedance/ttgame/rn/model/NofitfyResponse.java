/*
 * Gson model of a notification response: a list of entries, each pairing an id with a notify
 * object that holds type, count and custom text.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class NofitfyResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<NotifyData> data;

    @Keep
    public class NotifyData {
        @SerializedName("id")
        public String id;
        @SerializedName("notify")
        public Notify notify;
    }

    /**
     * Has the same three fields as Scene.SceneNotify; count is a string here too, not a number.
     */
    @Keep
    public class Notify {
        @SerializedName("type")
        public String type;
        @SerializedName("count")
        public String count;
        @SerializedName("custom")
        public String custom;
    }
}
