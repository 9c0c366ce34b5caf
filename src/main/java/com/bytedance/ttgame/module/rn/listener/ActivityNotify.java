/*
 * Gson-mapped activity notification holding an id and a nested Notify with count, custom text and
 * type. The notify field starts as an empty Notify instance.
 */
package com.bytedance.ttgame.module.rn.listener;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class ActivityNotify {
    @SerializedName("id")
    public String id;

    @SerializedName("notify")
    public Notify notify = new Notify();

    @Keep
    public static class Notify {

        @SerializedName("count")
        public int count;

        @SerializedName("custom")
        public String custom;

        @SerializedName("type")
        public int type;


    }


}
