/*
 * Adapts a channel's string-result callback into an account callback: code 0 is forwarded as
 * success and any other code as failure, with the code itself as the value and the message only
 * ignored.
 */
package com.bytedance.ttgame.module.account

import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.rocketapi.account.IAccountCallback

import timber.log.Timber

/**
 * 渠道初始化回调
 */
class ChannelInitCallback<T> constructor(private val callback: IAccountCallback<Int>) : IChannelCallback<String> {

    override fun onResult(code: Int, result: String) {
        handleInitResult(code, result)
    }

    fun handleInitResult( code: Int, message: String) {
        Timber.tag("account_service").d("渠道初始化结果: code: $code")
        when (code) {
            0 -> {
                callback.onSuccess(code)
            }
            else -> {
                callback.onFailed(code)
            }
        }
    }
}
