package com.bytedance.ttgame.module.share

import android.app.Activity
import android.os.Bundle
import timber.log.Timber

/**
 * Base of the app's WeChat entry (<app package>.wxapi.WXEntryActivity), where WeChat answers a
 * share. The WeChat channel has no code in this build (its SDK is not packaged), so an answer is
 * only logged and the page closes at once.
 */
open class TTWXBaseEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("gsdk_share").d("wechat entry: ${intent?.extras?.keySet()}")
        finish()
    }
}
