/*
 * Sends payment tracking events. reportPayFailure passes straight to CJPayCallBackCenter's
 * onEvent. reportPayResult builds a result JSON and hands it as a string to the caller's callback.
 * Both first defer to PatchProxy through patchRedirect, and both swallow exceptions raised while
 * building their JSON.
 */
package com.android.ttcjpaysdk.base.paymentbasis.common

import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * 支付埋点上报类
 */
class PaymentTracker {

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * 上报支付失败的原因
         * @param payType
         * @param errorInfo
         */
        fun reportPayFailure(payType: String, errorInfo: String) {
            if (PatchProxy.proxy(arrayOf(payType, errorInfo), this, patchRedirect, false, "2d32bdfcecb6d7f4b8a3d9cc77d20243") != null) {
                return
            }
            try {
                val params = JSONObject().apply {
                    put("pay_type", payType)
                    put("failure_reason", errorInfo)
                }
                // Any exception here, including one from onEvent, is dropped silently, so a failed
                // report leaves no trace.
                CJPayCallBackCenter.getInstance().onEvent("wallet_rd_thirdpartypay_failure_reason", params)
            } catch (ex: Exception) {
            }
        }

        /**
         * 上报支付结果回调事件
         * @param method  支付方式
         * @param resMsg  支付结果信息
         * @param callback 回调方法。
         */
        fun reportPayResult(method: String, resMsg: String, callback: ICJPayBasisPaymentService.OnPayResultCallback?) {
            if (PatchProxy.proxy(arrayOf(method, resMsg, callback), this, patchRedirect, false, "d96196db6c859ada1129c827d5c02596") != null) {
                return
            }
            val result = JSONObject()
            try {
                result.apply {
                    put("method", method)
                    // error_code and is_install are set to 1 here, but a track key with the same
                    // name replaces them.
                    put("error_code", 1)
                    put("error_message", resMsg)
                    put("is_install", 1)
                    put("other_sdk_version", "")
                    CJPayCallBackCenter.getInstance().getTrackJson()?.let { trackJson ->
                        trackJson.keys().forEach {
                            trackJson.optString(it).let { value ->
                                put(it, value ?: "")
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
            }
            // This runs even after a caught exception and sends whatever fields were set up to
            // that point; nothing is sent when callback is null.
            callback?.onEvent("wallet_pay_callback", result.toString())
        }
    }
}
