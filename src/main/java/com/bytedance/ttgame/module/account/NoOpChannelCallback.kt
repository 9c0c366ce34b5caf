package com.bytedance.ttgame.module.account

import com.bytedance.ttgame.channelapi.IChannelCallback

/**
 * Channel callback whose result handler is empty, so every code and message passed to it is
 * discarded.
 */
object NoOpChannelCallback : IChannelCallback<String> {

    override fun onResult(code: Int, result: String) {
        handleInitResult(code, result)
    }

    fun handleInitResult(code: Int, message: String) {}

}
