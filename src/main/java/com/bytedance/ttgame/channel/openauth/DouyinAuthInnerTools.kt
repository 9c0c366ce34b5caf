/*
 * Turns raw authorization result codes into GSDKError values. Zero becomes a success result. Each
 * known code maps to a fixed negative code and one of the message constants declared here. Any
 * other code falls back to -169999 with the generic unknown message. The two-argument convert
 * delegates to the three-argument one, so both share a single mapping.
 */
package com.bytedance.ttgame.channel.openauth

import com.bytedance.ttgame.base.GSDKError

object DouyinAuthInnerTools {

    // 非法的配置
    const val DOUYIN_AUTH_ERROR_CONFIG_MSG = "非法的配置"

    // 未知错误
    const val DOUYIN_AUTH_ERROR_UNKNOWN_MSG = "未知错误"

    // 用户手动取消
    const val DOUYIN_AUTH_ERROR_CANCEL_MSG = "用户手动取消"

    // 网络未连接
    const val DOUYIN_AUTH_ERROR_NETWORK_NO_CONNECTION_MSG = "网络未连接";

    // 网络连接超时
    const val DOUYIN_AUTH_ERROR_NETWORK_CONNECT_TIMEOUT_MSG = "网络连接超时";

    // 网络超时
    const val DOUYIN_AUTH_ERROR_NETWORK_TIMEOUT_MSG = "网络超时";

    // 网络io错误
    const val DOUYIN_AUTH_ERROR_NETWORK_IO_MSG = "网络io错误";

    // 网络ssl错误
    const val DOUYIN_AUTH_ERROR_NETWORK_SSL_MSG = "网络ssl错误";

    // 网络未知host错误
    const val DOUYIN_AUTH_ERROR_NETWORK_UNKNOWN_HOST_ERROR_MSG = "网络未知host错误";

    // 授权鉴权失败，需要补全签名信息。
    const val DOUYIN_AUTH_ERROR_AUTHORIZATION_NO_PERMISSION_2_MSG = "授权鉴权失败，需要补全签名信息。";

    // 系统异常
    const val DOUYIN_AUTH_ERROR_SYSTEM_MSG = "系统异常"

    // 参数错误
    const val DOUYIN_AUTH_ERROR_PARAM_MSG = "参数错误"

    // 非法重定向url
    const val DOUYIN_AUTH_ERROR_REDIRECT_URL_MSG = "非法重定向url"

    // Authorization code 失效
    const val DOUYIN_AUTH_ERROR_CODE_EXPIRED_MSG = "Authorization code 失效"

    // Access_Token 无效
    const val DOUYIN_AUTH_ERROR_TOKEN_MSG = "Access_Token 无效"

    // 非法参数
    const val DOUYIN_AUTH_ERROR_TICKET_MSG = "非法参数"

    // refresh token 过期
    const val DOUYIN_AUTH_ERROR_REFRESH_TOKEN_MSG = "refresh token 过期"

    // 授权鉴权失败
    const val DOUYIN_AUTH_ERROR_AUTHORIZATION_NO_PERMISSION_MSG = "授权鉴权失败"

    // 授权域配置错误
    const val DOUYIN_AUTH_ERROR_SCOPE_MSG = "授权域配置错误"

    // 缺少参数
    const val DOUYIN_AUTH_ERROR_N_PARAMS_MSG = "缺少参数"

    /**
     * Overload for callers without an open id; it passes an empty string rather than null.
     */
    fun convert(errorCode: Int, errorMsg: String?): GSDKError {
        return convert(errorCode, errorMsg, "")
    }

    fun convert(errorCode: Int, errorMsg: String?, openId: String?): GSDKError {
        // Success returns before the table, so the raw code and message are not carried on this
        // result.
        if (errorCode == 0) {
            return GSDKError(0, "成功")
        }

        // Each pair is (mapped code, message); for example, 10007 becomes -160015 with the
        // code-expired message.
        var msg = when (errorCode) {
            -21 -> {
                // Transport and cancel codes are negative, while service codes are 10001 to 10011
                // plus 10017; the case order does not matter because every value is distinct.
                Pair(-160008, DOUYIN_AUTH_ERROR_NETWORK_SSL_MSG)
            }
            10017 -> {
                Pair(-160020, DOUYIN_AUTH_ERROR_AUTHORIZATION_NO_PERMISSION_2_MSG)
            }
            -2 -> {
                Pair(-160002, DOUYIN_AUTH_ERROR_CANCEL_MSG)
            }
            -1 -> {
                // Only this case appends the raw text, so -1 with "x" gives the unknown message
                // followed by " : x", and a null errorMsg prints as null.
                Pair(-169999, "$DOUYIN_AUTH_ERROR_UNKNOWN_MSG : $errorMsg")
            }
            -16 -> {
                Pair(-160007, DOUYIN_AUTH_ERROR_NETWORK_UNKNOWN_HOST_ERROR_MSG)
            }
            -15 -> {
                Pair(-160006, DOUYIN_AUTH_ERROR_NETWORK_IO_MSG)
            }
            -14 -> {
                Pair(-160005, DOUYIN_AUTH_ERROR_NETWORK_TIMEOUT_MSG)
            }
            -13 -> {
                Pair(-160004, DOUYIN_AUTH_ERROR_NETWORK_CONNECT_TIMEOUT_MSG)
            }
            -12 -> {
                Pair(-160003, DOUYIN_AUTH_ERROR_NETWORK_NO_CONNECTION_MSG)
            }
            10001 -> {
                Pair(-160009, DOUYIN_AUTH_ERROR_SYSTEM_MSG)
            }
            10002 -> {
                Pair(-160010, DOUYIN_AUTH_ERROR_PARAM_MSG)
            }
            10003 -> {
                Pair(-160011, DOUYIN_AUTH_ERROR_CONFIG_MSG)
            }
            10004 -> {
                Pair(-160012, DOUYIN_AUTH_ERROR_SCOPE_MSG)
            }
            10005 -> {
                Pair(-160013, DOUYIN_AUTH_ERROR_N_PARAMS_MSG)
            }
            10006 -> {
                Pair(-160014, DOUYIN_AUTH_ERROR_REDIRECT_URL_MSG)
            }
            10007 -> {
                Pair(-160015, DOUYIN_AUTH_ERROR_CODE_EXPIRED_MSG)
            }
            10008 -> {
                Pair(-160016, DOUYIN_AUTH_ERROR_TOKEN_MSG)
            }
            10009 -> {
                Pair(-160017, DOUYIN_AUTH_ERROR_TICKET_MSG)
            }
            10010 -> {
                Pair(-160018, DOUYIN_AUTH_ERROR_REFRESH_TOKEN_MSG)
            }
            10011 -> {
                Pair(-160019, DOUYIN_AUTH_ERROR_AUTHORIZATION_NO_PERMISSION_MSG)
            }
            else -> {
                // This shares -169999 with the -1 case, but the raw message is left out of the
                // text.
                Pair(-169999, DOUYIN_AUTH_ERROR_UNKNOWN_MSG)
            }
        }

        // The mapped code and message come first, followed by the unchanged raw code, raw message
        // and openId.
        return GSDKError(
            msg.first,
            msg.second,
            errorCode,
            errorMsg,
            openId
        )
    }

}
