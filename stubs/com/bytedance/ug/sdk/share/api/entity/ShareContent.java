/*
 * Stand-in for the UG share SDK's share content (com.bytedance.ug.sdk.share.api.entity): what one
 * share sends, to which channel, and who hears its result.
 */
package com.bytedance.ug.sdk.share.api.entity;

import com.bytedance.ug.sdk.share.api.callback.ShareEventCallback;
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType;

public class ShareContent {
    private ShareChannelType channelType;
    private String title;
    private String description;
    private String targetUrl;
    private String imageUrl;
    private String videoUrl;
    private ExtraParams extraParams;
    private ShareEventCallback eventCallBack;

    public ShareChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(ShareChannelType channelType) {
        this.channelType = channelType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public ExtraParams getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(ExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    public ShareEventCallback getEventCallBack() {
        return eventCallBack;
    }

    public void setEventCallBack(ShareEventCallback eventCallBack) {
        this.eventCallBack = eventCallBack;
    }
}
