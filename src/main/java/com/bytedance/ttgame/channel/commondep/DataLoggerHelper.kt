/*
 * Builds the parameter map for an event and sends it to an IDataLogger. A code is added under
 * error_code and a message under error_msg, each only when supplied. For example, dataLog(logger,
 * EVENT_PAY_FAIL, -18003) sends {error_code: "-18003"}.
 */
package com.bytedance.ttgame.channel.commondep

import android.util.Log

/**
 * 打点帮助类
 * */
class DataLoggerHelper {

    companion object {

        const val KEY_CHANNEL_MSG = "error_msg"
        const val KEY_CHANNEL_CODE = "error_code"

        // 登录
        const val EVENT_LOGIN_SUCC = "mgame_login_channel_adapter_success"
        const val EVENT_LOGIN_FAIL = "mgame_login_channel_adapter_fail"

        // 支付
        const val EVENT_PAY_SUCC = "mgame_purchase_channel_adapter_success"
        const val EVENT_PAY_FAIL = "mgame_purchase_channel_adapter_fail"

        // Int.MIN_VALUE marks a call without a channel code
        @JvmStatic
        @JvmOverloads
        fun dataLog(
            dataLogger: IDataLogger?,
            event: String,
            channelCode: Int = Int.MIN_VALUE,
            channelMsg: String? = null
        ) {
            dataLogger?.let {
                val params = mutableMapOf<String, String>()
                // Because Int.MIN_VALUE is the "no code" value, a real code equal to Int.MIN_VALUE
                // would be dropped.
                if (channelCode != Int.MIN_VALUE) {
                    params[KEY_CHANNEL_CODE] = channelCode.toString()
                }
                if (channelMsg != null) {
                    params[KEY_CHANNEL_MSG] = channelMsg
                }
                dataLogger.log(event, params)
            } ?: run {
                // With a null logger the event is lost; only this warning records it.
                Log.w("gsdk_data_logger", "data logger is null")
            }
        }
    }
}
