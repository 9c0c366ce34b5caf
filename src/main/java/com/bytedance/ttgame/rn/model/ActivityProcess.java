/*
 * Gson model of one process of an activity, with its URLs and degrade value. inGameId and the two
 * version fields have no @SerializedName and keep their empty-string defaults when the JSON lacks
 * them.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ActivityProcess {
    @SerializedName("activity_id")
    public String activityId;
    @SerializedName("process_id")
    public String processId;
    @SerializedName("url")
    public String url;
    @SerializedName("h5_url")
    public String h5Url;
    @SerializedName("degrade")
    public String degrade;
    public String inGameId = "";
    public String min_package_version = "";
    public String max_package_version = "";
}
