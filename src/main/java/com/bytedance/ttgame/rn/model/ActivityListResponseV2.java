/*
 * Gson model of the second version of the scene-list response, which adds an always_show_icon flag
 * to the data object.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ActivityListResponseV2 {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public ActivityListV2 data;

    @Keep
    public class ActivityListV2 {
        /**
         * A flag for the whole response, separate from the alwaysShowIcon flag on each
         * Scene.SceneActivity.
         */
        @SerializedName("always_show_icon")
        public boolean always_show_icon;
        @SerializedName("scenes")
        public List<Scene> scenes;
    }
}
