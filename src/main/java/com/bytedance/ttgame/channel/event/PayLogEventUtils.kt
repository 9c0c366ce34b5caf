/*
 * Builds pay and simulator analytics events as JSON and sends them through the main internal
 * service's sendLog. Pay events go through the first sendPayLog, which adds role, server, amount,
 * currency, product and VIP fields from the pay info. Simulator events send only the given JSON.
 * Several wrappers add their own fields first, and every put writes into the caller's object, so
 * the JSON passed in is changed.
 */
@file:JvmName("PayLogEventUtils")

package com.bytedance.ttgame.channel.event

import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import kotlin.jvm.JvmOverloads
import org.json.JSONException
import org.json.JSONObject

/**
 * 在Java侧十分繁琐，增加Java使用的接口
 */
@JvmOverloads
fun payCall(payInfo: RocketPayInfo, extra: JSONObject = JSONObject()) {
    sendPayLog("purchase_call", payInfo, extra)
}

@JvmOverloads
fun payStartCreateOrder(payInfo: RocketPayInfo, extra: JSONObject = JSONObject()) {
    sendPayLog("start_create_order", payInfo, extra)
}

fun payCreateOrder(payInfo: RocketPayInfo, extra: JSONObject) {
    sendPayLog("create_order", payInfo, extra)
}

fun payCreateOrderFail(payInfo: RocketPayInfo, extra: JSONObject) {
    sendPayLog("create_order_fail", payInfo, extra)
}

@Throws(JSONException::class)
fun payStart(payInfo: RocketPayInfo, extra: JSONObject) {
    if (isCnFlavor()) {
        extra.put("growth_deepevent", 1)
    }
    sendPayLog("start_purchase", payInfo, extra)
}

@Throws(JSONException::class)
fun paySuccess(payInfo: RocketPayInfo, extra: JSONObject) {
    // CN-flavor builds mark start, success and fail events with growth_deepevent.
    if (isCnFlavor()) {
        extra.put("growth_deepevent", 1)
    }
    // Success always reports error code "0" and an empty message; payFailed adds no error fields
    // itself.
    extra.put("error_code", "0")
    extra.put("error_msg", "")
    // duration ：支付耗时
    extra.put("duration", payInfo.duration)
    sendPayLog("purchase_success", payInfo, extra)
}

@Throws(JSONException::class)
fun payFailed(payInfo: RocketPayInfo, extra: JSONObject) {
    if (isCnFlavor()) {
        extra.put("growth_deepevent", 1)
    }
    // duration 支付耗时
    extra.put("duration", payInfo.duration)
    sendPayLog("purchase_fail", payInfo, extra)
}

fun simulatorCall(extra: JSONObject = JSONObject()) {
    sendPayLog("simulator_call", extra)
}

fun simulatorResult(extra: JSONObject) {
    sendPayLog("simulator_result", extra)
}

/**
 * purchase_scene is added only for the CN flavor, and both product fields carry payInfo.productId.
 * If the service is missing, the send is skipped.
 */
private fun sendPayLog(key: String, payInfo: RocketPayInfo, extra: JSONObject = JSONObject()) {
    if (isCnFlavor()) {
        extra.put("purchase_scene", "normal")
    }
    // role_id：角色id
    extra.put("role_id", payInfo.roleId)
    // server_id：服务器id
    extra.put("server_id", payInfo.serverId)
    // amount：金额
    extra.put("amount", payInfo.amount)
    // currency：币种
    extra.put("currency", payInfo.currency)
    // game_product_id：商品id
    extra.put("game_product_id", payInfo.productId)
    // channel_product_id：渠道商品id，与game_product_id一致
    extra.put("channel_product_id", payInfo.productId)
    // vip_level：vip等级
    extra.put("vip_level", payInfo.roleVipLevel)

    ModuleManager.getService(IMainInternalService::class.java)?.sendLog(key, extra)
}

private fun sendPayLog(key: String, extra: JSONObject = JSONObject()) {
    // Here the !! throws when no main internal service is registered, while the pay overload skips
    // the send.
    ModuleManager.getService(IMainInternalService::class.java)!!.sendLog(key, extra)
}
