package com.bytedance.ttgame.module.gamelivesdk.api

/**
 * 取消授权接口
 */
interface ILiveRevokeAuthCallback {

    /**
     * 取消授权成功的回调
     */
    fun onRevokeAuthSuccess()

    /**
     * 取消授权失败的回调
     */
    fun onRevokeAuthFailed(throwable: Throwable)

}
