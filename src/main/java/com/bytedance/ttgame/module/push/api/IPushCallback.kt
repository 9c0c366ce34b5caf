package com.bytedance.ttgame.module.push.api

/**
 * Told of each push the player opens (a received push, or a local notification).
 */
interface IPushCallback {
    fun onReceivedPush(pushInfo: PushInfo)
}
