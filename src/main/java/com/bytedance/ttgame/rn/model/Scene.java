/*
 * Gson model of one scene: its id, its URL and the activities it contains. Each
 * Scene.SceneActivity carries a version range, start and end values, URLs, a gecko channel, its
 * processes and notify data.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Scene {
    @SerializedName("scene_id")
    public String sceneId;
    @SerializedName("scene_url")
    public String sceneUrl;
    @SerializedName("activities")
    public List<SceneActivity> activities;

    /**
     * Notification details for one activity; count and custom are kept as strings.
     */
    public static class SceneNotify {
        @SerializedName("type")
        public String type;
        @SerializedName("count")
        public String count;
        @SerializedName("custom")
        public String custom;
    }

    /**
     * Static nested, so Gson can create it without an outer Scene.
     */
    public static class SceneActivity {
        @SerializedName("activity_id")
        public String activityId;
        /**
         * The minimum and maximum package versions are strings, with no numeric parsing here.
         */
        @SerializedName("min_package_version")
        public String minPackageVersion;
        @SerializedName("max_package_version")
        public String maxPackageVersion;
        /**
         * Start and end are stored exactly as received; nothing here parses them into times.
         */
        @SerializedName("start")
        public String startTime;
        @SerializedName("end")
        public String endTime;
        @SerializedName("activity_url")
        public String activityUrl;
        @SerializedName("h5_url")
        public String h5Url;
        @SerializedName("degrade")
        public String degrade;
        @SerializedName("gecko_channel_name")
        public String geckoChannelName;
        /**
         * This list uses the top-level model.ActivityProcess, not
         * MarketActivityStatus.ActivityProcess.
         */
        @SerializedName("process_list")
        public List<ActivityProcess> processList;
        @SerializedName("notify")
        public SceneNotify notify;
        public String inGameId = "";
        /**
         * A flag for each activity, separate from always_show_icon in ActivityListResponseV2.
         */
        @SerializedName("always_show_icon")
        public boolean alwaysShowIcon;
    }
}
