/*
 * Bridges the channel pay interface to the Xiaomi SDK. init must run first, because it creates the
 * monitor and data loggers that pay uses. pay turns the order string into a MiBuyInfo with role
 * details in an extras bundle and starts miUniPay. The SDK status code is then mapped to a
 * ChannelPayResult passed to the callback, with 0 for success and 1 for any failure. Every outcome
 * is also reported to the monitor and data loggers.
 */
package com.bytedance.ttgame.channel.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.bytedance.ttgame.channel.commondep.DataLoggerFactory
import com.bytedance.ttgame.channel.commondep.DataLoggerHelper
import com.bytedance.ttgame.channel.commondep.ErrorCodeConstants
import com.bytedance.ttgame.channel.commondep.IDataLogger
import com.bytedance.ttgame.channel.commondep.IMonitorLogger
import com.bytedance.ttgame.channel.commondep.MonitorLoggerFactory
import com.bytedance.ttgame.channel.commondep.MonitorLoggerHelper
import com.bytedance.ttgame.channel.pay.XiaomiOrderInfo
import com.bytedance.ttgame.channelapi.ChannelPayResult
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.channelapi.IChannelPay
import com.xiaomi.gamecenter.sdk.MiCommplatform
import com.xiaomi.gamecenter.sdk.OnPayProcessListener
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo

open class ChannelAdapterPay : IChannelPay {

    companion object{
        private const val TAG = "gsdk_xiaomi"
    }

    /**
     * Stays null until init runs. DataLoggerHelper then only logs a warning and drops the event.
     */
    private var monitorLogger: IMonitorLogger? = null
    private var dataLogger: IDataLogger? = null

    override fun pay(
        activity: Activity,
        payInfo: String?,
        productId: String?,
        extraInfo: String?,
        callback: IChannelCallback<ChannelPayResult>
    ) {
        // Marks the start of the call with -1. The same "pay" key gets 0 on success, or 1 plus the
        // status code on failure.
        MonitorLoggerHelper.monitorLog(monitorLogger, "pay", -1)

        val xiaomiInfo = XiaomiOrderInfo.getOrderInfo(payInfo)
        //创建订单对象
        val miBuyInfo = MiBuyInfo().apply {
            cpOrderId = xiaomiInfo.cpOrderId
            cpUserInfo = xiaomiInfo.cpUserInfo
            setAmount(xiaomiInfo.amount)
        }
        // Built before the SDK call, so each branch only fills in channelMsg and channelCode.
        // amount and realAmount both hold the same amount string.
        val result = ChannelPayResult().apply {
            currency = "rmb"
            orderId = xiaomiInfo.cpOrderId
            amount = xiaomiInfo.amount.toString()
            realAmount = xiaomiInfo.amount.toString()
        }
        val bundle = Bundle().also {
            it.putString("balance", xiaomiInfo.GAME_USER_BALANCE)
            it.putString("vip", xiaomiInfo.GAME_USER_GAMER_VIP)
            it.putString("lv", xiaomiInfo.GAME_USER_LV)
            it.putString("partyName", xiaomiInfo.GAME_USER_PARTY_NAME)
            it.putString("roleName", xiaomiInfo.GAME_USER_ROLE_NAME)
            it.putString("roleId", xiaomiInfo.GAME_USER_ROLEI)
            it.putString("serverName", xiaomiInfo.GAME_USER_SERVER_NAME)
        }
        miBuyInfo.extraInfo = bundle

        MiCommplatform.getInstance().miUniPay(activity, miBuyInfo, object : OnPayProcessListener {
            override fun finishPayProcess(billStatusCode: Int) {

                // Every non-zero code is logged as a failure before the switch, including -18006,
                // which never reaches the callback.
                if (billStatusCode != 0){
                    MonitorLoggerHelper.monitorLog(monitorLogger, "pay", 1, billStatusCode)
                    DataLoggerHelper.dataLog(dataLogger, DataLoggerHelper.EVENT_PAY_FAIL, billStatusCode)
                }

                when (billStatusCode) {

                    0 -> { //购买成功
                        Log.d(TAG, "xiaomi pay success")
                        result.channelMsg = "购买成功"
                        result.channelCode = billStatusCode
                        callback.onResult(0, result)
                        MonitorLoggerHelper.monitorLog(monitorLogger, "pay", 0)
                        DataLoggerHelper.dataLog(dataLogger, DataLoggerHelper.EVENT_PAY_SUCC)
                    }

                    -18004 -> { //购买取消
                        // Cancellation is reported with ErrorCodeConstants' -390009, not the SDK's
                        // -18004, so callers can tell a cancel from a failure.
                        Log.d(TAG, "xiaomi pay fail, code = $billStatusCode")
                        result.channelMsg = "取消购买"
                        result.channelCode = ErrorCodeConstants.PAY.PAY_CANCEL_CODE
                        callback.onResult(1, result)
                    }

                    -18003 -> { //购买失败
                        Log.d(TAG, "xiaomi pay fail, code = $billStatusCode")
                        result.channelMsg = "购买失败"
                        result.channelCode = -18003
                        callback.onResult(1, result)
                    }
                    -18006 -> { //操作正在进行中，请等待
                        // Only logs here, so this call to finishPayProcess produces no callback
                        // result.
                        Log.d(TAG, "xiaomi is executing, code = $billStatusCode")
                    }

                    else -> {
                        // Any other code is passed through unchanged as channelCode. For example,
                        // a code of -20 gives onResult(1) with channelCode -20.
                        Log.d(TAG, "xiaomi pay fail, code = $billStatusCode")
                        result.channelMsg = "购买失败"
                        result.channelCode = billStatusCode
                        callback.onResult(1, result)
                    }
                }
            }
        })
    }

    override fun init(
        app: Context?,
        isMainProcess: Boolean,
        extra: String?,
        callback: IChannelCallback<String>?
    ) {
        Log.d(TAG, "pay init")

        monitorLogger = MonitorLoggerFactory.newMonitorLogger(1)
        MonitorLoggerHelper.monitorLog(monitorLogger, "pay_init", -1)

        dataLogger = DataLoggerFactory.newDataLogger(DataLoggerFactory.TYPE_GSDK)
        MonitorLoggerHelper.monitorLog(monitorLogger, "pay_init", 0)

        // Always reports success with an empty message; nothing in this method signals failure.
        callback?.onResult(0, "")
    }

}
