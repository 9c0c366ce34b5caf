/*
 * Receives Douyin authorisation results. onCreate hands the launching intent to the Douyin open
 * API, which calls back onResp, onErrorIntent or onReq. Outcomes go to ShareAction's shared
 * mActivityCallback: the auth code on success, or a message, code and cancel flag on failure. The
 * activity finishes after an error intent or a response.
 */
package com.bytedance.ttgame.module.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.annotation.Keep

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory

import timber.log.Timber

/**
 * 抖音授权回调页面
 */
@Keep
class DYShareCallbackActivity :Activity(), IApiEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("share_behind").d("callback create")
        val douYinOpenApi = DouYinOpenApiFactory.create(this)
        // handleIntent dispatches to the methods below; if create returns null nothing is
        // dispatched and finish is not called here.
        douYinOpenApi?.handleIntent(intent, this)
    }

    /**
     * Requests are ignored and do not finish the activity.
     */
    override fun onReq(req: BaseReq) {
    }

    override fun onErrorIntent(p0: Intent?) {
        // Reported as a failure with code -1 and cancel false.
        ShareAction.instance.mActivityCallback?.onFail("auth intent error: $p0", -1, false)
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        Timber.tag("share_behind").d("code: ${resp?.errorCode} msg: ${resp?.errorMsg}")
        // Only type 2 responses are treated as authorization responses; a non-null response of
        // another type reports nothing and just finishes.
        if (resp != null && resp.type == 2) {
            val authResp = resp as Authorization.Response

            if(authResp.isSuccess){
                ShareAction.instance.mActivityCallback?.onSuccess(authResp.authCode)
            }else{
                val errorBundle = Bundle()
                // The failure message is the Bundle's toString of the serialised response; for
                // example, errorCode -2 is reported with cancel true.
                resp.toBundle(errorBundle)
                // -2: user cancelled
                val cancel = resp.errorCode == -2
                ShareAction.instance.mActivityCallback?.onFail(errorBundle.toString(), resp.errorCode, cancel)
            }
        }

        // A null response is reported with code 11000 and cancel false.
        if (resp == null){
            ShareAction.instance.mActivityCallback?.onFail("douyin auth fail: resp null", 11000, false)
        }

        finish()
    }
}
