/*
 * Stand-in for the Douyin open SDK (com.bytedance.sdk.open), a sign-in service: the Douyin app is
 * never installed here, so an authorization comes back at once to the caller's entry activity as
 * failed, the way the app's answer would arrive.
 */
package com.bytedance.sdk.open.tt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinLiteOpenApi implements DouYinOpenApi {
    public static final int ERROR_NOT_INSTALLED = -2;

    private final Activity activity;
    private final String clientKey;

    public DouYinLiteOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    @Override
    public boolean isAppInstalled() {
        return false;
    }

    @Override
    public boolean authorize(Authorization.Request request) {
        if (request == null || TextUtils.isEmpty(request.callerLocalEntry) || TextUtils.isEmpty(clientKey)) {
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.errorCode = ERROR_NOT_INSTALLED;
        response.errorMsg = "Douyin is not installed";
        response.state = request.state;
        Bundle bundle = new Bundle();
        response.toBundle(bundle);
        bundle.putString("_bytedance_params_state", request.state);
        activity.startActivity(new Intent().setClassName(activity, request.callerLocalEntry).putExtras(bundle));
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (handler == null) {
            return false;
        }
        if (extras == null || extras.getInt("_aweme_open_sdk_params_type", 0) != 2) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.errorCode = extras.getInt("_aweme_open_sdk_params_error_code");
        response.errorMsg = extras.getString("_aweme_open_sdk_params_error_msg");
        response.state = extras.getString("_bytedance_params_state");
        handler.onResp(response);
        return true;
    }
}
