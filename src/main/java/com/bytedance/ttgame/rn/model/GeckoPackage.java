/*
 * Gson model of one gecko package entry: its channel name, version flag, type, description and
 * preload value.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GeckoPackage {
    @SerializedName("gecko_channel_name")
    public String gecko_channel_name;
    @SerializedName("version")
    public boolean version;
    @SerializedName("package_type")
    public int package_type;
    @SerializedName("desc")
    public String desc;
    @SerializedName("preload")
    public int preload;
}
