/*
 * Stand-in for the UG share SDK's Douyin extras (com.bytedance.ug.sdk.share.channel.douyin.model):
 * the state, mini app, anchor and hashtags a Douyin share carries.
 */
package com.bytedance.ug.sdk.share.channel.douyin.model;

import com.bytedance.sdk.open.aweme.base.AnchorObject;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;

import java.util.ArrayList;

public class DouyinShareExtra {
    private String state;
    private MicroAppInfo microAppInfo;
    private AnchorObject anchorInfo;
    private ArrayList<String> hashTagList;

    public String getState() {
        return state;
    }

    public MicroAppInfo getMicroAppInfo() {
        return microAppInfo;
    }

    public AnchorObject getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorObject anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public ArrayList<String> getHashTagList() {
        return hashTagList;
    }

    public void setHashTagList(ArrayList<String> hashTagList) {
        this.hashTagList = hashTagList;
    }
}
