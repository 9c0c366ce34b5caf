/*
 * Routes the SDK's payment calls to a channel payment adapter that is loaded by reflection and to
 * an optional cloud-game payment service. pay() first checks login and config. On Bsdk channels it
 * then applies a throttle and an in-flight guard, creates the order, may run an emulator check,
 * and hands control to CreateOrderCallback. That callback validates the order locally and then
 * launches the cloud or channel payment. Bsdk results go through the shared mCallbackWrapper,
 * mIsPaying, mCurrentSessionId and mPurchaseId fields. Other channels answer the caller's callback
 * directly and record successful orders in a local table for server notification, which
 * loginNotifyServerOrderInfo retries later.
 */
package com.bytedance.ttgame.module.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64

import com.bytedance.framwork.core.monitor.d
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.dao.ChannelDbManager
import com.bytedance.ttgame.channel.dao.NotifyOrderInfoData
import com.bytedance.ttgame.channel.event.PayAppLogEventUtils
import com.bytedance.ttgame.channel.event.payCall
import com.bytedance.ttgame.channel.event.payCreateOrder
import com.bytedance.ttgame.channel.event.payCreateOrderFail
import com.bytedance.ttgame.channel.event.payFailed
import com.bytedance.ttgame.channel.event.payStart
import com.bytedance.ttgame.channel.event.payStartCreateOrder
import com.bytedance.ttgame.channel.event.paySuccess
import com.bytedance.ttgame.channel.event.simulatorCall
import com.bytedance.ttgame.channel.event.simulatorResult
import com.bytedance.ttgame.channel.pay.ActivityGoodsDataSource
import com.bytedance.ttgame.channel.pay.NoticeServer
import com.bytedance.ttgame.channel.pay.OrderDataSource
import com.bytedance.ttgame.channel.pay.PayInnerTools
import com.bytedance.ttgame.channel.pay.RocketPayCallbackWrapper
import com.bytedance.ttgame.channel.pay.entity.NoticeServerResponse
import com.bytedance.ttgame.channel.pay.monitor.CreateOrderMonitor
import com.bytedance.ttgame.channel.utils.pay.CryptUtils
import com.bytedance.ttgame.channelapi.ChannelPayResult
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.channelapi.IChannelPay
import com.bytedance.ttgame.channelapi.SmallUtils
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.account.api.OrderParams
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGamePayListener
import com.bytedance.ttgame.module.account.toutiao.account.api.ITTCloudGamePayService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.cloud.api.ICloudService
import com.bytedance.ttgame.module.pay.api.IPayService
import com.bytedance.ttgame.module.pay.api.OrderResponse
import com.bytedance.ttgame.module.secure.api.ISecureService
import com.bytedance.ttgame.rocketapi.RocketCn
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback
import com.bytedance.ttgame.rocketapi.pay.IPayCallback
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams
import com.bytedance.ttgame.rocketapi.pay.RocketGoods
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import com.google.gson.Gson

import java.util.UUID

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * 支付的Api分发能力
 */
class PayService : IPayService {

    /**
     * Shared constants. The two negative codes are the order-failure codes that handleOrderFailure
     * reports with an extra anti-addiction alert event. MIN_INTERVAL_MS is the throttle window
     * that pay() checks against mLastPayMillis, and only on Bsdk channels.
     */
    companion object {
        const val PAY_TAG = "{PayService}"
        const val CODE_PAY_MINOR_LIMIT = -2023
        const val CODE_PAY_NEED_VERIFY = -2022

        // 每次支付操作间最小间隔时长(单位:毫秒)。
        const val MIN_INTERVAL_MS = 1000L
    }

    /**
     * Wall-clock time of the last Bsdk payment that passed both the throttle and the in-flight
     * guard. It starts at 0, so the first call always passes. Calls that are turned away never
     * update it, so a rejected tap does not push the window forward.
     */
    private var mLastPayMillis: Long = 0L

    lateinit var app: Context

    /**
     * Each public entry point logs an enter record and an exit record to this monitor with the
     * same descriptor. A path that throws before its exit call leaves only the enter record.
     */
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Stays null when the reflective lookup fails. Every use goes through a safe call, so in that
     * state channel init, activity results and channel pay do nothing.
     */
    var channelAdapterPay: IChannelPay? = null

    /**
     * This runs at construction. channelAdapterPay is declared above, so its null initializer has
     * already run and cannot overwrite the adapter loaded here. initRealChannel tries the load
     * again if this attempt left it null.
     */
    init {
        initChannelAdapterPay()
    }

    /**
     * Initializes the channel and then the crypt client, in that order. If channel init throws a
     * RuntimeException, the exception reaches the caller, CryptUtils.initTpsClient is skipped and
     * no exit record is written.
     */
    override fun init(app: Context?, extra: String?) {
        // The enter record and the exit record carry identical values: context, interface name,
        // implementation name, method name, parameter type names and a void return type. The
        // locals are reassigned before the exit call only to repeat those values.
        var context = "pay:impl:DEFAULT"
        var typeString = IPayService::class.java.canonicalName
        var value = PayService::class.java.canonicalName
        var methodName = "init"
        var params = arrayOf(Context::class.java.canonicalName, String::class.java.canonicalName)
        var returnType = Void.TYPE.name
        moduleApiMonitor.onApiEnter(context, typeString, value, methodName, params, returnType)

        Timber.tag(PAY_TAG).d("PayService start init")

        // No callback is passed here, so ChannelInitCallback only logs the channel's init result.
        initRealChannel(app, null)

        // 客户端初始化
        CryptUtils.initTpsClient()

        context = "pay:impl:DEFAULT"
        typeString = IPayService::class.java.canonicalName
        value = PayService::class.java.canonicalName
        methodName = "init"
        params = arrayOf(Context::class.java.canonicalName, String::class.java.canonicalName)
        returnType = Void.TYPE.name
        moduleApiMonitor.onApiExit(context, typeString, value, methodName, params, returnType)
    }

    /**
     * Gives the adapter the process flag and the main service's channelConfig serialized to JSON
     * by Gson. The main internal service must be registered: the !! throws otherwise, and that
     * exception is wrapped along with any other.
     */
    private fun initRealChannel(app: Context?, callback: IChannelCallback<String>?) {
        try {
            initChannelAdapterPay()
            this.channelAdapterPay?.init(
                app,
                ProcessUtils.isInMainProcess(app),
                Gson().toJson(ModuleManager.getService(IMainInternalService::class.java)!!.channelConfig),
                ChannelInitCallback(callback)
            )
        } catch (exception: Exception) {
            // Any failure, including a missing main service, becomes a RuntimeException, so a
            // failed channel setup stops init() instead of being swallowed.
            throw RuntimeException("渠道初始化失败，请检查。", exception)
        }
    }

