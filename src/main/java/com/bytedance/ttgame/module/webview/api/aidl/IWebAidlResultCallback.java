package com.bytedance.ttgame.module.webview.api.aidl;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The answer of a command, named by its command.
 */
public interface IWebAidlResultCallback {
    void onResult(String command, Object result);

    void onError(String command, GSDKError error);
}
