/*
 * Maps a numeric result code to a GSDKError. Each known code gets a fixed negative error number,
 * and the original code and message are kept alongside it.
 */
@file:JvmName("RecommendContactInnerTools")

package com.bytedance.ttgame.channel.contact

import com.bytedance.ttgame.base.GSDKError

fun convertCode(code: Int, extraMsg: String, extra: String?): GSDKError {
    var error: Int
    val msg: String
    when(code){
        1 -> {
            error = -280001
            msg = extraMsg
        }
        2 -> {
            error = -289800
            msg = extraMsg
        }
        3 -> {
            error = -283001
            msg = extraMsg
        }
        4 -> {
            error = -280002
            msg = extraMsg
        }
        5 -> {
            error = -280003
            msg = extraMsg
        }
        6 -> {
            error = -280004
            msg = extraMsg
        }
        -5000 -> {
            error = -280007
            msg = extraMsg
        }
        -4001 -> {
            error = -280006
            msg = extraMsg
        }
        -1202 -> {
            error = -280005
            msg = extraMsg
        }
        else -> {
            error = -289999
            msg = "unknown error"
        }
    }
    // A null extra becomes an empty string.
    return GSDKError(error, msg, code, extraMsg, extra ?: "")
}
