/*
 * Holds a share's media URLs, texts, content kind, target channel and Douyin extras in public
 * fields, filled through Builder. ShareService.shareContent copies these into a TTShareModel, and
 * with a null shareType a direct share answers 10016.
 */
package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/** The content of a share: its media, texts, kind, channel and the Douyin extras. */
public class TTShareContentModel {
    public String imageUrl;
    public String videoUrl;
    public String title;
    public String webPageUrl;
    public String desc;
    public TTShareDouYinExtendModel douYinExtendModel;
    public TTShareContentType contentType;
    /**
     * Picks the channel; ShareService maps only the Douyin and Douyin IM types.
     */
    public TTShareItemType shareType;

    /**
     * Every setter writes into the one model this Builder creates, and build returns that same
     * object. Setters called after build therefore still change the returned model, and fields
     * never set stay null.
     */
    public static class Builder {
        private final TTShareContentModel model = new TTShareContentModel();

        public Builder setImageUrl(String imageUrl) {
            model.imageUrl = imageUrl;
            return this;
        }

        public Builder setVideoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder setTitle(String title) {
            model.title = title;
            return this;
        }

        public Builder setWebPageUrl(String webPageUrl) {
            model.webPageUrl = webPageUrl;
            return this;
        }

        public Builder setDesc(String desc) {
            model.desc = desc;
            return this;
        }

        public Builder setShareDouYinExtendModel(TTShareDouYinExtendModel douYinExtendModel) {
            model.douYinExtendModel = douYinExtendModel;
            return this;
        }

        public Builder setShareContentType(TTShareContentType contentType) {
            model.contentType = contentType;
            return this;
        }

        public Builder setShareType(TTShareItemType shareType) {
            model.shareType = shareType;
            return this;
        }

        public TTShareContentModel build() {
            return model;
        }
    }
}
