/*
 * Receives the intent that comes back from Douyin authorization, has DouYinOpenApi parse it, and
 * reports the outcome through a static AuthCallback before closing itself. onCreate hands the
 * intent to handleIntent, which calls back into onResp or onErrorIntent. setAuthCallback has to be
 * called before that happens, or the result is dropped while the activity still finishes.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * activity
 * 负责抖音授权返回后对数据进行解析并回调
 */

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    /**
     * For each authorization response, exactly one of the two methods runs, chosen by
     * response.isSuccess().
     */
    public  static  interface AuthCallback {
        void onAuthSuccess(Authorization.Response resp);
        void onAuthFailure(Authorization.Response resp);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    DouYinOpenApi openApi;
    /**
     * Static, so the registration outlives any one activity instance, and a later setAuthCallback
     * call replaces the earlier callback.
     */
    static  AuthCallback authCallback;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e4846092f6f388a7532ec3daf4b70d9a") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        openApi = DouYinOpenApiFactory.create(this);
        // Passing this as the handler routes the parsed result back into onResp, or into
        // onErrorIntent.
        openApi.handleIntent(this.getIntent(), this);


    }
    public static void setAuthCallback(AuthCallback callback) {
        authCallback = callback;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, "f73bfacba5f9bb6d33db450a1b3a0cf5") != null) {
            return;
        }
        // 2: authorization response
        if (baseResp.getType() == 2) {
            // The type check above makes this cast valid. Responses of any other type skip the
            // whole block, so the activity stays open for them.
            Authorization.Response response = (Authorization.Response) baseResp;
            if (response.isSuccess()) {
                if (authCallback != null) {
                    authCallback.onAuthSuccess(response);
                }
            } else {
                if (authCallback != null) {
                    authCallback.onAuthFailure(response);
                }
            }

            finish();
        }
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "516d72ff5657044d2ec646012347af84") != null) {
            return;
        }
        // Unlike onResp, this path never reaches authCallback, so a registered callback hears
        // nothing when the intent is rejected.
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }


}
