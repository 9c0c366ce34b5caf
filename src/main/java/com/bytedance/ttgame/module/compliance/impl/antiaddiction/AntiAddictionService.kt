/*
 * Runs the anti-addiction heartbeat while the app process is in the foreground. init hooks process
 * lifecycle events to start and stop it. start launches a main-thread coroutine around a ticker,
 * and each tick sends the play time through updateTime when a user is logged in. stop and start
 * share elapsedTime and tickerTimestamp, so an interval cut short by backgrounding resumes with
 * only its remaining time. The server's latest status is cached in mStatus and handed to listeners
 * by updateTime, getLatestStatus and getServiceStatus. Each public method brackets its work with
 * moduleApiMonitor enter and exit calls, including on early returns.
 */
package com.bytedance.ttgame.module.compliance.impl.antiaddiction

import android.app.Activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.library.api_common.annotations.InternalApi
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.compliance.api.antiaddiction.AntiAddictionStatus
import com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService
import com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener
import com.bytedance.ttgame.module.compliance.impl.antiaddiction.entity.AntiAddictionResponse
import com.bytedance.ttgame.rocketapi.account.IAccountService

import gsdk.impl.compliance.antiaddiction.AntiAddictionApi
import gsdk.impl.compliance.antiaddiction.AntiAddictionData
import gsdk.impl.compliance.antiaddiction.AntiAddictionReporter

import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ticker

class AntiAddictionService : IAntiAddictionService {
    /**
     * Every public method reports enter and exit with the same module, interface, class, method
     * and type strings. Each early return calls onApiExit first, so the two calls stay paired.
     */
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * The running heartbeat coroutine. start replaces it, start and stop cancel it, and isActive
     * reads it.
     */
    private var mJob : Job? = null

    /**
     * Milliseconds of the current interval already used before the last stop. It grows across
     * several stops and is reset to 0 only at a tick. With a 150 s interval and a stop 40 s after
     * the last tick, it holds 40000, and the next start waits 110000 ms.
     */
    private var elapsedTime : Long = 0
    /**
     * Start time of the current interval, either the ticker's creation or the last tick. It is
     * null while stopped, so a repeated stop adds no time.
     */
    private var tickerTimestamp : Long? = null
    /**
     * Last status the server returned. It starts as code 0 with an empty message and is
     * overwritten by updateTime and getServiceStatus.
     */
    private var mStatus : AntiAddictionStatus = AntiAddictionStatus(0, "")
    /**
     * Default listener. updateTime notifies it, and getLatestStatus falls back to it when no
     * listener is passed.
     */
    private var mStatusListener : IAntiAddictionStatusListener? = null

    /**
     * Heartbeat period in seconds. It is also sent as the duration of a regular heartbeat.
     * getLocalSettings may replace it before each start.
     */
    private var mInterval = 150
    /**
     * Set by start(0). The next logged-in tick sends update_type 1 without a duration and then
     * clears it.
     */
    private var isFirstHeartBeat : Boolean = false

