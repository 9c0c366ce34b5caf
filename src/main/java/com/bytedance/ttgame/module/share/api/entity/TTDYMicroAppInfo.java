/*
 * Holds a Douyin mini app's id, title, URL and description in public fields, each set by a setter
 * that only assigns it; with no getters, readers use the fields.
 */
package com.bytedance.ttgame.module.share.api.entity;

/** A Douyin mini app a share links to. */
public class TTDYMicroAppInfo {
    public String appId;
    public String appTitle;
    public String appUrl;
    public String description;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
