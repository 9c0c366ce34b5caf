package com.bytedance.ttgame.module.webview.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.webview.api.aidl.Command;
import com.bytedance.ttgame.module.webview.api.aidl.IWebAidlResultCallback;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;

import java.util.Map;

/**
 * The SDK's web pages: showing them, the commands their scripts may call (type 0 sync, 1 async),
 * the user they act for, and the screen's cut-out.
 */
public interface IWebViewService extends IModuleApi {
    void showWebView(Context context, String title, String url);

    void showWebView(Context context, String title, String url, Bundle extras);

    void showWebViewWithCallback(Activity activity, String title, String url, Bundle extras,
                                 Map<String, String> headers, IWebViewErrorCallback callback);

    void registerCommand(int type, Command command);

    void handleWebAsyncAction(Activity activity, int type, String action, Map<String, Object> params,
                              IWebAidlResultCallback callback);

    void setUserInfoContext(BsdkUserInfoContext userInfoContext);

    /**
     * 1 when the screen has a notch or cut-out, 0 when not.
     */
    int isConcaveDevice();
}
