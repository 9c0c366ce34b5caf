package com.bytedance.ttgame.module.share.api;

import android.app.Activity;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/**
 * The silent share of a video to Douyin.
 */
public interface IShareAction {
    void shareContentBehind(Activity activity, TTShareModel shareModel, boolean withAnchor);
}
