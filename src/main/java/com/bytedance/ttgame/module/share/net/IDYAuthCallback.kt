/*
 * Receives the result of an authorization: a parsed DouYinAuthResponse, or an error code and
 * message.
 */
package com.bytedance.ttgame.module.share.net

interface IDYAuthCallback {
    fun onAuthSuccess(response: DouYinAuthResponse)

    fun onFailed(code: Int, msg: String)
}
