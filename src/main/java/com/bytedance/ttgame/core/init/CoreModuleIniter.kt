/*
 * Drives SDK core start-up: cache, boot manager, network, Timber, the AppLog/TeaAgent event
 * pipeline and the steps that wait for a device id. initDid registers a device-registration
 * listener and then initialises AppLog. Each listener event may hand a did to initAfterDidReady.
 * That method moves the work onto executor 3 when it is called off the main looper, and a flag
 * lets the after-did steps complete at most once. Those steps start the monitor service, raise a
 * boot trigger, send a backend launch event and report the did to the caller's callback. Most
 * methods read sdkConfig from ICoreInternalService, so that service must be registered first, and
 * one-shot work is guarded by two Boolean flags and an AtomicBoolean held in this object.
 */
package com.bytedance.ttgame.core.init

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.bytedance.common.utility.k
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.applog.ApplogUtils
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.net.TTNetUtil
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.boot_manager.BootConfig
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.boot_manager.IBootTaskMonitor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.rocketapi.callback.ILibLoader
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.EventVerify
import com.ss.android.common.applog.TeaAgent
import com.ss.android.common.applog.TeaConfigBuilder
import com.ss.android.common.util.d
import com.ss.android.deviceregister.g
import gsdk.impl.main.DEFAULT.TeaAgentAdapter
import gsdk.impl.core.DEFAULT.NetworkInitializer
import gsdk.impl.core.DEFAULT.SdkAppContext
import gsdk.impl.core.DEFAULT.UrlConfigHolder
import gsdk.impl.main.DEFAULT.SdkInitializer.AppLogEncryptConfig
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

object CoreModuleIniter {

    const val LAUNCH_BACKEND = "backend"
    const val LAUNCH_FRONTEND = "frontend"

    /**
     * initNet sets this through compareAndSet, so NetworkInitializer.init runs once even when
     * several threads call at the same time.
     */
    private val networkInit = AtomicBoolean(false)
    /**
     * Becomes true only at the end of doInitAfterDidReadyOnMainThread; an empty did or an
     * exception before that point leaves it false, so a later device event tries again.
     */
    private var afterDidInited: Boolean = false
    /**
     * Set as the last state change in initAfterAppLog's sequence; if any earlier step throws, it
     * stays false and the next call repeats every step.
     */
    private var appLogInited: Boolean = false
    /**
     * Holds the listener that initDid passes to g.a, keeping a reference to it in this object;
     * each initDid call overwrites it.
     */
    private var onDeviceConfigUpdateListener: g.a_2? = null

    /**
     * Any failure is caught and only logged, including the exception !! throws when ICacheService
     * is missing, so start-up continues without a cache.
     */
    fun initCache(context: Context) {
        try {
            ModuleManager.getService(ICacheService::class.java)!!.init(context)
        } catch (t: Throwable) {
            Log.w("gsdk_init", "init cache failed")
        }
    }

    /**
     * Reads the downgrade switch from the cached gsdk_middleware JSON, builds a BootConfig around
     * three scheduler executors, then configures BootManager before asking it to load its boot
     * tasks.
     */
    fun initBootManager(app: Context, sdkConfig: SdkConfig) {
        var bootManagerDowngrade = false
        // A missing service, a missing gsdk_middleware object, a missing key or any thrown error
        // all leave bootManagerDowngrade false.
        try {
            val cacheService = ModuleManager.getService(ICacheService::class.java)
            if (cacheService != null) {
                val value = cacheService.optJsonObject("gsdk_middleware")
                if (value != null) {
                    bootManagerDowngrade = value.optBoolean("boot_manager_downgrade", false)
                }
            }

        } catch (t: Throwable) {
            Log.w("gsdk_init", "fetch boot manager downgrade switch failed $t")
        }
        // Executor indexes 3, 2 and 4 from SchedulerService fill the main, serial and idle slots;
        // each cast throws if its index yields something that is not an Executor.
        val builder = BootConfig.Builder()
            .mainExecutor(
                SchedulerService.getInstance()
                    .getExecutor(3) as Executor
            )
            .serialExecutor(
                SchedulerService.getInstance()
                    .getExecutor(2) as Executor
            )
            .idleExecutor(
                SchedulerService.getInstance()
                    .getExecutor(4) as Executor
            )
            .context(app)
            .sdkConfig(sdkConfig)
            .downgrade(bootManagerDowngrade)
            .setTaskMonitorImpl(object : IBootTaskMonitor {
                // Only logs each finished boot task's name, cost and thread values under the
                // BootManager tag.
                override fun finishInit(
                    name: String,
                    costInMs: Long,
                    runThread: Int,
                    curProcess: Int
                ) {
                    Timber.tag("BootManager")
                        .d("name = $name, cost = $costInMs, trigger = $curProcess, run = $runThread")
                }
            })
            .build()
        BootManager.getInstance().config(builder)
        BootManager.getInstance().loadBootTasks()
    }

