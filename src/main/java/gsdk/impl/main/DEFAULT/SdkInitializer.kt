/*
 * Drives the SDK's startup in stages, from recording the launch time through device registration
 * to reporting when initialization is done. initServices reads the config from
 * IMainInternalService and sets up channel constants, utilities and TTNet. initDeviceRegistration
 * registers a DeviceRegisterListener, stamps initDidTime and runs initAppLog. The listener sends
 * each device id it gets to onDidReady, which runs the synchronized completeInit either inline on
 * the main thread or on an executor. completeInit does its one-time work, sends the launch log
 * with the timing span and reports success to the caller. The flags and timestamps below are
 * shared state across these calls, and they keep the one-time steps from running twice.
 */
package gsdk.impl.main.DEFAULT

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.util.Pair

import com.bytedance.applog.monitor.IMonitorUploader
import com.bytedance.applog.monitor.ReportData
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.k
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.applog.ApplogUtils
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.init.CoreModuleIniter
import com.bytedance.ttgame.core.init.LifecycleCallbackAdapter
import com.bytedance.ttgame.core.init.SdkEngineCallback
import com.bytedance.ttgame.core.monitor.MonitorManager
import com.bytedance.ttgame.core.net.TTNetUtil
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.INetService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.log.LogManager
import com.bytedance.ttgame.main.internal.log.ReleaseTree
import com.bytedance.ttgame.main.internal.log.ThreadAwareDebugTree
import com.bytedance.ttgame.main.internal.net.INetworkClient
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.boost.api.IBoostService
import com.bytedance.ttgame.module.gpm.api.IGPMService
import com.bytedance.ttgame.module.loccom.impl.LocationCommon
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.AppLogMonitor
import com.ss.android.common.applog.EventVerify
import com.ss.android.common.applog.TeaAgent
import com.ss.android.common.applog.TeaConfigBuilder
import com.ss.android.common.lib.AppLogNewUtils
import com.ss.android.common.util.d
import com.ss.android.deviceregister.g
import gsdk.impl.core.DEFAULT.UrlConfigHolder
import gsdk.impl.core.DEFAULT.SdkAppContext

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Handles all initialization logic for the SDK core components
 */
object SdkInitializer {

    // ===============================
    // Constants
    // ===============================
    private const val TAG = "gsdk_init"
    /**
     * Sent as the launch_type field when completeInit calls sendLaunchLog.
     */
    private const val APP_LAUNCH_LOG = "backend"

    // ===============================
    // State Management
    // ===============================
    private var basicInitDone = false
    /**
     * Set only at the end of initAppLog. If a step before that throws, the next call runs the
     * whole setup again instead of returning early.
     */
    private var appLogInited = false
    /**
     * Makes UG data initialization run at most once, in CN flavor, once a non-blank install id
     * exists. completeInit checks it even after basicInitDone is set.
     */
    private var installIdHandled = false
    /**
     * Wall-clock milliseconds taken in initDeviceRegistration, used as the start of the did_time
     * span. It stays 0 if that method never ran.
     */
    private var initDidTime: Long = 0
    /**
     * Overwritten on every completeInit call that gets past basicInitDone, including calls with an
     * empty did. So it holds the time of the last attempt.
     */
    private var getDidTime: Long = 0
    /**
     * Keeps the registered listener referenced from this object after it is handed to g.a.
     */
    private var deviceRegisterListener: g.a_2? = null
    /**
     * Measured with SystemClock.uptimeMillis, so deep sleep is not counted. It stays 0 outside the
     * main process or if registerActivityCallbacks is never called.
     */
    private var appStartUptime: Long = 0

    // ===============================
    // Getters
    // ===============================
    fun getAppStartUptime(): Long = appStartUptime
    
