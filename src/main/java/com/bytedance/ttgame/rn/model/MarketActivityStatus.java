/*
 * Plain model without @SerializedName, holding user, device, role and server ids plus the process
 * ids for each activity.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MarketActivityStatus {

    public String open_id;
    public String access_token;
    public String did;
    public String role_id;
    public String server_id;
    /**
     * Inside this file, ActivityProcess means the nested class below, not the top-level model of
     * the same name.
     */
    public List<ActivityProcess> activities;

    @Keep
    public static class ActivityProcess {
        public String activity_id;
        public List<String> process_ids;
    }
}
