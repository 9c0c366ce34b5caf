/*
 * Carries the parameters of one share from the caller into the share flow. Each field is written
 * only through the nested Builder, except shareType, which also has a setter on the model so the
 * channel can be filled in after building. The Builder holds a single model from the moment it is
 * created and writes into it directly, and build() hands back that same object. Nothing is checked
 * or defaulted: unset strings, lists and objects stay null, and the four isOnlyShare flags stay
 * false.
 */
package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

import java.util.List;

/**
 * What one share sends, to which channel (shareType; null lets the panel choose), and who hears
 * the result. Made by its Builder.
 */
public class TTShareModel {
    private String title;
    private String text;
    private String imageUrl;
    private String hiddenImageUrl;
    private String linkUrl;
    private String thumbnailUrl;
    private String videoUrl;
    /**
     * The list passed to setHashTag is stored by reference, so changing that list afterwards
     * changes this model.
     */
    private List<String> hashTag;
    private TTDYAnchorAppInfo dyAnchorAppInfo;
    private TTWBExtra wbExtra;
    private TTShareItemType shareType;
    private TTShareContentType shareContentType;
    private String shareStrategy;
    /**
     * The four isOnlyShare flags are independent booleans. Setting one does not clear the others,
     * so more than one can be true at once.
     */
    private boolean isOnlyShareText;
    private boolean isOnlyShareImage;
    private boolean isOnlyShareVideo;
    private boolean isOnlyShareH5;
    private TTShareEventCallback eventCallBack;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHiddenImageUrl() {
        return hiddenImageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getHashTag() {
        return hashTag;
    }

    public TTDYAnchorAppInfo getDyAnchorAppInfo() {
        return dyAnchorAppInfo;
    }

    public TTWBExtra getWbExtra() {
        return wbExtra;
    }

    public TTShareItemType getShareType() {
        return shareType;
    }

    /**
     * This setter is public on the model itself, so a share built without a channel can get one
     * later. It overwrites whatever the Builder set.
     */
    public void setShareType(TTShareItemType shareType) {
        this.shareType = shareType;
    }

    public TTShareContentType getShareContentType() {
        return shareContentType;
    }

    public String getShareStrategy() {
        return shareStrategy;
    }

    public boolean isOnlyShareText() {
        return isOnlyShareText;
    }

    public boolean isOnlyShareImage() {
        return isOnlyShareImage;
    }

    public boolean isOnlyShareVideo() {
        return isOnlyShareVideo;
    }

    public boolean isOnlyShareH5() {
        return isOnlyShareH5;
    }

    public TTShareEventCallback getEventCallBack() {
        return eventCallBack;
    }

    public static class Builder {
        /**
         * Created once per Builder, and every setter writes into this instance, so one Builder
         * makes exactly one model.
         */
        private final TTShareModel model = new TTShareModel();

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setText(String text) {
            model.text = text;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        public Builder setHiddenImageUrl(String hiddenImageUrl) {
            model.hiddenImageUrl = hiddenImageUrl;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            model.linkUrl = linkUrl;
            return this;
        }

        public Builder setThumbnailUrl(String thumbnailUrl) {
            model.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder setHashTag(List<String> hashTag) {
            model.hashTag = hashTag;
            return this;
        }

        public Builder setTTDYAnchorAppInfo(TTDYAnchorAppInfo info) {
            model.dyAnchorAppInfo = info;
            return this;
        }

        public Builder setWBExtra(TTWBExtra extra) {
            model.wbExtra = extra;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        public Builder setShareContentType(TTShareContentType contentType) {
            model.shareContentType = contentType;
            return this;
        }

        public Builder setShareStrategy(String shareStrategy) {
            model.shareStrategy = shareStrategy;
            return this;
        }

        public Builder setIsOnlyShareText(boolean only) {
            model.isOnlyShareText = only;
            return this;
        }

        public Builder setIsOnlyShareImage(boolean only) {
            model.isOnlyShareImage = only;
            return this;
        }

        public Builder setIsOnlyShareVideo(boolean only) {
            model.isOnlyShareVideo = only;
            return this;
        }

        public Builder setIsOnlyShareH5(boolean only) {
            model.isOnlyShareH5 = only;
            return this;
        }

        /**
         * Stored as given. A null callback is accepted, and the model then has no listener for the
         * result.
         */
        public Builder setEventCallBack(TTShareEventCallback callback) {
            model.eventCallBack = callback;
            return this;
        }

        /**
         * Returns the same instance on every call, without copying or validation. Setters called
         * after build() still change the model already handed out, and two builds from one Builder
         * share all state.
         */
        public TTShareModel build() {
            return model;
        }
    }
}