    // ===============================
    // Lifecycle Management
    // ===============================
    fun registerActivityCallbacks(context: Context) {
        // Secondary processes return here, leaving appStartUptime at 0 and registering no launch
        // callbacks.
        if (!ProcessUtils.isInMainProcess(context)) {
            return
        }
        
        // Record the app start time
        appStartUptime = SystemClock.uptimeMillis()
        
        // The context must be the Application object itself; an Activity or other wrapper context
        // throws ClassCastException here.
        val application = context as Application
        
        application.registerActivityLifecycleCallbacks(AppLaunchLifecycleCallbacks())
    }

    // ===============================
    // Basic Initialization
    // ===============================
    fun initBootManager(context: Context, config: SdkConfig) {
        CoreModuleIniter.initBootManager(context, config)
    }
    
    // ===============================
    // Module Initialization
    // ===============================
    fun initServices(context: Context) {
        // Initialize channel constants
        val sdkConfig = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig
        // The !! means a missing IMainInternalService throws NullPointerException before any other
        // setup runs.
        ModuleManager.setDebug(ModuleManager.getService(IMainInternalService::class.java)!!.isDebug)
        ChannelConstants.init(sdkConfig)

        ModuleManager.getService(IGameSdkConfigService::class.java)!!.init(context)
        
        // Initialize utilities
        ApplogUtils.init(context, sdkConfig)
        I18nUtils.init(context, sdkConfig)
        LocationCommon.init(sdkConfig)
        
        // Initialize AppLog context holder
        BaseAppLogContextHolder.getInstance().init(TeaAgentAdapter())
        
        // Initialize TTNet with carrier information
        val carrier = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
        // networkOperator is the MCC+MNC string from TelephonyManager, which can be empty, for
        // example with no SIM.
        TTNetUtil.init(context, carrier, sdkConfig)
        // TTNet then draws headers and common params from ApplogUtils and from the TeaAgent held
        // by BaseAppLogContextHolder, which is initialized just above.
        TTNetUtil.setAppLogInfoContext(AppLogInfoProvider())
    }
    
    // ===============================
    // Device Registration
    // ===============================
    fun initDeviceRegistration(context: Context, callback: ICallback<SdkEngineCallback>) {
        // The listener is registered before AppLog is initialized, so any registration events that
        // come during TeaAgent.init already reach onDidReady.
        deviceRegisterListener = DeviceRegisterListener(callback)
        g.a(deviceRegisterListener)

        if (isCnFlavor()) {
            g.a(false, true)
        }
        
        // Stamped before initAppLog, so the did_time span includes TeaAgent startup as well as the
        // wait for registration.
        initDidTime = System.currentTimeMillis()
        Timber.tag(TAG).d("initDidTime: $initDidTime")
        
        val application = context as Application
        // initAppLog returns early if it already ran, so calling it here again has no effect.
        initAppLog(application)
        // This adapter is registered for every process, unlike the launch callbacks in
        // registerActivityCallbacks.
        application.registerActivityLifecycleCallbacks(LifecycleCallbackAdapter())
    }
    
    /**
     * Fires boot trigger 16 only when both ids are non-empty. For example, did "123" with iid ""
     * does nothing. It runs after every listener event, so the trigger can fire more than once.
     */
    fun triggerBootIfIdsReady() {
        val did = TeaAgent.getServerDeviceId()
        val iid = TeaAgent.getInstallId()
        
        if (!TextUtils.isEmpty(did) && !TextUtils.isEmpty(iid)) {
            Timber.tag(TAG).d("both got did = $did, iid = $iid")
            BootManager.getInstance().onTrigger(16)
        }
    }
    
