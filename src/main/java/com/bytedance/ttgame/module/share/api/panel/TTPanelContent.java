package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/** What the share panel shows: the content to share and the panel's id. */
public class TTPanelContent {
    public final Activity activity;
    public final TTShareModel shareModel;
    public final String panelId;

    TTPanelContent(Activity activity, TTShareModel shareModel, String panelId) {
        this.activity = activity;
        this.shareModel = shareModel;
        this.panelId = panelId;
    }
}
