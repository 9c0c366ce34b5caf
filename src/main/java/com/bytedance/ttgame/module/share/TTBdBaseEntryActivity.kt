package com.bytedance.ttgame.module.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.share.api.IShareService
import timber.log.Timber

/**
 * Base of the app's Douyin entry (<app package>.douyinapi.DouYinEntryActivity), where the Douyin
 * app answers a share that names no entry of its own. The share's result was already given when
 * the share was handed to Douyin, so the answer is only logged; the page closes at once.
 */
open class TTBdBaseEntryActivity : Activity(), IApiEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = ModuleManager.getService(IShareService::class.java)?.getDouyinKey()
        if (key != null) {
            DouYinOpenApiFactory.init(DouYinOpenConfig(key))
        }
        val api = DouYinOpenApiFactory.create(this)
        if (api == null) {
            finish()
            return
        }
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        DouYinOpenApiFactory.create(this)?.handleIntent(intent, this) ?: finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        Timber.tag("gsdk_share").d("douyin answer type ${resp?.type} code ${resp?.errorCode} ${resp?.errorMsg}")
        finish()
    }

    override fun onErrorIntent(intent: Intent?) {
        Timber.tag("gsdk_share").w("douyin entry: not an answer $intent")
        finish()
    }
}