    /**
     * Runs once sdkConfig is available: it sets up channel constants, the config service,
     * ApplogUtils and I18n, then the TeaAgent holder, and finally TTNet with its AppLog callbacks.
     */
    fun initAfterConfigReady(app: Context) {
        val sdkConfig = ModuleManager.getService(ICoreInternalService::class.java)!!.sdkConfig
        ModuleManager.setDebug(ModuleManager.getService(ICoreInternalService::class.java)!!.isDebug)
        ChannelConstants.init(sdkConfig)
        ModuleManager.getService(IGameSdkConfigService::class.java)!!.init(app)
        ApplogUtils.init(app, sdkConfig)
        I18nUtils.init(app, sdkConfig)

        // addCommonParams below reads the TeaAgent from this holder, so the holder is initialised
        // before TTNet receives its context.
        BaseAppLogContextHolder.getInstance().init(TeaAgentAdapter())
        // The operator string from TelephonyManager is passed to TTNetUtil.init as is, with no
        // check for an empty value.
        val operatorStr: String =
            (app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
        TTNetUtil.init(app, operatorStr, sdkConfig)
        // Each callback delegates to ApplogUtils, except addCommonParams, which is answered by the
        // TeaAgent that the holder returns.
        TTNetUtil.setAppLogInfoContext(object : TTNetUtil.AppLogInfoContext {
            override fun getCustomHeaders(): Bundle? {
                return ApplogUtils.getCustomHeaders()
            }

            override fun getAppsFlyerUID(context: Context): String? {
                return ApplogUtils.getAppsFlyerUID(context)
            }

            override fun getAdjustDid(): String? {
                return ApplogUtils.getAdjustDid()
            }

            override fun addCommonParams(url: String?, isApi: Boolean): String {
                return BaseAppLogContextHolder.getInstance().fetchTeaAgent()
                    .addCommonParams(url, isApi)
            }
        })
    }

    /**
     * Plants the tree only when no tree exists, so repeated calls do not duplicate log output.
     */
    fun initTimber() {
        if (Timber.treeCount() == 0) {
            Timber.plant(object : Timber.DebugTree() {
                // Prefixes the tag with the thread name. For example, a message tagged gsdk_init
                // on thread main is logged under the tag <main> gsdk_init, and a null tag becomes
                // an empty string after the prefix.
                override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                    super.log(priority, "<" + Thread.currentThread().name + "> " + (tag
                        ?: ""), message, t)
                }

                override fun createStackElementTag(element: StackTraceElement): String {
                    val tag = super.createStackElementTag(element)
                    return "$tag(Line ${element!!.lineNumber})"
                }
            })
        }
    }

    /**
     * Returns early when the steps already ran or the did is empty. Otherwise it initialises the
     * monitor with the did and sdkConfig, raises boot trigger 2 and sends the backend launch
     * event, then reports the did with code 0 to the callback.
     */
    private fun doInitAfterDidReadyOnMainThread(
        did: String,
        callback: ICallback<SdkEngineCallback?>
    ) {
        if (afterDidInited) {
            return
        }
        if (TextUtils.isEmpty(did)) {
            Timber.tag("gsdk_init").d("init after did ready fail, because did is empty")
            return
        }
        val sdkConfig = ModuleManager.getService(ICoreInternalService::class.java)!!.sdkConfig
        ModuleManager.getService(ISdkMonitorLogService::class.java)!!.initMonitor(
            SdkCoreData.appContext,
            did,
            sdkConfig,
            null,
            object : ISdkMonitorLogService.DataProvider {
                // Returns AppLog's session key at the time the monitor asks for it, not a value
                // captured at init.
                override fun provideSessionId(): String? {
                    return AppLog.getSessionKey()
                }
            })
        BootManager.getInstance().onTrigger(2)
        Timber.tag("gsdk_init").d("initMonitor")
        Timber.tag("gsdk_init").d("基础服务初始化成功, did is = $did")

        sendLaunch(LAUNCH_BACKEND)
        val sdkEngineCallback = SdkEngineCallback()
        sdkEngineCallback.did = did
        sdkEngineCallback.code = 0
        // The flag is set only after onSuccess returns. An exception from the callback leaves it
        // false, so the steps, including the launch event, run again on the next device event.
        callback.onSuccess(sdkEngineCallback)
        afterDidInited = true
    }

