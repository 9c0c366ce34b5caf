package com.bytedance.ttgame.module.push.api

import com.bytedance.ttgame.base.GSDKError

/**
 * The answer to adding a local notification: its identifier, or why it was not added (-1002 a
 * bad date, -1004 too many).
 */
interface ILocalPushCallback {
    fun onSuccess(identifier: String)

    fun onFail(error: GSDKError)
}
