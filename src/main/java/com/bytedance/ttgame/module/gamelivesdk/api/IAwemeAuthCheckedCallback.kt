/*
 * Receives the outcome of an authorization check through onSuccess or onFailure, and the companion
 * holds named failure codes from 1 to 4.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

import com.bytedance.ttgame.base.GSDKError

interface IAwemeAuthCheckedCallback {
    companion object {
        // 取消授权
        const val AUTH_CANCEL = 1
        // 请求错误
        const val AUTH_FAILED = 2
        // 绑定信息后台错误
        const val AUTH_BIND_FAILED = 3
        // schema 错误
        const val AUTH_SCHEMA_ERROR = 4
    }

    fun onSuccess();
    fun onFailure(errCode: GSDKError);
}
