/*
 * Reports how a face-live check ended: onSuccess carries no data, and onFailed carries a
 * GSDKError.
 */
package com.bytedance.ttgame.rocketapi.realname.callback

import com.bytedance.ttgame.base.GSDKError

interface IFaceLiveCallback {
    /**
     * 人脸识别完成
     */
    fun onSuccess()

    /**
     * 人脸识别失败
     *
     * @param error
     */
    fun onFailed(error: GSDKError)
}
