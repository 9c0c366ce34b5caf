/*
 * Gson fills this from the check's JSON using the @SerializedName keys. An absent key leaves its
 * int at 0 and its string at null, so a missing force_update reads as not forced and a missing
 * code reads as 0. Data keeps the raw ints that UpgradeCheckResult turns into booleans.
 */
package com.bytedance.ttgame.module.upgrade.model;

import com.google.gson.annotations.SerializedName;

/**
 * gsdk/forceupdate/valid 的应答：code 0 时 data 带文案和地址即需要升级。
 */
public class UpgradeCheckResponse {
    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("channel_id")
        public String channelId;

        @SerializedName("url")
        public String url;

        @SerializedName("bak_url")
        public String bakUrl;

        /** 1 浏览器打开，2 下载安装包。 */
        @SerializedName("url_type")
        public int urlType;

        @SerializedName("text")
        public String text;

        /** 1 强制升级。 */
        @SerializedName("force_update")
        public int forceUpdate;

        /** 0 时 minVersion 为 "0"，maxVersion 为 version。 */
        @SerializedName("force_update_type")
        public int forceUpdateType;

        @SerializedName("version")
        public String version;

        @SerializedName("min_version")
        public String minVersion;

        @SerializedName("max_version")
        public String maxVersion;

        /** 非 0 时等下载配置 gsdk_upgrade_download_config 更新后再下载。 */
        @SerializedName("anti_hijacking")
        public int antiHijacking;

        /** 包的渠道号，与安装包中写入的渠道一致时可走 TapTap。 */
        @SerializedName("channel")
        public String channel;

        /**
         * Raw int as sent. This class does not interpret it, and it only stores taptapSchema
         * beside it.
         */
        @SerializedName("use_taptap")
        public int useTaptap;

        @SerializedName("taptap_schema")
        public String taptapSchema;

        /**
         * Omits channelId, bakUrl, text, the version bounds, channel and the TapTap fields.
         */
        @Override
        public String toString() {
            return "Data{version='" + version + "', urlType=" + urlType + ", url='" + url + "', forceUpdate="
                    + forceUpdate + ", forceUpdateType=" + forceUpdateType + ", antiHijacking=" + antiHijacking + "}";
        }
    }
}
