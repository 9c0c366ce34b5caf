/*
 * Gson model of a response whose data holds a mode, a gumiho_conf_level string and the package
 * list.
 */
package com.bytedance.ttgame.rn.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class GeckoPackageResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public GeckoBundle data;

    @Keep
    public class GeckoBundle {
        @SerializedName("mode")
        public String mode;
        /**
         * The JSON key is "list"; the Java field is named packages.
         */
        @SerializedName("list")
        public List<GeckoPackage> packages;
        @SerializedName("gumiho_conf_level")
        public String gumiho_conf_level;
    }
}