    // ===============================
    // Event Handling
    // ===============================
    fun onDidReady(did: String, callback: ICallback<SdkEngineCallback>) {
        // Off the main thread, the work goes to executor 3 of the internal service. If that
        // service or executor is absent, the safe calls skip it and nothing runs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val executor = ModuleManager.getService(IMainInternalService::class.java)
                ?.getExecutor(3)
            executor?.execute(DidReadyRunnable(did, callback))
        } else {
            Timber.tag(TAG).d("invoke from main Thread")
            completeInit(did, callback)
        }
    }

    /**
     * Carries the did and callback onto the executor thread and ends in the same completeInit as
     * the main-thread path.
     */
    private class DidReadyRunnable(
        private val did: String,
        private val callback: ICallback<SdkEngineCallback>
    ) : Runnable {
        override fun run() {
            Timber.tag(TAG).d("Not invoke from main Thread")
            completeInit(did, callback)
        }
    }
    
    /**
     * Locks on the SdkInitializer object. Calls from the main thread and the executor run one at a
     * time, so the basicInitDone check and its later assignment cannot interleave.
     */
    @Synchronized
    private fun completeInit(did: String, callback: ICallback<SdkEngineCallback>) {
        // This runs before the basicInitDone check, so an install id that arrives after the did
        // still triggers UG data init on a later callback.
        if (isCnFlavor()) {
            val iid = TeaAgent.getInstallId()
            if (iid.isNotBlank() && !installIdHandled) {
                UGDataInitializer.initUgData(SdkCoreData.appContext)
                installIdHandled = true
            }
        }
        
        if (basicInitDone) {
            return
        }
        
        getDidTime = System.currentTimeMillis()
        Timber.tag(TAG).d("getDidTime: $getDidTime")
        
        // Returns without setting basicInitDone, so a later callback carrying a non-empty did can
        // still complete initialization.
        if (TextUtils.isEmpty(did)) {
            Timber.tag(TAG).d("init after did ready fail, because did is empty")
            return
        }
        
        val sdkConfig = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig
        // Monitor logging gets the did and a session id provider backed by AppLog's session key.
        ModuleManager.getService(ISdkMonitorLogService::class.java)!!
            .initMonitor(SdkCoreData.appContext, did, sdkConfig, null, SessionIdProvider())
        
        // The cache update comes before boot trigger 2 fires.
        CoreModuleIniter.updateCache()
        BootManager.getInstance().onTrigger(2)
        
        val i18nFlavor = isI18nFlavor()
        MonitorManager.initMonitor(SdkCoreData.appContext, i18nFlavor, sdkConfig)
        if (isCnFlavor()) {
            LogManager.init(SdkCoreData.appContext)
        }
        
        Timber.tag(TAG).d("基础服务初始化成功, did is = $did")
        
        // Example: initDidTime 1000 and getDidTime 1800 give did_time "[1000, 1800, 800]".
        sendLaunchLog(APP_LAUNCH_LOG, initDidTime, getDidTime)
        
        val result = SdkEngineCallback().apply {
            this.did = did
            code = 0
        }
        // The callback runs before basicInitDone is set. If it throws, the flag stays false and
        // the account service init below is skipped.
        callback.onSuccess(result)
        
        // From here on, later calls only do the CN install-id step and then return.
        basicInitDone = true
        
        (ModuleManager.getService(IAccountService::class.java)
            as IAccountService?)?.initAfterDidReady(SdkCoreData.appContext, did)
    }
    
    // ===============================
    // AppLog and Monitoring
    // ===============================
    fun initAppLog(context: Context) {
        if (appLogInited) {
            return
        }
        
        val sdkConfig = ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig
        
        // The level is 2 when mIsDebug is set and 6 otherwise.
        Logger.setLogLevel(if (sdkConfig.mIsDebug) 2 else 6)
        AppLog.addSessionHook(SdkCoreData.getInstance())
        
        val logService = ModuleManager.getService(IGLogService::class.java)!!
        // Routes AppLog's internal logging into IGLogService under the "AppLog" tag.
        AppLog.setLogger(AppLogLoggerAdapter(logService))
        
        val netService = ModuleManager.getService(INetService::class.java)!!
        val networkClient = netService.newTTLogNetworkClient(context)
        // Makes AppLog's default HTTP client the TTLog network client from INetService, through
        // the adapter below.
        k.setDefault(NetClientAdapter(networkClient))
        
        // Builds the TeaAgent config from the URL config holder, an SdkAppContext wrapping this
        // config, and the encryption switches in AppLogEncryptConfig.
        val teaConfig = TeaConfigBuilder.create(
            context, 
            true, 
            UrlConfigHolder.getUrlConfig(), 
            SdkAppContext(context, sdkConfig)
        )
            .setEncryptConfig(AppLogEncryptConfig(context))
            .setReleaseBuild("XXXX")
            .setAnonymous(true)
            .build()
        
        AppLog.mLaunchFrom = 1
        AppLog.setFakePackage(sdkConfig.packageName)
        
        // The location headers saved in preferences are applied before TeaAgent.init runs.
        updateLocationHeaders(context)
        
        TeaAgent.init(teaConfig)
        
        // Initialize event verification
        EventVerify.inst().setEventVerifyUrl(
            SpUtil.getSharedPreferences("event_send_host", context, ""))
        EventVerify.inst().setEnable(hasEventSendHost(context))
        
        // Schedule delayed monitor initialization
        val scheduler = SchedulerService.getInstance()
        // Monitor setup is delayed by 10000 ms and scheduled once, because the appLogInited guard
        // blocks rescheduling.
        scheduler.getScheduledExecutor()
            .schedule(MonitorInitRunnable(context), 10000, TimeUnit.MILLISECONDS)
        
        appLogInited = true
        Timber.tag(TAG).d("init app log success")
    }
    
    private class MonitorInitRunnable(private val context: Context) : Runnable {
        override fun run() {
            AppLogMonitor.setContextAndUploader(context, object : IMonitorUploader {
                override fun onUpload(list: List<ReportData>?): Boolean {
                    // Returns false for a null or empty list. Otherwise it returns true, even if
                    // some entries were null and skipped.
                    return if (list != null && list.isNotEmpty()) {
                        for (data in list) {
                            data?.let {
                                AppLogNewUtils.onEventV3(
                                    it.event, 
                                    it.jsonObject
                                )
                            }
                        }
                        true
                    } else {
                        false
                    }
                }
            })
        }
    }
    
    // ===============================
    // Cache Management
    // ===============================
    fun initCache(context: Context) {
        CoreModuleIniter.initCache(context)
    }
    
    // ===============================
    // Boost Optimizations
    // ===============================
    fun applyBoostOptimizations(context: Context) {
        // Both calls share one try, so if disableClassVerify throws, shrinkVM is skipped. Any
        // Throwable, such as missing module classes, only logs a warning.
        try {
            (ModuleManager.getService(IBoostService::class.java) as IBoostService?)
                ?.disableClassVerify(context)
            (ModuleManager.getService(IBoostService::class.java) as IBoostService?)
                ?.shrinkVM(context)
        } catch (e: Throwable) {
            Log.w("gsdk_init", "you didn't assemble boost module")
        }
    }
    
    // ===============================
    // Helper Functions
    // ===============================
    private fun updateLocationHeaders(context: Context) {
        // Reads four stored location fields: country, province, city and country code.
        ApplogUtils.updateCustomHeadersLocation(
            SpUtil.getSharedPreferences("location_country", context),
            SpUtil.getSharedPreferences("location_province", context),
            SpUtil.getSharedPreferences("location_city", context),
            SpUtil.getSharedPreferences("location_country_code", context)
        )
    }
    
    /**
     * The same check enables event verification and turns off AppLog encryption in
     * AppLogEncryptConfig.
     */
    private fun hasEventSendHost(context: Context): Boolean {
        return !TextUtils.isEmpty(
            SpUtil.getSharedPreferences("event_send_host", context, "")
        )
    }
    
    // ===============================
    // Logging and Monitoring
    // ===============================
    fun sendLaunchLog(launchType: String, startTime: Long, endTime: Long) {
        val params = JSONObject()
        try {
            params.put("launch_type", launchType)
            params.put("growth_deepevent", 1.toString())
            
            // When the login id is empty, this falls back to the literal "____". The service is
            // looked up twice.
            val loginId = if (ModuleManager.getService(IGameSdkConfigService::class.java)!!
                    .getLoginId().isNotEmpty()) {
                ModuleManager.getService(IGameSdkConfigService::class.java)!!.getLoginId()
            } else {
                "____"
            }
            params.put("login_id", loginId)
            
            // The list's toString gives a bracketed string, such as "[1000, 1800, 800]", not a
            // JSON array.
            val dArray = mutableListOf(startTime, endTime, endTime - startTime)
            params.put("did_time", dArray.toString())
        } catch (e: JSONException) {
            // After a JSONException, the partly filled params are still logged and sent below.
            Timber.e("send launch log error:${e.cause} ${e.localizedMessage}")
        }
        
        // Sending is skipped silently when IMainInternalService is not registered.
        Timber.tag("AppLog").d("send mgame_launch event, params: %s", params)
        (ModuleManager.getService(IMainInternalService::class.java)
            as IMainInternalService?)?.sendLog("launch", params)
    }

    /**
     * Opens the sn_sdk_init/m_init cost timer. reportInitResult closes it only on success.
     */
    fun startInitMonitor() {
        (ModuleManager.getService(IGPMService::class.java) as IGPMService?)
            ?.monitorCostStart("sn_sdk_init", "m_init", "", null)
    }

    /**
     * Success closes the cost timer and records a success rate. Failure records only a failed rate
     * under the same key. Any Throwable is logged and swallowed.
     */
    fun reportInitResult(code: Int, message: String, success: Boolean) {
        val extra = HashMap<String, Any>()
        try {
            extra["code"] = code
            extra["message"] = message
            val configService = ModuleManager.getService(IGameSdkConfigService::class.java)
                as IGameSdkConfigService?
            if (configService != null && !TextUtils.isEmpty(configService.getLoginId())) {
                extra["login_id"] = configService.getLoginId()
            }
            
            // Returns from inside the try when there is no GPM service, so nothing is reported.
            val monitor = ModuleManager.getService(IGPMService::class.java) ?: return
            if (success) {
                monitor.monitorCostEnd("sn_sdk_init", "m_init", "", extra)
                monitor.monitorRateSuccess("sn_sdk_init_success", "m_init", extra)
            } else {
                monitor.monitorRateFailed("sn_sdk_init_success", "m_init", extra)
            }
        } catch (t: Throwable) {
            Timber.tag(TAG).e("traceInitMonitor error, ", t.toString())
        }
    }
    
    // ===============================
    // Logging Setup
    // ===============================
    fun plantLogTree() {
        // A tree is planted only when none exists. Repeated calls add no duplicates, and a tree
        // the app planted first keeps these from being added.
        if (Timber.treeCount() == 0) {
            if (SdkCoreData.getInstance().isDebug) {
                Timber.plant(ThreadAwareDebugTree())
            } else {
                Timber.plant(ReleaseTree())
            }
        }
    }
    
    // ===============================
    // Inner Classes
    // ===============================
    
    /**
     * Adapter class for AppLog logger
     */
    private class AppLogLoggerAdapter(
        private val logService: IGLogService
    ) : d {
        /**
         * Methods a through e map to v, d, i, w and e on the log service. Null messages are
         * dropped and the throwable is never forwarded.
         */
        override fun a(message: String?, throwable: Throwable?) {
            message?.let { logService.v("AppLog", it) }
        }

        override fun b(message: String?, throwable: Throwable?) {
            message?.let { logService.d("AppLog", it) }
        }

        override fun c(message: String?, throwable: Throwable?) {
            message?.let { logService.i("AppLog", it) }
        }

        override fun d(message: String?, throwable: Throwable?) {
            message?.let { logService.w("AppLog", it) }
        }

        override fun e(message: String?, throwable: Throwable?) {
            message?.let { logService.e("AppLog", it) }
        }
    }
    
    /**
     * Adapter for network client to match AppLog's interface
     */
    private class NetClientAdapter(
        private val iNetworkClient: INetworkClient
    ) : k() {
        /**
         * Passes each request straight to INetworkClient and ignores the options.
         */
        override fun get(
            url: String?,
            headers: MutableMap<String, String>?,
            options: k.a_2?
        ): String? {
            return iNetworkClient.get(url, headers)
        }

        override fun post(
            url: String?,
            bodyList: MutableList<Pair<String, String>>?,
            headers: MutableMap<String, String>?,
            options: k.a_2?
        ): String? {
            return iNetworkClient.post(url, bodyList, headers)
        }

        override fun post(
            url: String?,
            body: ByteArray?,
            headers: MutableMap<String, String>?,
            options: k.a_2?
        ): String? {
            return iNetworkClient.post(url, body, headers)
        }

        override fun postDataStream(
            url: String?,
            data: ByteArray?,
            headers: MutableMap<String, String>?,
            options: k.a_2?
        ): ByteArray? {
            // Compression comes from options.a and is false when options is null.
            val compress = options?.a ?: false
            return iNetworkClient.postDataStream(url, data, headers, compress)
        }
    }
    
    /**
     * Device registration listener
     */
    private class DeviceRegisterListener(
        private val callback: ICallback<SdkEngineCallback>
    ) : g.a_2 {
        /**
         * A non-empty did goes on to completeInit. The boot check runs either way.
         */
        override fun onDeviceRegistrationInfoChanged(did: String, iid: String) {
            if (!TextUtils.isEmpty(did)) {
                onDidReady(did, callback)
            }
            triggerBootIfIdsReady()
        }

        /**
         * On success the did is read from TeaAgent and may be empty, which completeInit rejects.
         */
        override fun onRemoteConfigUpdate(success: Boolean, hasUpdate: Boolean) {
            if (success) {
                val did = TeaAgent.getServerDeviceId()
                onDidReady(did, callback)
            }
            triggerBootIfIdsReady()
        }

        /**
         * Only a locally cached did is forwarded.
         */
        override fun onDidLoadLocally(cached: Boolean) {
            if (cached) {
                val did = TeaAgent.getServerDeviceId()
                onDidReady(did, callback)
            }
            triggerBootIfIdsReady()
        }
    }
    
    /**
     * AppLog encryption configuration
     */
    class AppLogEncryptConfig(
        private val context: Context
    ) : AppLog.ILogEncryptConfig {
        /**
         * Recovery and event V3 are always on. Encryption is off in debug builds and also when an
         * event send host is stored; for example, a release build with no host gives true.
         */
        override fun getRecoverySwitch(): Boolean = true
        override fun getEncryptSwitch(): Boolean {
            val sdkConfig = ModuleManager.getService(IMainInternalService::class.java)!!
            return if (sdkConfig.isDebug) {
                false
            } else {
                !hasEventSendHost(context)
            }
        }
        override fun getEventV3Switch(): Boolean = true
    }
    
    /**
     * AppLog info context for TTNet
     */
    private class AppLogInfoProvider : TTNetUtil.AppLogInfoContext {
        override fun getCustomHeaders(): Bundle? {
            return ApplogUtils.getCustomHeaders()
        }

        override fun getAppsFlyerUID(context: Context): String? {
            return ApplogUtils.getAppsFlyerUID(context)
        }

        override fun getAdjustDid(): String? {
            return ApplogUtils.getAdjustDid()
        }

        /**
         * Uses the TeaAgent that initServices placed in BaseAppLogContextHolder.
         */
        override fun addCommonParams(url: String?, isApi: Boolean): String {
            return BaseAppLogContextHolder.getInstance().fetchTeaAgent()
                .addCommonParams(url, isApi)
        }
    }
    
    /**
     * Session ID provider for monitoring
     */
    private class SessionIdProvider : ISdkMonitorLogService.DataProvider {
        /**
         * Supplies the current AppLog session key to the monitor service for each request.
         */
        override fun provideSessionId(): String? = AppLog.getSessionKey()
    }
}
