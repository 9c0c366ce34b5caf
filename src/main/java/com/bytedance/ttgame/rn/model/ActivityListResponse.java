/*
 * Gson model of a response that holds a code, a message and a data object containing a list of
 * scenes.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ActivityListResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ActivityList data;

    @Keep
    public class ActivityList {
        @SerializedName("scenes")
        public List<Scene> scenes;
    }
}
