/*
 * Gson model of a response whose data is a list of activities, each with the ProcessType entries
 * that say whether a process is active.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ActivityProcessResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<ActivityList> data;

    @Keep
    public class ActivityList {
        @SerializedName("activity_id")
        public String activityId;
        @SerializedName("processes")
        public List<ProcessType> processes;
    }
}
