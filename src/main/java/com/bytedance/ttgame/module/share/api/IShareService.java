package com.bytedance.ttgame.module.share.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The share service.
 */
public interface IShareService extends IModuleApi {
    void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    /** Shows the share panel with the content. */
    void showPanel(Activity activity, com.bytedance.ttgame.module.share.api.panel.TTPanelContent content);

    /** Shares the data (through the panel when usePanel). */
    void shareContent(com.bytedance.ttgame.module.share.api.entity.TTShareData data, boolean usePanel);
}
