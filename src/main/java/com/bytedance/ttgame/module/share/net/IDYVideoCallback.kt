/*
 * Receives a video request's result: a typed DouYinVideoResponse, or an error code and message.
 */
package com.bytedance.ttgame.module.share.net

interface IDYVideoCallback<T> {
    fun onSuccess(response: DouYinVideoResponse<T>)

    fun onFailed(code: Int, msg: String)
}
