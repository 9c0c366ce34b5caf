/*
 * Implements IRocketCnMiniApi: it parses the SDK config, boots the core modules and fetches a
 * device id, then reports the outcome through an InitCallback. Hosts are expected to call
 * initAfterAttachBaseContext first, which fills the config field and sets up ModuleManager,
 * caches, BootManager and lifecycle. init then sets up networking and starts the device id fetch,
 * whose result is posted to the main thread. The parsed config, the stored InitCallback and the
 * initialized and didRequesting flags are shared between these steps and the asynchronous
 * callbacks, while most other methods just forward to ModuleManager services or SdkCoreData.
 */
package com.bytedance.ttgame.channel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.coredata.SdkCoreData
import com.bytedance.ttgame.core.init.ConfigParserCommon
import com.bytedance.ttgame.core.init.CoreModuleIniter
import com.bytedance.ttgame.core.init.InitResultUtils
import com.bytedance.ttgame.core.init.InitTimerUtils
import com.bytedance.ttgame.core.init.InitWraper
import com.bytedance.ttgame.core.init.MainActivityTaskLifecycleCallback
import com.bytedance.ttgame.core.init.SdkEngineCallback
import com.bytedance.ttgame.core.net.TTRetrofitFactory
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.framework.module.util.CustomToast
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.boot_manager.BootManager
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.rocketapi.IRocketCnMiniApi
import com.bytedance.ttgame.rocketapi.callback.ILibLoader
import com.bytedance.ttgame.rocketapi.callback.InitCallback
import com.bytedance.ttgame.rocketapi.callback.InitResult
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

import timber.log.Timber

/**
 * Each public override is bracketed by moduleApiMonitor.onApiEnter and onApiExit with the same
 * identifying strings, so a change to a signature must be mirrored in both calls.
 */
class RocketCnMiniChannel : IRocketCnMiniApi {
    /**
     * Receives, per API call, the module key, interface name, class name, method name, parameter
     * type names and return type name.
     */
    val moduleApiMonitor: ModuleApiMonitor = ModuleApiMonitor()
    private val TAG = "gsdk_init"
    /**
     * Set only at the end of the first full init pass; afterwards init takes the repeat branch and
     * only re-reports the device id.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Guards initDid so that at most one device id fetch is in flight; it is reset only on
     * failure, so after a success later initDid calls start nothing.
     */
    val didRequesting = AtomicBoolean(false)
    /**
     * Posts did-fetch results to the main looper, so InitCallback methods from initDid run on the
     * main thread whatever thread the fetch reports from.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    private var initWrapper: InitWraper = InitWraper()
    val GSDK_TOUTIAO_CHANEL = "bsdk"
    /**
     * Set to true only when a non-empty did arrives while the configured channel equals
     * GSDK_TOUTIAO_CHANEL.
     */
    private var hasSuccessForToutiao = false
    /**
     * Filled only by initSdkCoreData; init and initDid dereference it with !!, so one of the
     * attach or config paths must have run first.
     */
    private var config: ConfigParserCommon.Config? = null
    /**
     * Stored by the first init call only; initDid reports to this field, so a repeat init call
     * does not replace it.
     */
    private var initCallback: InitCallback? = null
    /**
     * Lets setSDKConfig tell whether mContext is already set, so it can reparse the config with
     * the new overrides.
     */
    private var mAttachedBaseContext = false
    private var mContext: Context? = null
    /**
     * Optional overrides merged over the parsed config; applied only when non-null and non-empty.
     */
    private var mSDKConfigMap: Map<String, Any>? = null;

