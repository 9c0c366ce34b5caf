/*
 * Receives the result of an open SDK authorization and hands it to a statically registered
 * listener. onCreate builds a DouYinOpenApi and passes the launch intent to handleIntent with this
 * activity as handler, which leads to onResp or onErrorIntent. The listener must be registered
 * through registerAuthCodeListener before the result arrives. Without a listener the result is
 * dropped, though the activity still finishes.
 */
package com.bytedance.ttgame.channel.openauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    DouYinOpenApi douYinOpenApi; // open sdk 接口

    /**
     * Static, so it outlives any activity instance. Each registration replaces the previous one,
     * and nothing here clears it after a result is delivered.
     */
    static AuthCodeListener mAuthCodeListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A non-null result from PatchProxy.proxy means the call was handled there, so the rest of
        // the method is skipped. The same guard opens the other methods in this class.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "51ba6048572c7f76a92514ae303d1926") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        //  创建 DouYinOpenAPi
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        //  关联初始化 Intent 和 IApiEventHandler
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    /**
     * 注册授权回调
     */
    public static void registerAuthCodeListener(AuthCodeListener authCodeListener) {
        mAuthCodeListener = authCodeListener;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, "e738367a773c38f1c9bbf1a73a3cd0d9") != null) {
            return;
        }
        // 2: 授权响应
        if (baseResp.getType() == 2) {
            Authorization.Response authResp = (Authorization.Response) baseResp;
            if (authResp.isSuccess()) {
                if (mAuthCodeListener != null) {
                    mAuthCodeListener.onSuccess(authResp);
                }
            } else {
                if (mAuthCodeListener != null) {
                    mAuthCodeListener.onFail(authResp);
                }
            }
            finish();
        }
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "4f7021e0dc724e36e7c2bb6559a3976e") != null) {
            return;
        }
        if (mAuthCodeListener != null) {
            // Builds a response with errorCode -1 so that an unusable intent reaches the listener
            // as an ordinary failure.
            Authorization.Response resp = new Authorization.Response();
            resp.errorCode = -1;
            resp.errorMsg = "intent error";
            mAuthCodeListener.onFail(resp);
        }
        finish();
    }

    /**
     * Implemented by DouYinOpenAuthManager, whose onSuccess checks the code and state before any
     * server call.
     */
    public interface AuthCodeListener {
        /**
         * 获取到用户授权码code
         */
        void onSuccess(Authorization.Response resp);

        /**
         * 用户授权失败
         */
        void onFail(Authorization.Response resp);
    }
}
