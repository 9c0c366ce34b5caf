/*
 * Immutable view of a check that found an upgrade; every field is final and set once by the
 * constructor. It flattens UpgradeCheckResponse.Data: force_update and anti_hijacking are ints
 * there and booleans here, and the channel and TapTap fields are not carried over.
 */
package com.bytedance.ttgame.module.upgrade.api.model;

/**
 * 需要升级时交给游戏的检查结果。urlType 1 浏览器打开 url，2 下载安装包。
 */
public class UpgradeCheckResult {
    public final String channelId;
    public final String url;
    public final String bakUrl;
    public final int urlType;
    public final String text;
    public final boolean forceUpdate;
    public final int forceUpdateType;
    public final String version;
    public final String minVersion;
    public final String maxVersion;
    public final boolean antiHijacking;

    public UpgradeCheckResult(String channelId, String url, String bakUrl, int urlType, String text,
                              boolean forceUpdate, int forceUpdateType, String version, String minVersion,
                              String maxVersion, boolean antiHijacking) {
        this.channelId = channelId;
        this.url = url;
        this.bakUrl = bakUrl;
        this.urlType = urlType;
        this.text = text;
        this.forceUpdate = forceUpdate;
        this.forceUpdateType = forceUpdateType;
        this.version = version;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.antiHijacking = antiHijacking;
    }

    /**
     * Leaves out channelId, bakUrl and antiHijacking, and prints text in full.
     */
    @Override
    public String toString() {
        return "UpgradeCheckResult{version='" + version + "', urlType=" + urlType + ", url='" + url
                + "', forceUpdate=" + forceUpdate + ", forceUpdateType=" + forceUpdateType
                + ", minVersion='" + minVersion + "', maxVersion='" + maxVersion + "', text='" + text + "'}";
    }
}
