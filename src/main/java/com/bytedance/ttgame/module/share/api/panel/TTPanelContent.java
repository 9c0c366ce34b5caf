package com.bytedance.ttgame.module.share.api.panel;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * One showing of the share panel: the activity it shows over, the content a pick shares, who
 * hears the panel, and the panel's id.
 */
public class TTPanelContent {
    Activity activity;
    TTShareModel shareContent;
    OnTTPanelActionCallback panelActionCallback;
    String panelId;

    public Activity getActivity() {
        return activity;
    }

    public TTShareModel getShareContent() {
        return shareContent;
    }

    public OnTTPanelActionCallback getPanelActionCallback() {
        return panelActionCallback;
    }

    public String getPanelId() {
        return panelId;
    }
}
