/*
 * Gson model of one process id with a flag saying whether it is active.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ProcessType {
    @SerializedName("process_id")
    public String processId;
    @SerializedName("active")
    public boolean active;
}