    /**
     * Reads the Bsdk flag from the current SDK config. pay() checks that sdkConfig is non-null
     * before it first calls this.
     */
    private fun isBsdkChannel(): Boolean {
        val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)!!
        val sdkConfig = mainInternalService.sdkConfig
        return sdkConfig.isBsdkChannel
    }

    /**
     * Resends the server notification for every order that notifyServer stored for this open id
     * and that no successful reply has deleted yet. The database work runs on the AsyncTask pool,
     * so this returns at once.
     */
    override fun loginNotifyServerOrderInfo(sdkOpenId: String) {
        var context = "pay:impl:DEFAULT"
        var typeString = IPayService::class.java.canonicalName
        var value = PayService::class.java.canonicalName
        var methodName = "loginNotifyServerOrderInfo"
        var params = arrayOf(String::class.java.canonicalName)
        var returnType = Void.TYPE.name
        moduleApiMonitor.onApiEnter(context, typeString, value, methodName, params, returnType)

        // The DAO is obtained on the calling thread. Only the query and the resends run on the
        // pool thread.
        val notifyServerOrderInfoDao =
            ChannelDbManager.getInstance().sdkDatabase.requestNotifyOrderDao()
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            val allFailedNotifyData = notifyServerOrderInfoDao.getAllFailedNotifyData(sdkOpenId)
            // A null or empty result means nothing is pending for this open id, so the task ends
            // without network calls.
            if (allFailedNotifyData.isNullOrEmpty()) {
                return@execute
            }

            for (notifyOrderInfoData in allFailedNotifyData) {
                // Null rows are skipped. Each remaining row is passed to notifyServer, which
                // stores the order again before sending.
                if (notifyOrderInfoData != null) {
                    notifyServer(notifyOrderInfoData.sdkOpenId, notifyOrderInfoData.orderId)
                }
            }
        }

        context = "pay:impl:DEFAULT"
        typeString = IPayService::class.java.canonicalName
        value = PayService::class.java.canonicalName
        methodName = "loginNotifyServerOrderInfo"
        params = arrayOf(String::class.java.canonicalName)
        returnType = Void.TYPE.name
        moduleApiMonitor.onApiExit(context, typeString, value, methodName, params, returnType)
    }

    /**
     * Forwards activity results to the channel adapter, which may need them to finish a payment it
     * started in another activity. Nothing happens if no adapter is loaded.
     */
    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        var context = "pay:impl:DEFAULT"
        var typeString = IPayService::class.java.canonicalName
        var value = PayService::class.java.canonicalName
        var methodName = "onActivityResult"
        var params = arrayOf(
            Activity::class.java.canonicalName,
            Int::class.java.canonicalName,
            Int::class.java.canonicalName,
            Intent::class.java.canonicalName
        )
        var returnType = Void.TYPE.name
        moduleApiMonitor.onApiEnter(context, typeString, value, methodName, params, returnType)

        channelAdapterPay?.onActivityResult(activity, requestCode, resultCode, data)

        context = "pay:impl:DEFAULT"
        typeString = IPayService::class.java.canonicalName
        value = PayService::class.java.canonicalName
        methodName = "onActivityResult"
        params = arrayOf(
            Activity::class.java.canonicalName,
            Int::class.java.canonicalName,
            Int::class.java.canonicalName,
            Intent::class.java.canonicalName
        )
        returnType = Void.TYPE.name
        moduleApiMonitor.onApiExit(context, typeString, value, methodName, params, returnType)
    }

    /**
     * Only acts when the adapter reports a non-empty notice URL. The order row is written before
     * the request is sent, so a failure or a lost reply leaves it stored for
     * loginNotifyServerOrderInfo. The row is removed only after a reply that explicitly says no
     * re-notify is needed.
     */
    private fun notifyServer(sdkOpenId: String, orderId: String) {
        if (!TextUtils.isEmpty(channelAdapterPay?.noticeServerUrl())) {
            // Database insert and network call both happen on the pool thread, never on the
            // channel callback's thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                val sdkDatabase = ChannelDbManager.getInstance().sdkDatabase
                val notifyServerOrderInfoDao = sdkDatabase.requestNotifyOrderDao()
                val notifyOrderInfoData = NotifyOrderInfoData()
                notifyOrderInfoData.sdkOpenId = sdkOpenId
                notifyOrderInfoData.orderId = orderId
                notifyServerOrderInfoDao.insertNotifyOrder(notifyOrderInfoData)
                // The request body holds only the order id and the access token from the config
                // service, which must be registered or the !! throws.
                var params: HashMap<String, Any?> = hashMapOf()
                params["order_id"] = orderId
                params["access_token"] =
                    ModuleManager.getService(IGameSdkConfigService::class.java)!!.accessToken
                val noticeServer = NoticeServer()
                noticeServer.noticeServer(
                    channelAdapterPay?.noticeServerUrl(),
                    params,
                    object : ICallback<Any?> {

                        // The cast expects a NoticeServerResponse or null. Any other type throws
                        // ClassCastException inside the callback.
                        override fun onFailed(obj: Any?) {
                            val response = obj as NoticeServerResponse?
                            this.handleNoticeFailure(response)
                        }

                        // Success is decided by the reply body, not by this callback alone; see
                        // handleNoticeSuccess.
                        override fun onSuccess(obj: Any?) {
                            val response = obj as NoticeServerResponse?
                            this.handleNoticeSuccess(response)
                        }

                        /**
                         * 处理通知成功
                         */
                        private fun handleNoticeSuccess(response: NoticeServerResponse?) {
                            // A null response, null data, or need_re_notify set to true all keep
                            // the row, so the order is sent again on the next login.
                            if (response != null) {
                                val data = response.data
                                if (data != null && !data.need_re_notify) {
                                    // The delete goes back to the pool so that it never runs on
                                    // whatever thread delivered the network reply.
                                    AsyncTask.THREAD_POOL_EXECUTOR.execute {
                                        notifyServerOrderInfoDao.deleteOrderInfo(orderId)
                                    }
                                }
                            }
                        }

                        /**
                         * 通知服务器失败回调处理
                         */
                        private fun handleNoticeFailure(response: NoticeServerResponse?) {

                        }
                    }
                )
            }
        }
    }

    /**
     * False when no account service is registered or it reports no login. pay() rejects the call
     * in that case.
     */
    private val isLogin: Boolean
        get() {
            val service: IAccountService? = ModuleManager.getService(IAccountService::class.java)
            return service?.isLogin() == true
        }


    /**
     * 发起支付
     */
    override fun pay(activity: Activity?, payInfo: RocketPayInfo?, callback: IPayCallback<RocketPayResult?>?) {
        // Start of pay(). The guards below each report or log, write the exit record, and return
        // before any order is created.
        var context = "pay:impl:DEFAULT"
        var typeString = IPayService::class.java.canonicalName
        var value = PayService::class.java.canonicalName
        var methodName = "pay"
        var params = arrayOf(
            Activity::class.java.canonicalName,
            RocketPayInfo::class.java.canonicalName,
            IPayCallback::class.java.canonicalName
        )
        var returnType = Void.TYPE.name
        moduleApiMonitor.onApiEnter(context, typeString, value, methodName, params, returnType)

        // Not logged in: fails with GSDKError -399800 and the product id, or an empty id when
        // payInfo is null. callback must be non-null here, or the !! throws.
        if (!isLogin) {
            val payResult = RocketPayResult()
            payResult.gameProductId = payInfo?.productId ?: ""
            payResult.gsdkError = GSDKError(-399800, "please login.")
            callback!!.onFailed(payResult)

            context = "pay:impl:DEFAULT"
            typeString = IPayService::class.java.canonicalName
            value = PayService::class.java.canonicalName
            methodName = "pay"
            params = arrayOf(
                Activity::class.java.canonicalName,
                RocketPayInfo::class.java.canonicalName,
                IPayCallback::class.java.canonicalName
            )
            returnType = Void.TYPE.name
            moduleApiMonitor.onApiExit(context, typeString, value, methodName, params, returnType)
            return
        }
        // 如果配置文件config.json初始化失败需要拦截支付请求
        val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)!!
        // A null SDK config means config.json failed to load. The call fails with -390002 before
        // any channel-specific logic runs.
        if (mainInternalService.sdkConfig == null) {
            val resultFail = RocketPayResult()
            resultFail.gsdkError = GSDKError(-390002, "config.json exception")
            resultFail.gameProductId = payInfo?.productId ?: ""
            callback!!.onFailed(resultFail)

            context = "pay:impl:DEFAULT"
            typeString = IPayService::class.java.canonicalName
            value = PayService::class.java.canonicalName
            methodName = "pay"
            params = arrayOf(
                Activity::class.java.canonicalName,
                RocketPayInfo::class.java.canonicalName,
                IPayCallback::class.java.canonicalName
            )
            returnType = Void.TYPE.name
            moduleApiMonitor.onApiExit(context, typeString, value, methodName, params, returnType)
            return
        }

        // Throttle, for Bsdk channels only. If the last accepted call was at 10_000 ms, a call at
        // 10_600 gives 600 < 1000 and is dropped with only a log line. No callback is invoked. A
        // call at 11_000 gives 1000, which is not below 1000, so it proceeds.
        if (isBsdkChannel()) {
            if (System.currentTimeMillis() - this.mLastPayMillis < MIN_INTERVAL_MS) {
                Timber.tag(PAY_TAG).i("you are pay too frequently.")

                context = "pay:impl:DEFAULT"
                typeString = IPayService::class.java.canonicalName
                value = PayService::class.java.canonicalName
                methodName = "pay"
                params = arrayOf(
                    Activity::class.java.canonicalName,
                    RocketPayInfo::class.java.canonicalName,
                    IPayCallback::class.java.canonicalName
                )
                returnType = Void.TYPE.name
                moduleApiMonitor.onApiExit(context, typeString, value, methodName, params, returnType)
                return
            }

            // A previous Bsdk flow has not cleared mIsPaying. The attempt is logged with
            // exist_unfinished=1 and the old purchase id, then dropped without calling the
            // callback. payInfo must be non-null.
            if (mIsPaying) {
                Timber.tag(PAY_TAG).e("The last is paying")
                val eventJson = JSONObject()
                eventJson.put("exist_unfinished", "1")
                eventJson.put("purchase_id", mPurchaseId)
                payCall(payInfo!!, eventJson)

                context = "pay:impl:DEFAULT"
                typeString = IPayService::class.java.canonicalName
                value = PayService::class.java.canonicalName
                methodName = "pay"
                params = arrayOf(
                    Activity::class.java.canonicalName,
                    RocketPayInfo::class.java.canonicalName,
                    IPayCallback::class.java.canonicalName
                )
                returnType = Void.TYPE.name
                moduleApiMonitor.onApiExit(context, typeString, value, methodName, params, returnType)
                return
            }

            // A fresh purchase id for each accepted attempt. It is attached to every event of this
            // attempt, from creation through the result.
            mPurchaseId = UUID.randomUUID().toString()
            val eventJson = JSONObject()
            eventJson.put("exist_unfinished", "0")
            eventJson.put("purchase_id", mPurchaseId)
            payCall(payInfo!!, eventJson)
            Timber.tag(PAY_TAG).i("begin to pay, params: %s", Gson().toJson(payInfo))
            mLastPayMillis = System.currentTimeMillis()

            // The new session id is captured by each CreateOrderCallback and compared when the
            // order reply arrives, so a reply from an older session is ignored. The wrapper is
            // replaced, so results go to the latest caller's callback.
            mCurrentSessionId = UUID.randomUUID().toString()
            mCallbackWrapper = RocketPayCallbackWrapper(callback)
        } else {
            // Non-Bsdk channels skip the throttle and the in-flight guard and reuse whatever
            // mPurchaseId was last set.
            payCall(payInfo!!)
        }

        // Set on both branches. In the Bsdk flow, every terminal result path in
        // CreateOrderCallback clears it before notifying the wrapper.
        mIsPaying = true // CreateOrder标记位
        val eventJson = JSONObject()
        eventJson.put("purchase_id", mPurchaseId)
        payStartCreateOrder(payInfo, eventJson)
        val orderDataSource = OrderDataSource()
        val channel: String =
            ModuleManager.getService(ICoreInternalService::class.java)!!.sdkConfig.channel
        val deviceId = ModuleManager.getService(ICoreInternalService::class.java)!!.deviceId
        // The order request is built from the SDK channel name, the game's pay info and the core
        // service's device id.
        val orderParams = OrderParams(channel, payInfo, deviceId)

        // Bsdk orders are tagged with the purchase id and the "normal" scene. A new
        // CreateOrderMonitor replaces any previous one and is started before the request.
        if (isBsdkChannel()) {
            orderParams.setPurchaseId(mPurchaseId)
            orderParams.setPurchaseScene("normal")
            mCreateOrderMonitor = CreateOrderMonitor(
                orderParams.productId,
                orderParams.sdkOpenId
            )
            mCreateOrderMonitor?.beginMonitorCreateOrder()

            // 判断支付的时候是否需要检测模拟器
            Timber.tag("gsdk").e("start check isEmulator, " + System.currentTimeMillis())
            simulatorCall()
            val startTime = System.currentTimeMillis()
            val simulatorParams = JSONObject()
            // The cloud config value pass_emulator_payment decides whether the emulator check runs
            // before the order is created.
            val passEmulatorValue =
                ModuleManager.getService(ICloudService::class.java)!!.fetchValue("pass_emulator_payment")
            // A missing value writes the exit record and then throws, so no order is created for
            // this call.
            if (passEmulatorValue == null) {
                context = "pay:impl:DEFAULT"
                typeString = IPayService::class.java.canonicalName
                value = PayService::class.java.canonicalName
                methodName = "pay"
                params = arrayOf(
                    Activity::class.java.canonicalName,
                    RocketPayInfo::class.java.canonicalName,
                    IPayCallback::class.java.canonicalName
                )
                returnType = Void.TYPE.name
                moduleApiMonitor.onApiExit(context, typeString, value, methodName, params, returnType)
                throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
            }
            // The value must be a Boolean. Any other type throws ClassCastException here.
            val passEmulator = passEmulatorValue as Boolean
            Timber.tag("gsdk").w("pass_emulator_payment value: $passEmulator")
            if (!passEmulator) {
                // The order is created only after the asynchronous emulator check answers. The
                // check's result is set as the qrcode flag on the order params.
                RocketCn.getInstance().isEmulator(object : IEmulatorCallback<Boolean> {
                    // The order request is sent before the simulator event is built.
                    // simulator_result is 1 for an emulator and 0 otherwise. The duration is
                    // measured from the start of the check, so a start at 5_000 ms and an answer
                    // at 5_230 ms logs 230.
                    override fun onSuccess(result: Boolean, emulatorType: String) {
                        Timber.tag("gsdk")
                            .w("check isEmulator onSuccess: " + result + ", " + System.currentTimeMillis())
                        orderParams.setQrcode(result)
                        orderDataSource.createOrder(
                            activity,
                            orderParams,
                            CreateOrderCallback(
                                mCurrentSessionId!!,
                                payInfo,
                                activity
                            )
                        )
                        val endTime = System.currentTimeMillis()
                        if (result) {
                            simulatorParams.put(
                                "simulator_result",
                                1
                            )
                        } else {
                            simulatorParams.put(
                                "simulator_result",
                                0
                            )
                        }
                        simulatorParams.put("error_code", 0)
                        simulatorParams.put("error_msg", "success")
                        simulatorParams.put(
                            "duration_simulator",
                            endTime - startTime
                        )
                        simulatorResult(simulatorParams)
                    }

                    // A failed check does not block payment. The order is created with
                    // qrcode=false, and the event carries simulator_result 0 with the error's code
                    // and message.
                    override fun onFailed(error: GSDKError) {
                        Timber.tag("gsdk")
                            .w("check isEmulator onFailed: " + error + ",  " + System.currentTimeMillis())
                        orderParams.setQrcode(false)
                        orderDataSource.createOrder(
                            activity,
                            orderParams,
                            CreateOrderCallback(
                                mCurrentSessionId!!,
                                payInfo,
                                activity
                            )
                        )
                        val endTime = System.currentTimeMillis()
                        simulatorParams.put("simulator_result", 0)
                        simulatorParams.put(
                            "duration_simulator",
                            endTime - startTime
                        )
                        simulatorParams.put(
                            "error_code",
                            error.code
                        )
                        simulatorParams.put(
                            "error_msg",
                            error.message
                        )
                        simulatorResult(simulatorParams)
                    }
                })
            } else {
                // When the check is bypassed, the order is created at once and no simulator events
                // are sent.
                orderDataSource.createOrder(
                    activity,
                    orderParams,
                    CreateOrderCallback(
                        mCurrentSessionId!!,
                        payInfo,
                        activity
                    )
                )
            }
        } else {
            // Non-Bsdk order reply. This path uses the caller's callback directly, not
            // mCallbackWrapper, and has no session check.
            orderDataSource.createOrder(activity, orderParams, object : ICallback<Any?> {

                override fun onFailed(obj: Any?) {
                    val response = obj as OrderResponse?
                    this.handleOrderFailure(response)
                }

                override fun onSuccess(obj: Any?) {
                    val response = obj as OrderResponse?
                    this.handleOrderSuccess(response)
                }

                private fun handleOrderSuccess(response: OrderResponse?) {
                    // A success with no body is treated as a failure with -397000 converted
                    // through PayInnerTools. The channel is never launched.
                    if (response == null) {
                        val payResult = RocketPayResult()
                        payResult.gsdkError = PayInnerTools.convertOrderError(
                            -397000,
                            "success, but OrderResponse is null"
                        )
                        payResult.gameProductId = payInfo?.productId ?: ""
                        callback!!.onFailed(payResult)
                        return
                    }
                    payCreateOrder(payInfo!!, JSONObject())
                    Timber.tag("gsdk_pay").d("create order success")

                    // uptimeMillis is used so that the measured payment duration is not affected
                    // by wall-clock changes.
                    val startTimeMillis = SystemClock.uptimeMillis()
                    PayAppLogEventUtils.sendPayStart(payInfo)
                    // 调用SDK拉起三方支付
                    channelAdapterPay?.pay(
                        activity,
                        response.payInfo,
                        payInfo!!.productId,
                        payInfo.extraInfo,
                        object : IChannelCallback<ChannelPayResult?> {
                            override fun onResult(code: Int, result: ChannelPayResult?) {
                                this.handleChannelResult(code, result)
                            }

                            private fun handleChannelResult(code: Int, result: ChannelPayResult?) {
                                // Time from channel launch to result, stored on payInfo as an Int.
                                payInfo!!.duration = (SystemClock.uptimeMillis() - startTimeMillis).toInt()
                                Timber.tag(PAY_TAG).d("channel pay return, code: $code")

                                val mapObject = HashMap<String, Any?>()
                                val productId = payInfo?.productId ?: ""
                                if (result != null) {
                                    // Success requires both a non-null result and code 0. The
                                    // amount is logged as both real_pay_amount and amount. The
                                    // caller is told before the server notification is queued.
                                    if (code == 0) {
                                        mapObject["real_pay_currency"] = result.currency
                                        mapObject["real_pay_amount"] = result.amount
                                        mapObject["amount"] = result.amount
                                        mapObject["order_id"] = result.orderId
                                        PayAppLogEventUtils.sendPaySuccess(payInfo, mapObject)
                                        val success =
                                            PayInnerTools.newPayResult(0, result.channelMsg, result.orderId)
                                        success.gameProductId = productId
                                        callback!!.onSuccess(success)
                                        // 通知服务端这个订单已经支付成功了
                                        notifyServer(payInfo.sdkOpenId, result.orderId)
                                    } else {
                                        mapObject["error_code"] = result.channelCode.toString()
                                        mapObject["error_msg"] = result.channelMsg
                                        mapObject["amount"] = result.amount
                                        mapObject["order_id"] = result.orderId
                                        PayAppLogEventUtils.sendPayFailed(payInfo, mapObject)
                                        val success = PayInnerTools.newPayResult(
                                            result.channelCode,
                                            result.channelMsg,
                                            result.orderId
                                        )
                                        success.gameProductId = productId
                                        callback!!.onFailed(success)
                                    }
                                } else {
                                    // A null result counts as a failure with -1 and an empty order
                                    // id, whatever code was returned.
                                    val success = PayInnerTools.newPayResult(-1, "pay failed", "")
                                    success.gameProductId = productId
                                    callback!!.onFailed(success)
                                }
                            }
                        })
                }

                /**
                 * 处理订单创建失败
                 */
                private fun handleOrderFailure(response: OrderResponse?) {
                    // Expects a non-null failure response. response!! throws before any callback
                    // if the data source passes null.
                    Timber.tag("gsdk_pay").e(
                        "create order fail, error code = " + response!!.code
                                + " error msg = " + response.msg
                                + "did = " + RocketCn.getInstance().getInstallID(
                            ModuleManager.getService(
                                IMainInternalService::class.java
                            )!!.appContext
                        )
                    )

                    // Code -1 is reported to the caller as -390001, and any other code passes
                    // through unchanged. For example, -1 becomes -390001 and 5 stays 5. The
                    // analytics event always logs the raw code.
                    val code = if (response.code == -1) -390001 else response.code
                    val msg = response.msg
                    val payResult = RocketPayResult()
                    payResult.gsdkError = PayInnerTools.convertOrderError(code, msg)
                    payResult.gameProductId = payInfo?.productId ?: ""
                    callback!!.onFailed(payResult)
                    val createFailJson = JSONObject()
                    try {
                        createFailJson.put("error_code", response.code.toString())
                        createFailJson.put("error_msg", response.msg)
                    } catch (e: JSONException) {
                    }
                    payCreateOrderFail(payInfo!!, createFailJson)
                }
            })
        }

        (ModuleManager.getService(ISecureService::class.java))?.reportNow("pay")

        // Order creation is asynchronous, so this exit record is normally written before any order
        // or payment result arrives.
        context = "pay:impl:DEFAULT"
        typeString = IPayService::class.java.canonicalName
        value = PayService::class.java.canonicalName
        methodName = "pay"
        params = arrayOf(
            Activity::class.java.canonicalName,
            RocketPayInfo::class.java.canonicalName,
            IPayCallback::class.java.canonicalName
        )
        returnType = Void.TYPE.name
        moduleApiMonitor.onApiExit(context, typeString, value, methodName, params, returnType)
    }


    /**
     * 查询商品信息的加载
     */
    override fun queryGoods(context: Context?, params: QueryGoodsParams?, callback: IPayCallback<RocketGoods?>?) {
        // Delegates to ActivityGoodsDataSource with null as its third argument. GoodsQueryCallback
        // decides whether the caller gets onSuccess or onFailed.
        val contextName = "pay:impl:DEFAULT"
        val typeString = IPayService::class.java.canonicalName
        val value = PayService::class.java.canonicalName
        val methodName: String = "queryGoods"
        val paramTypes = arrayOf(
            Context::class.java.canonicalName,
            QueryGoodsParams::class.java.canonicalName,
            IPayCallback::class.java.canonicalName
        )
        val returnType = Void.TYPE.name
        moduleApiMonitor.onApiEnter(contextName, typeString, value, methodName, paramTypes, returnType)

        val queryActivityGoods = ActivityGoodsDataSource()
        queryActivityGoods.queryActivityGoods(context, params, null, GoodsQueryCallback(callback))

        moduleApiMonitor.onApiExit(contextName, typeString, value, methodName, paramTypes, returnType)
    }

    /**
     * False when no cloud-game pay service is registered. When true, Bsdk payments launch through
     * the cloud service instead of the channel adapter.
     */
    fun isCloudRuntime(): Boolean {
        return mTTCloudGamePayService?.isCloudRuntime() == true
    }

    /**
     * Bound to one Bsdk pay session. It holds the activity until the session ends and then drops
     * it. Every terminal path reports through the shared mCallbackWrapper, not a captured
     * callback.
     */
    private inner class CreateOrderCallback(private val sessionId: String, private val rocketPayInfo: RocketPayInfo, private var activity: Activity?) : ICallback<Any?> {

        /**
         * The cast expects an OrderResponse or null. Other types throw ClassCastException.
         */
        override fun onFailed(obj: Any?) {
            val response = obj as OrderResponse?
            handleOrderFailure(response)
        }

        override fun onSuccess(obj: Any?) {
            val response = obj as OrderResponse?
            handleOrderSuccess(response)
        }

        private fun handleOrderSuccess(response: OrderResponse?) {
            // A reply for a session that is no longer current is ignored completely. This check is
            // what keeps a stale order reply from launching a second payment.
            if (!TextUtils.equals(mCurrentSessionId, this.sessionId)) {
                return
            }

            if (response == null) {
                // A null body is sent through the normal failure path with -397000. The session
                // still matches at this point, so the caller is told and mIsPaying is cleared.
                handleOrderFailure(OrderResponse().setCode(-397000).setMessage("success, but OrderResponse is null"))
                return
            }

            if (mCreateOrderMonitor != null) {
                mCreateOrderMonitor?.monitorCreateOrderSuccess()
            }

            // These defaults survive a parse failure. total_amount is read first, so if it is
            // missing, orderNo also stays null. The amount is set on the pay info even when it is
            // -1.
            var orderNo: String? = null
            var totalAmount: Long = -1
            // The decoded text is parsed here and also passed to isLocalSharkBlock. Both rely on
            // the same out_order_no, total_amount and exts fields.
            val payInfoString: String = SmallUtils.decodeBase64(response.payInfo)
            try {
                val createOrderJSON = JSONObject(payInfoString)
                totalAmount = createOrderJSON.getLong("total_amount")
                orderNo = createOrderJSON.getString("out_order_no")
            } catch (e: JSONException) {
                Timber.tag(PAY_TAG).e("CreateOrderCallback json error: $e")
            }
            rocketPayInfo.setAmount(totalAmount)

            // 本地规则拦截，不下发给三方渠道
            if (isLocalSharkBlock(payInfoString)) {
                // The order failed the local device match. A -40001 create-fail event is sent, the
                // in-flight flag is cleared, and the wrapper gets a failure carrying the order
                // number. The channel is never launched.
                val createFailJson = JSONObject()
                try {
                    createFailJson.put("error_code", (-40001).toString())
                    createFailJson.put("error_msg", "local shark block")
                    createFailJson.put("purchase_id", mPurchaseId)
                } catch (e: JSONException) {
                }

                payCreateOrderFail(rocketPayInfo, createFailJson)
                val result = RocketPayResult()
                result.gsdkError = PayInnerTools.convertOrderError(-40001, "local shark block")
                result.gameOrderId = orderNo
                mIsPaying = false
                mCallbackWrapper?.notifyFailed(result)
                Timber.tag("GSDK_pay").e("local shark block")
                return
            }

            try {
                val eventJson = JSONObject()
                eventJson.put("order_id", orderNo)
                eventJson.put("purchase_id", mPurchaseId)
                // A JSON error while building the creation event is logged and does not stop the
                // payment.
                payCreateOrder(rocketPayInfo, eventJson)
            } catch (exception: JSONException) {
                Timber.tag(PAY_TAG).e(exception.localizedMessage)
            }
            // The pay-start event is sent only when the order number was parsed.
            if (orderNo != null) {
                logStartPay(rocketPayInfo, orderNo)
            }

            val startTimeMillis = SystemClock.uptimeMillis()
            // In the cloud runtime the payment goes to the cloud-game pay service. Its listener
            // reports the result, forwards events and writes monitor records.
            if (this@PayService.isCloudRuntime()) {//云游戏拉起支付
                mTTCloudGamePayService?.cloudGamePay(
                    activity,
                    response,
                    rocketPayInfo,
                    object : ITTCloudGamePayListener {
                        // Decodes response.payInfo again, as Base64 then UTF-8. out_order_no,
                        // total_amount and currency must all be present. Otherwise the payment is
                        // reported as failed with -398000 and an empty order id, whatever code the
                        // service returned.
                        override fun onPayResult(code: Int, msg: String, payInfo: String) {
                            rocketPayInfo.setDuration((SystemClock.uptimeMillis() - startTimeMillis).toInt())
                            val isPaySuccess = (code == 0)
                            Timber.tag(PAY_TAG).d("channel pay return, code: ${if (isPaySuccess) 0 else 1}")
                            var orderNo: String? = null
                            var totalAmount: String? = null
                            var currency: String? = null
                            val productId = rocketPayInfo.productId ?: ""
                            try {
                                val createOrderJSON =
                                    JSONObject(String(Base64.decode(response.payInfo, Base64.DEFAULT), Charsets.UTF_8))
                                orderNo = createOrderJSON.getString("out_order_no")
                                totalAmount = createOrderJSON.getString("total_amount")
                                currency = createOrderJSON.getString("currency")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                //上报支付结果
                                val payResult = RocketPayResult()
                                payResult.gsdkError =
                                    GSDKError(-398000, "JSONException.", code, e.toString())
                                payResult.gameOrderId = ""
                                payResult.gameProductId = productId
                                mIsPaying = false
                                mCallbackWrapper?.notifyFailed(payResult)
                                return
                            }
                            //渠道统计
                            try {
                                // pay_type comes from the listener's own payInfo string, and text
                                // that cannot be parsed yields an empty string. Here only "wx" is
                                // kept, renamed "wechat"; any other value, for example "ali", is
                                // logged as empty.
                                var realPayType = try { JSONObject(payInfo).optString("pay_type") } catch (e: JSONException) { "" }
                                // wx 记为 wechat，其余记为空
                                realPayType = if ("wx" == realPayType) "wechat" else ""
                                val eventJson = JSONObject()
                                eventJson.put("pay_type", realPayType)
                                eventJson.put("order_id", orderNo)
                                // Code 0 is success. Any other code fails with -398000, and the
                                // service's code and message are kept inside the GSDKError. Both
                                // branches clear the in-flight flag before notifying.
                                if (isPaySuccess) {
                                    eventJson.put("real_pay_amount", totalAmount)
                                    eventJson.put("real_pay_currency", currency)
                                    paySuccess(
                                        rocketPayInfo,
                                        eventJson
                                    )
                                    //上报支付结果
                                    val payResult = PayInnerTools.newPayResult(0, "pay success.", orderNo)
                                    payResult.gameProductId = productId
                                    mIsPaying = false
                                    mCallbackWrapper?.notifySuccess(payResult)
                                } else {
                                    eventJson.put("error_code", code)
                                    eventJson.put("error_msg", msg)
                                    payFailed(
                                        rocketPayInfo,
                                        eventJson
                                    )
                                    //上报支付结果
                                    val payResult = RocketPayResult()
                                    payResult.gsdkError = GSDKError(-398000, "pay failed.", code, msg)
                                    payResult.gameOrderId = orderNo
                                    payResult.gameProductId = productId
                                    mIsPaying = false
                                    mCallbackWrapper?.notifyFailed(payResult)
                                }
                            } catch (e: JSONException) {
                                Timber.tag(PAY_TAG).e(e.localizedMessage)
                            }
                        }

                        // Cloud pay events are logged and forwarded through sendPayEvent.
                        override fun onPayEvent(action: String, map: Map<String, String>) {
                            sendPayEvent(action, map)
                        }

                        // Cloud monitor records go through setPayMonitor.
                        override fun onPayMonitor(serviceName: String, status: Int, logExtr: JSONObject) {
                            setPayMonitor(serviceName, status, logExtr)
                        }
                    })
            } else {
                // With no adapter loaded, only this warning is written, and the safe call below
                // does not launch anything.
                if (channelAdapterPay == null) {
                    Timber.tag(PAY_TAG).w("channelAdapterPay is null")
                }
                // 调用SDK拉起三方支付
                channelAdapterPay?.pay(
                    activity,
                    response.payInfo,
                    rocketPayInfo.productId,
                    rocketPayInfo.extraInfo,
                    object : IChannelCallback<ChannelPayResult?> {

                        override fun onResult(code: Int, result: ChannelPayResult?) {
                            this.handleChannelResult(code, result)
                        }

                        private fun handleChannelResult(code: Int, result: ChannelPayResult?) {
                            // Duration is measured from the uptime taken just before launch.
                            rocketPayInfo.setDuration((SystemClock.uptimeMillis() - startTimeMillis).toInt())
                            Timber.tag(PAY_TAG).d("channel pay return, code: $code")

                            val mapObject = HashMap<String, Any?>()
                            val productId: String = rocketPayInfo.productId ?: ""
                            if (result != null) {
                                // Success needs a non-null result and code 0. The analytics event
                                // is sent first, then the flag is cleared, then the wrapper is
                                // told.
                                if (code == 0) {
                                    logPaySuccess(result, rocketPayInfo)

                                    mIsPaying = false
                                    val success = PayInnerTools.newPayResult(0, "pay success", result.orderId)
                                    success.gameProductId = productId
                                    mCallbackWrapper?.notifySuccess(success)

                                } else {
                                    logPayFail(result, rocketPayInfo)

                                    mIsPaying = false
                                    val fail = PayInnerTools.newPayResult(result.channelCode, result.channelMsg, result.orderId)
                                    fail.gameProductId = productId
                                    mCallbackWrapper?.notifyFailed(fail)
                                }

                            } else {
                                // A null result fails with -1 and an empty order id. The flag is
                                // cleared and the failure reported only when a wrapper exists.
                                val fail = PayInnerTools.newPayResult(-1, "pay failed", "")
                                fail.gameProductId = productId
                                if (mCallbackWrapper != null) {
                                    mIsPaying = false
                                    mCallbackWrapper?.notifyFailed(fail)
                                }
                            }
                        }
                    }
                )
            }

            // 当前支付结束
            mCurrentSessionId = null
            // These run right after the launch call returns, not when the payment finishes. Later
            // replies for this session are ignored by the session check, while the channel result
            // above still reaches the wrapper. mIsPaying keeps new attempts out until that result
            // arrives.
            activity = null
        }

        /**
         * 处理订单创建失败
         */
        private fun handleOrderFailure(response: OrderResponse?) {
            // Acts only for the current session. A null response becomes -390001 with its own
            // message; otherwise the server's code and message are used.
            if (TextUtils.equals(mCurrentSessionId, this.sessionId)) {
                val errCode = if(response != null) response.code else -390001
                val errMsg = if (response == null) "failed, OrderResponse is null" else response.msg
                if (mCreateOrderMonitor != null) {
                    mCreateOrderMonitor?.monitorCreateOrderFail(errCode, errMsg)
                }

                val payResult = RocketPayResult()
                payResult.gsdkError = PayInnerTools.convertOrderError(errCode, errMsg)
                mIsPaying = false
                // Both branches notify the wrapper. The need-verify and minor-limit codes also
                // send an anti-addiction alert event, with false as its second argument.
                when (errCode) {
                    CODE_PAY_NEED_VERIFY, CODE_PAY_MINOR_LIMIT -> {
                        PayAppLogEventUtils.sendAntiAddictionAlert(errCode, false, errMsg)
                        mCallbackWrapper?.notifyFailed(payResult)
                    }
                    else -> {
                        mCallbackWrapper?.notifyFailed(payResult)
                    }
                }

                val createFailJson = JSONObject()
                try {
                    createFailJson.put("error_code", errCode.toString())
                    createFailJson.put("error_msg", errMsg)
                    createFailJson.put("purchase_id", mPurchaseId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // The create-fail event is sent after the caller has been notified, and it
                // includes the purchase id of this attempt.
                payCreateOrderFail(rocketPayInfo, createFailJson)
            }

            // 当前支付结束
            mCurrentSessionId = null
            // The activity reference is dropped here as well, so the callback does not keep it
            // alive after the session ends.
            activity = null
        }
    }

    /**
     * Returns true, meaning block, in these cases: empty text, text that cannot be parsed, an exts
     * object missing sdk_open_id or device_id, or values that differ from this device. A missing
     * exts field gives an empty string, which org.json cannot parse, so it blocks. With exts
     * {"sdk_open_id":"A","device_id":"D"}, a local deviceId of D and getsUniqueIdLast() of A, the
     * result is false and payment continues.
     */
    fun isLocalSharkBlock(orderObject: String?): Boolean {
        val isMatchDid: Boolean

        if (TextUtils.isEmpty(orderObject)) {
            return true
        }

        try {
            val createOrderJSON = JSONObject(orderObject)
            val extJSON = JSONObject(createOrderJSON.optString("exts"))
            val orderDeviceOpenId = extJSON.optString("sdk_open_id")
            val orderDeviceId = extJSON.optString("device_id")
            if (TextUtils.isEmpty(orderDeviceOpenId) || TextUtils.isEmpty(orderDeviceId)) {
                return true
            }
            isMatchDid = (TextUtils.equals(ModuleManager.getService(IMainInternalService::class.java)!!.deviceId, orderDeviceId)
                    && TextUtils.equals(ModuleManager.getService(IGameSdkConfigService::class.java)!!.getsUniqueIdLast(), orderDeviceOpenId))
        } catch (e: JSONException) {
            Timber.tag("TTPayDelegate").e(" parse to json error:" + e.localizedMessage)
            return true
        }

        return !isMatchDid
    }

    /**
     * The id of the Bsdk session currently waiting for its order reply, or null when none is
     * waiting.
     */
    private var mCurrentSessionId: String? = null
    /**
     * Result sink for the Bsdk flow. It is replaced by each accepted pay() call and used by every
     * result path in CreateOrderCallback.
     */
    private var mCallbackWrapper: RocketPayCallbackWrapper? = null

    /**
     * The purchase id of the latest accepted Bsdk attempt. It is read by every event builder in
     * this class.
     */
    private var mPurchaseId = ""
    @Volatile
    private var mIsPaying = false
    private var paramMap: Map<String, Any>? = null
    /**
     * Logs the record, passes it to d.a, and also sends it to the SDK monitor log service when one
     * is registered. The null argument stands in for a duration.
     */
    private fun setPayMonitor(serviceName: String, status: Int, logExtr: JSONObject?) {
        Timber.tag(PAY_TAG).d("onPayMonitor:$serviceName,status:$status,logExtr:$logExtr")
        d.a(serviceName, status, logExtr)
        val sdkMonitorLogService = ModuleManager.getService(ISdkMonitorLogService::class.java)
        sdkMonitorLogService?.monitorStatusAndDuration(serviceName, status, null, logExtr)
    }

    /**
     * Builds the pay-start event with the order id and purchase id. payInfo must be non-null, and
     * JSON errors are only logged.
     */
    private fun logStartPay(rocketPayInfo: RocketPayInfo?, orderNo: String?) {
        try {
            val eventJson = JSONObject()
            eventJson.put("order_id", orderNo)
            eventJson.put("purchase_id", mPurchaseId)
            payStart(rocketPayInfo!!, eventJson)
        } catch (exception: JSONException) {
            Timber.tag(PAY_TAG).e(exception.localizedMessage)
        }
    }

    /**
     * pay_type comes from the channel result's extraInfo. Only "wx" is renamed, to "wechat"; other
     * values are kept, and null becomes "". The logged amount is realAmount, not amount.
     */
    private fun logPaySuccess(payInfo: ChannelPayResult, rocketPayInfo: RocketPayInfo?) {
        try {
            val eventJson = JSONObject()
            eventJson.put("order_id", payInfo.orderId)
            var realPayType = if (payInfo.extraInfo == null) "" else payInfo.extraInfo["pay_type"] as String?
            // wx 统一记为 wechat
            realPayType = if ("wx" == realPayType) "wechat" else realPayType
            eventJson.put("pay_type", realPayType ?: "")
            eventJson.put("real_pay_amount", payInfo.realAmount)
            eventJson.put("real_pay_currency", payInfo.currency)
            eventJson.put("purchase_id", mPurchaseId)
            paySuccess(rocketPayInfo!!, eventJson)
        } catch (exception: JSONException) {
            Timber.tag(PAY_TAG).e(exception.localizedMessage)
        }
    }

    /**
     * Same pay_type rule as on success. The channel code is logged as a string, together with the
     * channel message and the purchase id.
     */
    private fun logPayFail(payInfo: ChannelPayResult, rocketPayInfo: RocketPayInfo?) {
        try {
            val eventJson = JSONObject()
            eventJson.put("order_id", payInfo.orderId)
            var realPayType = if (payInfo.extraInfo == null) "" else payInfo.extraInfo["pay_type"] as String?
            // wx 统一记为 wechat
            realPayType = if ("wx" == realPayType) "wechat" else realPayType
            eventJson.put("pay_type", realPayType ?: "")
            eventJson.put("error_code", payInfo.channelCode.toString())
            eventJson.put("error_msg", payInfo.channelMsg)
            eventJson.put("purchase_id", mPurchaseId)
            payFailed(rocketPayInfo!!, eventJson)
        } catch (exception: JSONException) {
            Timber.tag(PAY_TAG).e(exception.localizedMessage)
        }
    }

    /**
     * Each cloud pay event is mirrored to the cj_pay_log monitor. Its key/value pairs are copied
     * into a JSON object with the extra params_for_special key and sent through the main service's
     * sendLog with false as the first argument.
     */
    private fun sendPayEvent(action: String, params: Map<String, String>) {
        Timber.tag(PAY_TAG).d("onPayEvent:$action,$params")
        sendCjPayLog("onPayEvent:$action,$params")
        val data = JSONObject()
        try {
            if (params != null) {
                for ((key, value) in params) {
                    data.put(key, value)
                }
            }
            data.put("params_for_special", "xuanwu")
        } catch (ignore: JSONException) {
        }
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(false, action, data)
    }


    /**
     * Wraps the message in a JSON object under "message" and sends it as a cj_pay_log common log.
     * Nothing is sent if the monitor service is not registered.
     */
    private fun sendCjPayLog(message: String) {
        val data = JSONObject()
        try {
            data.put("message", message)
        } catch (ignore: JSONException) {
        }
        val sdkMonitorLogService = ModuleManager.getService(ISdkMonitorLogService::class.java)
        sdkMonitorLogService?.monitorCommonLog("cj_pay_log", data)
    }

    /**
     * Looked up once when the object is built, so a service registered later is never seen.
     */
    private val mTTCloudGamePayService: ITTCloudGamePayService? =
        ModuleManager.getService(ITTCloudGamePayService::class.java)

    /**
     * Set only on the Bsdk path, once per attempt. CreateOrderCallback reports creation success or
     * failure to whichever monitor is current when the reply arrives.
     */
    private var mCreateOrderMonitor: CreateOrderMonitor? = null

    /**
     * 通过反射创建渠道支付适配器
     */
    private fun initChannelAdapterPay() {
        // Loads the adapter class by name only when none is loaded yet, so repeated calls keep the
        // first instance. Any failure is printed and the field stays null.
        try {
            if (channelAdapterPay == null) {
                channelAdapterPay = Class
                    .forName("com.bytedance.ttgame.channel.adapter.ChannelAdapterPay")
                    .getConstructor().newInstance() as IChannelPay
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adapts the goods data source's untyped callback to the caller's typed one. callback must be
     * non-null, or the !! throws on either path.
     */
    private inner class GoodsQueryCallback(private val callback:IPayCallback<RocketGoods?>?) :
        ICallback<Any?> {
        override fun onFailed(obj: Any?) {
            val result = (obj as RocketGoods?)
            notifyGoodsFailed(result)
        }

        override fun onSuccess(obj: Any?) {
            val result = (obj as RocketGoods?)
            dispatchGoodsResult(result)
        }

        /**
         * 分发查询商品信息结果
         */
        private fun dispatchGoodsResult(goods: RocketGoods?) {
            // Success needs a non-null result flagged isSuccess with non-null rocketGoods.
            // Anything else, including null, is passed to onFailed unchanged.
            if (goods != null && goods.isSuccess && null != goods.rocketGoods) {
                callback!!.onSuccess(goods)
            } else {
                callback!!.onFailed(goods)
            }
        }

        private fun notifyGoodsFailed(goods: RocketGoods?) {
            callback!!.onFailed(goods)
        }
    }

    /**
     * A nested class without an inner reference, so it does not hold on to PayService. It logs the
     * channel's init code and forwards code and result to the wrapped callback when there is one.
     */
    private class ChannelInitCallback(private val callback: IChannelCallback<String>?) :
        IChannelCallback<String?> {

        override fun onResult(code: Int, result: String?) {
            this.notifyInitResult(code, result)
        }

        /**
         * 通知Callback初始化结果
         */
        private fun notifyInitResult(code: Int, result: String?) {

            Timber.tag(PAY_TAG).d("渠道初始化结果: code: $code")
            callback?.onResult(code, result)
        }
    }
}
