/*
 * Has one method, onResult, whose only argument is a non-null GSDKError.
 */
package com.bytedance.ttgame.rocketapi.realname.callback

import com.bytedance.ttgame.base.GSDKError

interface IRealNameCallback {
    /**
     * 实名认证结果
     *
     * @param error 返回error，获取error.code实名认证结果
     */
    fun onResult(error: GSDKError)
}
