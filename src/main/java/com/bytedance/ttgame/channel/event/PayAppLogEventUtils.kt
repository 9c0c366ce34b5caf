/*
 * Builds JSON payloads for pay events and sends them through IMainInternalService.sendLog. When
 * that service is missing, nothing is sent.
 */
package com.bytedance.ttgame.channel.event

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import org.json.JSONObject

/**
 * AppLog events of the channel pay: its start, its result and the anti-addiction alert that a
 * refused order raises.
 */
object PayAppLogEventUtils {

    @JvmStatic
    fun sendPayStart(payInfo: RocketPayInfo?) {
        send("pay_start", payInfo, null)
    }

    @JvmStatic
    fun sendPaySuccess(payInfo: RocketPayInfo?, params: Map<String, Any?>?) {
        send("pay_success", payInfo, params)
    }

    @JvmStatic
    fun sendPayFailed(payInfo: RocketPayInfo?, params: Map<String, Any?>?) {
        send("pay_fail", payInfo, params)
    }

    @JvmStatic
    fun sendAntiAddictionAlert(code: Int, isShow: Boolean, message: String?) {
        val json = JSONObject()
        json.put("error_code", code)
        // The show flag is sent as 1 or 0, not as a boolean.
        json.put("is_show", if (isShow) 1 else 0)
        json.put("error_msg", message ?: "")
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog("anti_addiction_alert", json)
    }

    private fun send(event: String, payInfo: RocketPayInfo?, params: Map<String, Any?>?) {
        val json = JSONObject()
        // Without pay info, the event carries only the extra params.
        if (payInfo != null) {
            json.put("game_product_id", payInfo.productId)
            json.put("server_id", payInfo.serverId)
            json.put("role_id", payInfo.roleId)
            json.put("currency", payInfo.currency)
        }
        // Extras are written after the pay fields, so a key such as server_id in params overrides
        // the pay info's value. JSONObject.put with a null value removes that key.
        params?.forEach { (key, value) -> json.put(key, value) }
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, json)
    }
}
