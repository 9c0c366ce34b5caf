/*
 * Holds a share's Douyin hashtags, mini app and anchor in public fields. Each setter only assigns
 * its field, so setHashTag keeps the caller's list rather than a copy.
 */
package com.bytedance.ttgame.module.share.api.entity;

import java.util.ArrayList;

/** The Douyin extras of a share: hashtags, a mini app, an anchor. */
public class TTShareDouYinExtendModel {
    public ArrayList<String> hashTag;
    public TTDYMicroAppInfo dyMicroAppInfo;
    public TTDYAnchorAppInfo dyAnchorAppInfo;

    public void setHashTag(ArrayList<String> hashTag) {
        this.hashTag = hashTag;
    }

    public void setDyMicroAppInfo(TTDYMicroAppInfo dyMicroAppInfo) {
        this.dyMicroAppInfo = dyMicroAppInfo;
    }

    public void setDyAnchorAppInfo(TTDYAnchorAppInfo dyAnchorAppInfo) {
        this.dyAnchorAppInfo = dyAnchorAppInfo;
    }
}