    /**
     * Registers a process-wide lifecycle observer and does not start the heartbeat itself. From
     * then on ON_START resumes the heartbeat and ON_STOP pauses it.
     */
    @InternalApi
    @ExperimentalCoroutinesApi
    @ObsoleteCoroutinesApi
    override fun init() {
        moduleApiMonitor.onApiEnter("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "init",
            emptyArray(),
            "void")
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onForeground() {
                mLogger.i("init", "onForeground")
                // An already running heartbeat is left alone. Otherwise start(null) derives its
                // first delay from elapsedTime, so the interval interrupted by backgrounding
                // continues.
                if (!isActive()) {
                    start(null)
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onBackground() {
                mLogger.i("init", "onBackground")
                // Adds the foreground time to elapsedTime before cancelling, so the next ON_START
                // waits only for the remainder.
                stop()
            }
        })
        moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "init",
            emptyArray(),
            "void")
    }

    /**
     * Cancels any previous heartbeat and launches a new one. A null initialDelay resumes from
     * elapsedTime, and 0 fires immediately and marks the first heartbeat. The call does nothing
     * when the config flag is off.
     */
    @InternalApi
    @ExperimentalCoroutinesApi
    @ObsoleteCoroutinesApi
    override fun start(initialDelay: Long?) {
        moduleApiMonitor.onApiEnter("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "start",
            arrayOf("java.lang.Long"),
            "void")

        if (!isNeedAntiAddiction) {
            moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
                "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
                "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
                "start",
                arrayOf("java.lang.Long"),
                "void")
            return
        }

        // Only an explicit 0 marks the first heartbeat. Lifecycle restarts pass null and keep the
        // current flag.
        if (initialDelay != null && initialDelay == 0L) {
            isFirstHeartBeat = true
        }
        // Refreshes mInterval before it is read for the delay and the period below.
        getLocalSettings()
        // Only one ticker loop runs at a time, because the old job is cancelled first.
        mJob?.cancel()
        // ExceptionLogger logs any exception that escapes the loop, such as a missing account
        // service. The loop then ends.
        mJob = CoroutineScope(Dispatchers.Main).launch(ExceptionLogger(CoroutineExceptionHandler.Key, this)) {
            // If initialDelay is null and mInterval is 150 with elapsedTime 30000, the first tick
            // comes after 150000 - 30000 = 120000 ms.
            val delayMillis = initialDelay ?: (mInterval * 1000L - elapsedTime)
            mLogger.i("start", "delayMillis $delayMillis")
            // Ticks every mInterval seconds after the first delay. A later settings change takes
            // effect only on the next start.
            val ticker = ticker(delayMillis = mInterval * 1000L, initialDelayMillis = delayMillis)
            // Cancelling the ticker channel stops its producer. Without this, the ticker would
            // keep running after stop or a restart cancels the job.
            coroutineContext[Job]?.invokeOnCompletion { ticker.cancel() }
            // Begins the interval that stop measures against.
            tickerTimestamp = System.currentTimeMillis()
            // Each receive suspends until the next tick. Cancelling the job ends the loop.
            while (!ticker.isClosedForReceive) {
                ticker.receive()
                // a new interval starts at this tick
                elapsedTime = 0
                tickerTimestamp = System.currentTimeMillis()
                // check login & update time
                val accountApi = ModuleManager.getService(IAccountService::class.java)!!
                // Without a login the tick sends nothing, but the interval has still been reset
                // above.
                if (accountApi.isLogin) {
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map[KEY_SOURCE] = 1
                    // if it's first heartbeat request and update_type set 1
                    if (isFirstHeartBeat) {
                        isFirstHeartBeat = false
                        map[KEY_UPDATE_TYPE] = 1
                    } else {
                        // otherwise set 2
                        map[KEY_UPDATE_TYPE] = 2
                        // A regular heartbeat reports the full interval in seconds, because the
                        // request is sent only at a tick.
                        map[KEY_DURATION] = mInterval
                    }
                    // Switches to IO only to enqueue the request. The result arrives later in the
                    // callback, so the loop does not wait for the server.
                    updateTime(map)
                } else {
                    mLogger.w("start", "not login")
                }
            }
        }

        moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "start",
            arrayOf("java.lang.Long"),
            "void")
    }

    /**
     * Adds the time since the interval began to elapsedTime, then cancels the job. Calling it when
     * already stopped only cancels again and adds no time.
     */
    @InternalApi
    override fun stop() {
        moduleApiMonitor.onApiEnter("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "stop",
            emptyArray(),
            "void")
        // A timestamp 25000 ms old with elapsedTime 10000 gives 35000.
        tickerTimestamp?.let {
            elapsedTime += System.currentTimeMillis() - it
            tickerTimestamp = null
            mLogger.i("stop", "elapsedTime $elapsedTime")
        }
        mJob?.cancel()
        moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "stop",
            emptyArray(),
            "void")
    }

    /**
     * Reflects only the coroutine job. It is false before the first start and after stop.
     */
    @InternalApi
    override fun isActive(): Boolean {
        moduleApiMonitor.onApiEnter("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "isActive",
            emptyArray(),
            "boolean")
        val isActive = mJob?.isActive ?: false
        moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "isActive",
            emptyArray(),
            "boolean")
        return isActive
    }

    /**
     * Hands the cached status to a listener without a network call. The passed listener is
     * preferred over the stored one. The statistics event is sent even when the feature is off.
     */
    override fun getLatestStatus(activity: Activity?, listener: IAntiAddictionStatusListener?) {
        moduleApiMonitor.onApiEnter("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "getLatestStatus",
            arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener"),
            "void")

        val apiService = ModuleManager.getService(IMainInternalService::class.java)!!
        apiService.sendItfStatistics("getLatestAntiAddictionStatus", null)
        if (!isNeedAntiAddiction) {
            moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
                "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
                "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
                "getLatestStatus",
                arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener"),
                "void")
            return
        }

        if (mStatus == null) {
            onChanged(listener ?: mStatusListener, AntiAddictionStatus(0, ""))
            moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
                "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
                "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
                "getLatestStatus",
                arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener"),
                "void")
            return
        }

        mLogger.i("getLatestStatus", mStatus.toString())
        // The status is reported only when it carries a message, and the listener is notified in
        // either case.
        if (mStatus.message.isNotEmpty()) {
            AntiAddictionReporter.report(mStatus.code, false, mStatus.message)
        }
        onChanged(listener ?: mStatusListener, mStatus)
        moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "getLatestStatus",
            arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener"),
            "void")
    }

    override fun setEnableAlert(enabled : Boolean) {
        moduleApiMonitor.onApiEnter("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "setEnableAlert",
            arrayOf("boolean"),
            "void")
        moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "setEnableAlert",
            arrayOf("boolean"),
            "void")
    }

    /**
     * Records a statistics event, then stores the listener for later updates. Passing null clears
     * it.
     */
    override fun setStatusChangedListener(listener: IAntiAddictionStatusListener?) {
        moduleApiMonitor.onApiEnter("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "setStatusChangedListener",
            arrayOf("com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener"),
            "void")
        val apiService = ModuleManager.getService(IMainInternalService::class.java)!!
        apiService.sendItfStatistics("registerAntiAddictionStatusListener", null)
        mStatusListener = listener
        moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "setStatusChangedListener",
            arrayOf("com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener"),
            "void")
    }

    override fun getStatusChangedListener(): IAntiAddictionStatusListener? {
        moduleApiMonitor.onApiEnter("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "getStatusChangedListener",
            emptyArray(),
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener")
        val statusChangedListener = mStatusListener
        moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "getStatusChangedListener",
            emptyArray(),
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener")
        return statusChangedListener
    }

    /**
     * Sends one heartbeat asynchronously. On a successful response with data, it stores the
     * server's code and message in mStatus. The stored listener is notified only when the message
     * is non-empty.
     */
    internal suspend fun updateTime(params: Map<String, Any>) = withContext(Dispatchers.IO) {
        mLogger.d("updateTime", params.toString())
        mApi.reportPlayTime(true, params).enqueue(object : Callback<AntiAddictionResponse> {
            override fun onResponse(call: Call<AntiAddictionResponse>?, response: SsResponse<AntiAddictionResponse>?) {
                if (response != null) {
                    val body = response.body()
                    if (body != null && body.isSuccess && body.data != null) {
                        val data: AntiAddictionData = body.data
                        mLogger.d("updateTime", data.toString())
                        // The status is cached even with an empty message, so getLatestStatus
                        // returns the latest code.
                        mStatus = AntiAddictionStatus(data.getCode(), data.getMessage() ?: "")
                        if (!data.getMessage().isNullOrEmpty()) {
                            AntiAddictionReporter.report(data.getCode(), false, data.getMessage())
                            onChanged(mStatusListener, mStatus)
                        }
                        return
                    }
                }
                // A null response, a null body, an unsuccessful body or a body without data all
                // end here with only a log entry.
                mLogger.e("updateTime", "code: ${response?.body()?.code}, message: ${response?.body()?.message}")
            }

            override fun onFailure(call: Call<AntiAddictionResponse>?, t: Throwable?) {
                mLogger.e("updateTime", t?.localizedMessage)
            }
        })
    }

    /**
     * A null listener is ignored, so callers may pass the stored listener without checking it.
     */
    private fun onChanged(listener: IAntiAddictionStatusListener?, status: AntiAddictionStatus) {
        listener?.onChanged(status)
    }

    /**
     * Formats a string resource from the application context with the given arguments.
     */
    private fun getString(id: Int, vararg strings: String): String {
        val appApi = ModuleManager.getService(IMainInternalService::class.java)!!
        val context = appApi.appContext
        return context.resources.getString(id, *strings)
    }

    /**
     * Reads the interval from the cached settings JSON. optInt gives 0 for a missing or
     * non-numeric key, and 0 keeps the current value. A missing cache service or object also
     * leaves the interval unchanged.
     */
    private fun getLocalSettings() {
        val cacheService = ModuleManager.getService(ICacheService::class.java)
        cacheService?.let {
            val jsonObject = it.optJsonObject(SETTINGS_ID)
            if (jsonObject != null) {
                val interval = jsonObject.optInt("interval")
                if (interval != 0) {
                    mInterval = interval
                }
            }
        }
    }

    /**
     * Makes a one-off status query that always answers the given listener, without touching the
     * heartbeat timing. When the feature is off, the listener gets code 0 with a fixed message. A
     * successful response gives the server's status, which is also cached. Any other outcome gives
     * code -1 with a fixed message.
     */
    override fun getServiceStatus(activity: Activity?, listener: IAntiAddictionStatusListener) {
        moduleApiMonitor.onApiEnter("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "getServiceStatus",
            arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener"),
            "void")
        if (!isNeedAntiAddiction) {
            onChanged(listener, AntiAddictionStatus(0, "未开启防沉迷"))
            moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
                "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
                "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
                "getServiceStatus",
                arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener"),
                "void")
            return
        }

        // The query uses update_type 1 and duration 0, the same form as a first heartbeat but with
        // an explicit zero duration.
        val map: MutableMap<String, Any> = LinkedHashMap()
        map[KEY_SOURCE] = 1
        map[KEY_UPDATE_TYPE] = 1
        map[KEY_DURATION] = 0
        mApi.reportPlayTime(true, map).enqueue(object : Callback<AntiAddictionResponse> {
            override fun onResponse(call: Call<AntiAddictionResponse>?, response: SsResponse<AntiAddictionResponse>?) {
                if (response != null) {
                    val body = response.body()
                    if (body != null && body.isSuccess && body.data != null) {
                        val data: AntiAddictionData = body.data
                        mLogger.d("getServiceStatus", data.toString())
                        mStatus = AntiAddictionStatus(data.getCode(), data.getMessage() ?: "")
                        if (!data.getMessage().isNullOrEmpty()) {
                            AntiAddictionReporter.report(data.getCode(), false, data.getMessage())
                        }
                        // The listener is notified unlike in updateTime, even when the message is
                        // empty.
                        onChanged(listener, mStatus)
                        return
                    }
                }
                onChanged(listener, AntiAddictionStatus(-1, "获取防沉迷信息失败"))
                mLogger.e("getServiceStatus", "code: ${response?.body()?.code}, message: ${response?.body()?.message}")
            }

            override fun onFailure(call: Call<AntiAddictionResponse>?, t: Throwable?) {
                onChanged(listener, AntiAddictionStatus(-1, "获取防沉迷信息失败"))
                mLogger.e("getServiceStatus", t?.localizedMessage)
            }
        })

        moduleApiMonitor.onApiExit("compliance:impl:antiaddiction",
            "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService",
            "com.bytedance.ttgame.module.compliance.impl.antiaddiction.AntiAddictionService",
            "getServiceStatus",
            arrayOf("android.app.Activity", "com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionStatusListener"),
            "void")
    }

    /**
     * Built on first use by AntiAddictionApiProvider and reused afterwards.
     */
    private val mApi: AntiAddictionApi by lazy(AntiAddictionApiProvider)
    /**
     * Internal so that ExceptionLogger can log through the same logger.
     */
    internal val mLogger: IModuleLogger by lazy(AntiAddictionLoggerProvider)

    /**
     * The config flag is read once, on the first call to start, getLatestStatus or
     * getServiceStatus. Later config changes are not seen by this instance.
     */
    private val isNeedAntiAddiction: Boolean by lazy(NeedAntiAddictionProbe)

    companion object {
        // The key under which getLocalSettings looks up the cached settings JSON.
        const val SETTINGS_ID = "gsdk_antiaddiction_config"
        const val TAG = "{gsdk_antiaddiction}"

        // The parameter names of the play-time request. source is always 1, update_type is 1 or 2,
        // and duration is in seconds.
        const val KEY_SOURCE = "source"
        const val KEY_UPDATE_TYPE = "update_type"
        const val KEY_DURATION = "duration"
    }
}