    override fun setSDKConfig(sdkConfigMap: Map<String, Any>) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","setSDKConfig",arrayOf("java.util.Map"),"void")
        mSDKConfigMap = sdkConfigMap;
        // When attached, the config is reparsed right away with the new map; before attach, the
        // map is only stored and applied later by initAfterAttachBaseContext.
        if (mAttachedBaseContext) {
            initSdkCoreData(mContext!!);
        }

        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","setSDKConfig",arrayOf("java.util.Map"),"void")
    }

    override fun getSDKConfig(): SdkConfig? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","getSDKConfig",arrayOf<String>(),"com.bytedance.ttgame.core.SdkConfig")
        // Null when no ICoreInternalService is registered.
        val sdkConfig = ModuleManager.getService(ICoreInternalService::class.java)?.sdkConfig;

        moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","getSDKConfig",arrayOf<String>(),"com.bytedance.ttgame.core.SdkConfig")
        return  sdkConfig;
    }

    /**
     * Order matters here: the app context is handed to ModuleManager before parsing, and the debug
     * flag, cache, BootManager and timber setup all read the config parsed just above them.
     */
    override fun initAfterAttachBaseContext(application: Context) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","initAfterAttachBaseContext",arrayOf("android.content.Context"),"void")
        mContext = application
        val appContext: Context = application.applicationContext
        ModuleManager.setAppContext(appContext)
        //加载config
        initSdkCoreData(appContext);
        // Falls back to non-debug when the config or its sdkConfig is missing.
        ModuleManager.setDebug(config?.sdkConfig?.mIsDebug ?: false)

        CoreModuleIniter.initCache(appContext)
        // Unlike the calls around it, this one requires a parsed sdkConfig and fails with a null
        // error if the config could not be parsed.
        CoreModuleIniter.initBootManager(appContext, config?.sdkConfig!!)
        CoreModuleIniter.initAfterConfigReady(appContext)
        CoreModuleIniter.initTimber()


        // Lifecycle setup is skipped entirely when no sdkConfig was parsed or no lifecycle service
        // is registered.
        config?.sdkConfig?.let {
            lifecycleService?.init(appContext, it)
            lifecycleService?.registerActivityLifecycleCallbacks(MainActivityTaskLifecycleCallback())
        }

        // Fires the boot blocks registered for triggers 8 and 32, after the modules they may
        // depend on have been set up above.
        BootManager.getInstance().onTrigger(8)
        BootManager.getInstance().onTrigger(32)

        // Set last, so a setSDKConfig call made during attach does not reparse too early.
        mAttachedBaseContext = true;

        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","initAfterAttachBaseContext",arrayOf("android.content.Context"),"void")

    }

    /**
     * A new parser is created on each call, so every call rebuilds the config from scratch and
     * then applies the stored overrides, replacing any earlier result; SdkCoreData is then
     * reinitialized with that result.
     */
    private fun initSdkCoreData(context: Context) {
        val configParser = ConfigParserCommon();
        config = configParser.parseConfig(context)
        if (mSDKConfigMap != null && !mSDKConfigMap!!.isEmpty()) {
            configParser.updateSDKConfig(config, mSDKConfigMap)
        }
        SdkCoreData.getInstance().init(context, config?.sdkConfig, config?.channelConfig)
    }

    /**
     * Records the host's main process name before the normal attach flow, so process checks made
     * during attach can take it into account.
     */
    override fun initAfterAttachBaseContext(application: Context, mainProcessName: String) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","initAfterAttachBaseContext",arrayOf("android.content.Context", "java.lang.String"),"void")

        ProcessUtils.changeMainRunningProcessName(mainProcessName)
        initAfterAttachBaseContext(application)

        moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","initAfterAttachBaseContext",arrayOf("android.content.Context", "java.lang.String"),"void")

    }

    /**
     * Has two paths: a first call that sets up the network and config-driven services and starts
     * the did fetch, and repeat calls that only re-report the device id.
     */
    override fun init(application: Context, initCallback: InitCallback) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","init",arrayOf("android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback"),"void")

        val appContext: Context = application.applicationContext
        if (initialized.get()) {
            Timber.tag(TAG).i("gsdk has already been initialized! retry get init result")
            // On repeat calls outside the main process, returns without calling the callback at
            // all.
            if (!ProcessUtils.isInMainProcess(appContext)) {
                moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","init",arrayOf("android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback"),"void")
                return
            }
            // If a device id is already known, reports success with it at once; getDeviceID is
            // called a second time to build the result.
            if (!TextUtils.isEmpty(getDeviceID())) {
                initCallback.onSuccess(InitResultUtils.getSucInitResult(getDeviceID()))
            } else {
                // Routes results to the callback given to this repeat call, not to the stored
                // field; a null result is dropped without any report.
                val sdkEngineCallback: ICallback<SdkEngineCallback> = object :
                        ICallback<SdkEngineCallback> {
                    override fun onSuccess(callback: SdkEngineCallback?) {
                        if(callback == null){
                            return;
                        }
                        initCallback.onSuccess(InitResultUtils.getSucInitResult(callback.did))
                    }

                    override fun onFailed(callback: SdkEngineCallback?) {

                        if(callback == null){
                            return;
                        }
                        initCallback.onFailed(GSDKError(callback.code, callback.message))
                    }
                }
                // Passed true here, whereas initDid passes false for the first-call callback;
                // initDid below starts a new fetch only if none is in flight.
                InitTimerUtils.startTimer(config!!.sdkConfig, sdkEngineCallback, true)
                initDid(appContext)
            }
            moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","init",arrayOf("android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback"),"void")
        } else {
            // First-call path: the app context, the network module and the cache are set up before
            // the process check, so they are ready in every process.
            SdkCoreData.appContext = appContext
            CoreModuleIniter.initNet(appContext) //初始化网络模块
            CoreModuleIniter.updateCache()
            // Kept so that initDid's asynchronous results, which run after this method has
            // returned, can reach the caller.
            this.initCallback = initCallback

            //主进程
            if (ProcessUtils.isInMainProcess(appContext)) {
                // The whole main-process setup, including the did fetch, is skipped when no config
                // was parsed; BootManager trigger 1 still fires.
                if (config?.sdkConfig != null) {
                    val pref =
                        appContext.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE)
                    val isOpen = pref.getBoolean("boe_flag_open", false);
                    // getString with a default can still return null in Kotlin's type view, so the
                    // value is forced back to "prod"; it then reaches both TTRetrofitFactory and
                    // the config service.
                    var boeHeader = pref.getString("boe_header", "prod");
                    if (boeHeader == null) {
                        boeHeader = "prod"
                    }

                    // The version code is passed as a string, for example 1203 becomes "1203",
                    // together with the debug-menu flag and header read above.
                    TTRetrofitFactory.init(appContext.packageName, AppInfoUtil.getAppVersionCode(appContext).toString(), isOpen, boeHeader)

                    //传递gm的版本号信息
                    val gmPatchVersion = SpUtil.getSharedPreferences("gm_patch_version", appContext)
                    (ModuleManager.getService(IGameSdkConfigService::class.java)  as IGameSdkConfigService).setGMPatchVersion(gmPatchVersion)
                    (ModuleManager.getService(IGameSdkConfigService::class.java)  as IGameSdkConfigService).setLoginId()
                    (ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService).setUiFlag(-1)
                    (ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService).setBoeHeader(boeHeader)

                    //初始化did的拉取
                    initDid(appContext)

                    // Each flag is checked on its own, so a sandbox, BOE and debug setup shows all
                    // three toasts one after another.
                    if (config!!.sdkConfig.mIsSandBox) {
                        CustomToast.showToast(appContext, "当前所处的环境为沙箱环境")
                    }
                    if (config!!.sdkConfig.mIsBoe) {
                        CustomToast.showToast(appContext, "当前所处的环境为Boe环境")
                    }
                    if (SdkCoreData.getInstance().isDebug) {
                        CustomToast.showToast(appContext, "开启debug模式")
                    }
                    // Records this run's BOE and sandbox flags in the same shared_prefs_doraemon
                    // file that the flag and header above were read from.
                    SpUtil.setSharedPreferences("shared_prefs_doraemon", "is_boe_last", config!!.sdkConfig.mIsBoe, appContext)
                    SpUtil.setSharedPreferences("shared_prefs_doraemon", "is_sandbox_last", config!!.sdkConfig.mIsSandBox, appContext)
                }
            } else {
                // Outside the main process only the config is copied into SdkCoreData; this
                // requires a parsed config, otherwise the !! throws.
                SdkCoreData.getInstance().setConfig(config!!.sdkConfig)
            }

            //trigger对应的boot_block
            BootManager.getInstance().onTrigger(1)
            // The initialized flag is set only after the lifecycle hook returns, so an exception
            // earlier in this branch leaves the next call on the first-call path.
            lifecycleService?.afterSdkInitialized()
            initialized.compareAndSet(false, true)

            moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","init",arrayOf("android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback"),"void")

        }
    }

    /**
     * Null when ICoreInternalService is not registered; an empty string is treated as "no id" by
     * init.
     */
    override fun getDeviceID(): String? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","getDeviceID",arrayOf<String>(),"java.lang.String")

        val deviceId = ModuleManager.getService(ICoreInternalService::class.java)?.deviceId

        moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","getDeviceID",arrayOf<String>(),"java.lang.String")
        return deviceId;
    }

    /**
     * Looks up only public services; it returns null when none is registered for clazz.
     */
    override fun <T : IModuleApi?> getComponent(clazz: Class<T>): T? {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","getComponent",arrayOf("java.lang.Class"),"com.bytedance.ttgame.framework.module.spi.IModuleApi")

        var service: T? = ModuleManager.getPublicService(clazz);

        moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","getComponent",arrayOf("java.lang.Class"),"com.bytedance.ttgame.framework.module.spi.IModuleApi")

        return service;
    }

    /**
     * Silently ignored when ICoreInternalService is not registered.
     */
    override fun setLibraryLoader(libraryLoader: ILibLoader?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","setLibraryLoader",arrayOf("com.bytedance.ttgame.rocketapi.callback.ILibLoader"),"void")

        ModuleManager.getService(ICoreInternalService::class.java)?.setLibraryLoader(libraryLoader);

        moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","setLibraryLoader",arrayOf("com.bytedance.ttgame.rocketapi.callback.ILibLoader"),"void")

    }

    /**
     * The same callback is given to both the fetch and the timer, so either source can deliver the
     * result; every outcome is posted to mainHandler before touching shared state.
     */
    private fun initDid(appContext: Context) {
        if (didRequesting.compareAndSet(false, true)) {
            val callbackICallback: ICallback<SdkEngineCallback?> = object :
                    ICallback<SdkEngineCallback?> {

                override fun onFailed(callback: SdkEngineCallback?) {
                    mainHandler.post {
                        // The wrapper flags are cleared before the null check, so even a null
                        // failure result resets them.
                        clearInitWraper()

                        if(callback == null){
                            return@post;
                        }

                        // Clearing didRequesting after the report lets a later initDid call start
                        // a new fetch.
                        initCallback?.onFailed(GSDKError(callback.code, callback.message))
                        didRequesting.set(false)
                    }
                }

                override fun onSuccess(sdkEngineInitCallback: SdkEngineCallback?) {
                    mainHandler.post {
                        if (sdkEngineInitCallback != null) {
                            // A result with an empty did counts as failure: for example, a code of
                            // 0 with did "" ends in onFailed(GSDKError(0, message)) and clears
                            // didRequesting.
                            if (!TextUtils.isEmpty(sdkEngineInitCallback.did)) {
                                initWrapper.isDidInitSuccess = true
                                val initResult = InitResult()
                                initResult.code = sdkEngineInitCallback.code
                                initResult.did = sdkEngineInitCallback.did
                                if (initCallback != null) {
                                    initCallback!!.onSuccess(initResult)
                                }
                                // Requires the config to still be present when the posted block
                                // runs.
                                if (config!!.sdkConfig.channel == GSDK_TOUTIAO_CHANEL) {
                                    hasSuccessForToutiao = true
                                }
                            } else {
                                clearInitWraper()
                                if (initCallback != null) {
                                    initCallback!!.onFailed(GSDKError(sdkEngineInitCallback.code, sdkEngineInitCallback.message))
                                }
                                didRequesting.set(false)
                            }
                        } else {
                            clearInitWraper()
                            if (initCallback != null) {
                                // With no result object there is no code to forward, so the fixed
                                // code -909999 with "gsdk init error" is reported.
                                initCallback!!.onFailed(GSDKError(-909999, "gsdk init error"))
                            }
                            didRequesting.set(false)
                        }
                    }
                }

            }
            Timber.tag(TAG).d("开始拉取did")
            //拉取did信息
            CoreModuleIniter.initDid(appContext, callbackICallback)
            //监听did拉取流程是否超时
            InitTimerUtils.startTimer(config!!.sdkConfig, callbackICallback, false)
        }
    }

    /**
     * Dropped when ISdkMonitorLogService is not registered; the four arguments are passed on
     * unchanged.
     */
    override fun monitorEvent(serviceName: String?, serviceData: JSONObject?, coreData: JSONObject?, businessData: JSONObject?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","monitorEvent",arrayOf("java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"),"void")

        ModuleManager.getService(ISdkMonitorLogService::class.java)
            ?.monitorEvent(serviceName, serviceData, coreData, businessData);

        moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","monitorEvent",arrayOf("java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"),"void")
    }

    /**
     * Only stores the flag in SdkCoreData; what it affects depends on the modules that read it
     * later.
     */
    override fun enableCronet(enable: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","enableCronet",arrayOf("boolean"),"void")

        SdkCoreData.getInstance().setEnableCronet(enable)

        moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","enableCronet",arrayOf("boolean"),"void")

    }

    /**
     * Only stores the flag in SdkCoreData, the same way as enableCronet.
     */
    override fun enableCacheService(enable: Boolean) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","enableCacheService",arrayOf("boolean"),"void")

        SdkCoreData.getInstance().setEnableCacheService(enable);

        moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","enableCacheService",arrayOf("boolean"),"void")

    }

    /**
     * Like monitorEvent, dropped when no log service is registered.
     */
    override fun monitorCommonLog(logName: String?, data: JSONObject?) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","monitorCommonLog",arrayOf("java.lang.String", "org.json.JSONObject"),"void")

        ModuleManager.getService(ISdkMonitorLogService::class.java)
            ?.monitorCommonLog(logName, data);

        moduleApiMonitor.onApiExit("core:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnMiniApi","com.bytedance.ttgame.channel.RocketCnMiniChannel","monitorCommonLog",arrayOf("java.lang.String", "org.json.JSONObject"),"void")

    }

    /**
     * Called on every failure path in initDid, so a failed fetch leaves both flags false.
     */
    private fun clearInitWraper() {
        initWrapper.isChannelInitSuccess = false;
        initWrapper.isDidInitSuccess = false;
    }

    /**
     * Resolved once, when the channel is constructed, so a lifecycle service registered later is
     * never seen; it may be null, so every use goes through ?.
     */
    private var lifecycleService: ILifecycleService? = ModuleManager.getService(ILifecycleService::class.java)

}
