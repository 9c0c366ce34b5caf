package com.bytedance.ttgame.module.webview.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Told when a web page could not be shown.
 */
public interface IWebViewErrorCallback {
    void onError(GSDKError error);
}
