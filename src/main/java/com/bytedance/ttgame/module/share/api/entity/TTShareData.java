/*
 * Bundles one share request in public fields filled through Builder: the activity it starts from,
 * its content, the event callback, the panel id and a share strategy. ShareService.shareContent
 * drops the request silently when activity is null.
 */
package com.bytedance.ttgame.module.share.api.entity;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;

/** One share to run: where from, what, the panel and strategy, and who hears the result. */
public class TTShareData {
    public Activity activity;
    public TTShareContentModel shareContentModel;
    public TTShareEventCallback eventCallback;
    /**
     * Used only when the share opens on the panel.
     */
    public String panelId;
    public String shareStrategy;

    /**
     * As with the content builder, build returns the one instance every setter wrote to, not a
     * copy.
     */
    public static class Builder {
        private final TTShareData data = new TTShareData();

        public Builder setActivity(Activity activity) {
            data.activity = activity;
            return this;
        }

        public Builder setShareContentModel(TTShareContentModel shareContentModel) {
            data.shareContentModel = shareContentModel;
            return this;
        }

        public Builder setEventCallback(TTShareEventCallback eventCallback) {
            data.eventCallback = eventCallback;
            return this;
        }

        public Builder setPanelId(String panelId) {
            data.panelId = panelId;
            return this;
        }

        public Builder setShareStrategy(String shareStrategy) {
            data.shareStrategy = shareStrategy;
            return this;
        }

        public TTShareData build() {
            return data;
        }
    }
}
