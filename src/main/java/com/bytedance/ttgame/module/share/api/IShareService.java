package com.bytedance.ttgame.module.share.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.share.api.config.TTDownloadConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;

/**
 * The share service: a share to one channel, the share panel, the silent Douyin video share
 * ("behind"), and the activity results and permission answers the share's pages get back.
 */
public interface IShareService extends IModuleApi {
    void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /** The app's key at the Douyin open platform, or null when the channel settings have none. */
    String getDouyinKey();

    /** Whether the silent Douyin video share can be offered. */
    boolean shareBehindEnable();

    /** The silent Douyin video share; the result goes to the model's event callback. */
    void shareContentBehind(Activity activity, TTShareModel model, boolean withAnchor);

    /** Shares the model to its share type's channel; the result goes to the model's event callback. */
    void share(Activity activity, TTShareModel model);

    /** Shows the panel of channels; the pick shares the panel's model. */
    void showPanel(Activity activity, TTPanelContent panelContent);

    /** How the share downloads a remote file (a video before it is uploaded). */
    TTDownloadConfig getDownloadConfig();

    /** Shares what a page asks for (React Native's share module): on the panel, or straight away. */
    void shareContent(com.bytedance.ttgame.module.share.api.entity.TTShareData data, boolean usePanel);
}
