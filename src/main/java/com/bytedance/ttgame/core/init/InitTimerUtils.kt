package com.bytedance.ttgame.core.init

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.callback.ICallback
import gsdk.impl.main.DEFAULT.DidFetcher

/**
 * Waits for the device id on behalf of the mini channel: the callback hears of it, or of the
 * timeout.
 */
object InitTimerUtils {
    @JvmStatic
    fun startTimer(config: SdkConfig?, callback: ICallback<in SdkEngineCallback>, retry: Boolean) {
        DidFetcher.fetchDid(config, callback, retry)
    }
}
