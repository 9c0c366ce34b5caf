/*
 * Gson-mapped holder of RN settings. Each public field is filled from the JSON key named in its
 * @SerializedName, so the Java names can change, and @Keep stops code shrinking from removing or
 * renaming them.
 */
package com.bytedance.ttgame.module.rn;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RnConfig {
    @SerializedName("loading_init")
    public int loading_init;

    @SerializedName("pre_fetch_off")
    public boolean pre_fetch_off;

    @SerializedName("module_name")
    public String moduleName;

    @SerializedName("old_version")
    public boolean old_version;

    @SerializedName("invite_on")
    public boolean invite_on;

    @SerializedName("bundle_mode")
    public int bundleMode;

}