    /**
     * On the main looper the work runs inline. Otherwise it is posted to executor 3 of
     * ICoreInternalService, and if that service or executor is null the call does nothing.
     */
    fun initAfterDidReady(did: String, callback: ICallback<SdkEngineCallback?>) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ModuleManager.getService(ICoreInternalService::class.java)
                ?.getExecutor(3)
                ?.execute(object : Runnable {
                    override fun run() {
                        Timber.tag("gsdk_init").d("Not invoke from main Thread")
                        doInitAfterDidReadyOnMainThread(did, callback)
                    }

                })
        } else {
            Timber.tag("gsdk_init").d("invoke from main Thread")
            doInitAfterDidReadyOnMainThread(did, callback)
        }
    }

    /**
     * Raises boot trigger 16 whenever both the server device id and the install id are non-empty;
     * it keeps no record, so every listener event that finds both ids raises it again.
     */
    private fun tryStartBootTaskAfterDeviceIdGot() {
        val did = TeaAgent.getServerDeviceId()
        val iid = TeaAgent.getInstallId()
        if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(iid)) {
            Timber.tag("gsdk_init").d("both got did = $did, iid = $iid")
            BootManager.getInstance().onTrigger(16)
        }
    }

    /**
     * Registers the device listener before AppLog is initialised, so the listener is already in
     * place when AppLog starts. app must be an Application, otherwise the cast throws
     * ClassCastException.
     */
    fun initDid(app: Context, callback: ICallback<SdkEngineCallback?>) {
        onDeviceConfigUpdateListener = object : g.a_2 {
            // A non-empty did from registration goes straight to initAfterDidReady; the boot
            // trigger check runs either way.
            override fun onDeviceRegistrationInfoChanged(did: String, iid: String) {
                if (!TextUtils.isEmpty(did)) {
                    initAfterDidReady(did, callback)
                }
                tryStartBootTaskAfterDeviceIdGot()
            }

            // When the remote config changed, the current server did is used even if it is still
            // empty. In that case doInitAfterDidReadyOnMainThread logs and returns without setting
            // its flag.
            override fun onRemoteConfigUpdate(changed: Boolean, success: Boolean) {
                if (changed) {
                    initAfterDidReady(TeaAgent.getServerDeviceId(), callback)
                }
                tryStartBootTaskAfterDeviceIdGot()
            }

            // A successful local load passes on the stored server did; on failure only the trigger
            // check runs.
            override fun onDidLoadLocally(success: Boolean) {
                if (success) {
                    initAfterDidReady(TeaAgent.getServerDeviceId(), callback)
                }
                tryStartBootTaskAfterDeviceIdGot()
            }

        }
        g.a(onDeviceConfigUpdateListener)
        val application = app as Application
        initAppLog(
            application
        )
        application.registerActivityLifecycleCallbacks(
            LifecycleCallbackAdapter()
        )
    }

    /**
     * Loads the Encryptor library and routes AppLog's logging and network traffic through SDK
     * services. It then builds and applies the TeaAgent config, enables event verification when a
     * host is stored, and schedules AppLogDelayedTask.
     */
    private fun initAppLog(context: Context) {
        if (appLogInited) {
            return
        }
        val libraryLoader: ILibLoader? =
            ModuleManager.getService(ICoreInternalService::class.java)?.libraryLoader
        if (libraryLoader != null) {
            // A load failure is logged and ignored, so AppLog still initialises without the
            // library.
            try {
                libraryLoader.loadLibrary("Encryptor")
            } catch (t: Throwable) {
                Timber.e("loadLibrary Encryptor error:" + t.cause + " " + t.localizedMessage)
            }
        }
        val sdkConfig = ModuleManager.getService(ICoreInternalService::class.java)!!.sdkConfig

        // The debug flag in sdkConfig chooses between the two log levels passed to Logger.
        com.bytedance.common.utility.Logger.setLogLevel(if (sdkConfig.mIsDebug) 2 else 6)

        AppLog.addSessionHook(SdkCoreData.getInstance())

        val logService = ModuleManager.getService(IGLogService::class.java)!!
        // Each of the five methods maps to the matching logService level under the AppLog tag;
        // null messages are dropped and the throwable is never forwarded.
        AppLog.setLogger(object : d {
            override fun a(msg: String?, throwable: Throwable?) {
                if (msg != null) {
                    logService.v("AppLog", msg)
                }
            }

            override fun b(msg: String?, throwable: Throwable?) {
                if (msg != null) {
                    logService.d("AppLog", msg)
                }
            }

            override fun c(msg: String?, throwable: Throwable?) {
                if (msg != null) {
                    logService.i("AppLog", msg)
                }
            }

            override fun d(msg: String?, throwable: Throwable?) {
                if (msg != null) {
                    logService.w("AppLog", msg)
                }
            }

            override fun e(msg: String?, throwable: Throwable?) {
                if (msg != null) {
                    logService.e("AppLog", msg)
                }
            }
        })

        val gsdkNetworkClient = ModuleManager.getService(INetService::class.java)!!
            .newTTLogNetworkClient(context)
        // Every request method forwards to gsdkNetworkClient and drops options, except
        // postDataStream, which passes one options value on and passes false when options is null.
        k.setDefault(object : k() {
            @Throws(Exception::class)
            override fun get(
                url: String?,
                headers: Map<String, String>?,
                options: k.a_2?
            ): String? {
                return gsdkNetworkClient.get(url, headers)
            }

            override fun post(
                url: String?,
                params: List<Pair<String, String>>?,
                headers: Map<String, String>?,
                options: k.a_2?
            ): String? {
                return gsdkNetworkClient.post(url, params, headers)
            }

            override fun post(
                url: String?,
                content: ByteArray?,
                headers: Map<String, String>?,
                options: k.a_2?
            ): String? {
                return gsdkNetworkClient.post(url, content, headers)
            }

            override fun postDataStream(
                url: String?,
                content: ByteArray?,
                headers: Map<String, String>?,
                options: k.a_2?
            ): ByteArray? {
                return gsdkNetworkClient.postDataStream(
                    url,
                    content,
                    headers,
                    options?.a ?: false
                )
            }
        })

        // 初始化 applog
        val config =
            TeaConfigBuilder.create(
                context,
                true,
                UrlConfigHolder
                    .getUrlConfig(),
                SdkAppContext(
                    context,
                    sdkConfig
                )
            )
                .setEncryptConfig(AppLogEncryptConfig(context))
                .setReleaseBuild("XXXX")
                .setAnonymous(true)
                .build()
        AppLog.mLaunchFrom = 1
        AppLog.setFakePackage(sdkConfig.packageName)
        TeaAgent.init(config)

        // The verification URL and the enable flag come from the same event_send_host preference,
        // so verification is on only when a non-empty host is stored. With no stored value, the
        // URL is set to an empty string and verification stays off.
        EventVerify.inst().setEventVerifyUrl(
            SpUtil.getSharedPreferences(
                "event_send_host", context, ""
            )
        )
        EventVerify.inst().setEnable(isCheckApplog(context))

        // AppLogDelayedTask runs on the scheduled executor 10000 ms, that is ten seconds, after
        // this point.
        SchedulerService.getInstance().getScheduledExecutor().schedule(
            AppLogDelayedTask(
                context
            ), 10000, TimeUnit.MILLISECONDS
        )

        appLogInited = true

        Timber.tag("gsdk_init").d("init app log success")
    }

    /**
     * True only when the event_send_host preference holds a non-empty string; a null context is
     * passed straight to SpUtil.
     */
    private fun isCheckApplog(context: Context?): Boolean {
        val applogPath = SpUtil.getSharedPreferences(
            "event_send_host", context,
            ""
        )
        return !TextUtils.isEmpty(applogPath)
    }

    /**
     * Builds the launch JSON and sends it as a launch log. For example, sendLaunch(LAUNCH_BACKEND)
     * with an empty login id sends launch_type backend, growth_deepevent 1 and login_id ____.
     */
    fun sendLaunch(launchType: String) {
        val launch_json = JSONObject()
        try {
            launch_json.put("launch_type", launchType)
            launch_json.put("growth_deepevent", "1")
            val loginId = ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginId
            launch_json.put(
                "login_id",
                if (loginId.isNotEmpty()) ModuleManager.getService(IGameSdkConfigService::class.java)!!.loginId else "____"
            )
        } catch (e: JSONException) {
            // After a JSONException the fields already put are kept, and the event is still logged
            // and sent.
            Timber.e("send launch log error:" + e.cause + " " + e.localizedMessage)
        }

        Timber.tag("AppLog").d("send mgame_launch event, params: %s", launch_json)
        // If ICoreInternalService is missing, the event is silently not sent.
        ModuleManager.getService(ICoreInternalService::class.java)
            ?.sendLog("launch", launch_json)
    }

    /**
     * Only the first caller across all threads runs NetworkInitializer.init; later calls return
     * without logging.
     */
    fun initNet(app: Context) {
        if (networkInit.compareAndSet(false, true)) {
            Log.d("gsdk_init", "init network")
            NetworkInitializer.init(app)
        }
    }

    /**
     * The cache update is skipped when ICacheService is missing, but the log line is written
     * either way.
     */
    fun updateCache() {
        ModuleManager.getService(ICacheService::class.java)?.update()
        Log.d("gsdk_init", "cache update")
    }
}
