/*
 * Implements the crash service on top of Npth. It forwards tags, scene tags, the script stack
 * callback and game exceptions to Npth, and it queues CrashReportTask for reports that carry
 * filters and custom params. Each ICrashService call is framed by monitor enter and exit calls.
 * init runs once: it picks upload URLs from the companion's host switch and any custom URLs, sets
 * debug mode and emulator info, registers runtime user data, and initializes Npth. It then
 * registers the SDK id and version and the lifecycle callback, and attaches component versions
 * from an asset on a background executor. The companion state is process-wide, and init reads it
 * once, so the URL setters must run before init for their values to reach the config manager.
 */
package com.bytedance.ttgame.module.crash

import android.content.Context
import com.bytedance.crash.CrashType
import com.bytedance.crash.Npth
import com.bytedance.crash.runtime.ConfigManager
import com.bytedance.crash.runtime.n
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.crash.api.ICrashService
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import gsdk.impl.crash.DEFAULT.CommonParams
import gsdk.impl.crash.DEFAULT.CrashLifecycleCallback
import gsdk.impl.crash.DEFAULT.RuntimeInfoUserData
import java.util.Properties
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import timber.log.Timber

class CrashService: ICrashService {
    /**
     * Receives the module, interface, class, method name, parameter types and return type at the
     * entry and exit of each public API call.
     */
    val moduleApiMonitor = ModuleApiMonitor()

    companion object {
        const val TAG = "CrashService"
        const val SCENE_TAG_KEY = "scene"

        private const val SETTINGS_ID = "monitor_domain_switch"

        // Chooses between the primary and the fallback host in every URL getter below. It defaults
        // to true, and init overwrites it from the cached setting before any URL is computed.
        private var mUseGPMDomain = true

        // Used when I18nUtils.isAmerica() is true. The Sg variant below covers every other i18n
        // region.
        private fun getVaDomain(): String {
            return if (mUseGPMDomain) "https://crash-east.primary-host.example"
                                  else  "https://crash-east.fallback-host.example"
        }

        private fun getSgDomain(): String {
            return if (mUseGPMDomain) "https://crash-asia.primary-host.example"
                                  else  "https://crash-asia.fallback-host.example"
        }

        // These three stay empty until a setter stores a custom URL. While empty, the default
        // hosts are used.
        private var API_JAVA_CRASH_UPLOAD_URL = ""

        private var API_LAUNCH_CRASH_UPLOAD_URL = ""

        private var API_NATIVE_CRASH_UPLOAD_URL = ""

        // Stores the URL for the getter below. init copies the getter's result into the config
        // manager once, so a later set does not change that stored value.
        fun setJavaCrashUploadUrl(_url: String) {
            API_JAVA_CRASH_UPLOAD_URL = _url
        }

        // Resolves in this order: custom URL, then the America host, then the Asia host. For
        // example, with no custom URL, America true and the switch true, the result is the east
        // primary host plus /monitor/collect/c/crash.
        fun getJavaCrashUploadUrl(): String {
            return if (API_JAVA_CRASH_UPLOAD_URL.isNotEmpty()) {
                API_JAVA_CRASH_UPLOAD_URL
            } else if (I18nUtils.isAmerica()) {
                getVaDomain() + "/monitor/collect/c/crash"
            } else {
                getSgDomain() + "/monitor/collect/c/crash"
            }
        }

        fun setLaunchCrashUploadUrl(_url: String) {
            API_LAUNCH_CRASH_UPLOAD_URL = _url
        }

        // Follows the same order as the Java getter but ends in /monitor/collect/c/exception.
        fun getLaunchCrashUploadUrl(): String {
            return if (API_LAUNCH_CRASH_UPLOAD_URL.isNotEmpty()) {
                API_LAUNCH_CRASH_UPLOAD_URL
            } else if (I18nUtils.isAmerica()) {
                getVaDomain() + "/monitor/collect/c/exception"
            } else {
                getSgDomain() + "/monitor/collect/c/exception"
            }
        }

        fun setNativeCrashUploadUrl(_url: String) {
            API_NATIVE_CRASH_UPLOAD_URL = _url
        }

        // Follows the same order as the Java getter but ends in
        // /monitor/collect/c/native_bin_crash.
        fun getNativeCrashUploadUrl(): String {
            return if (API_NATIVE_CRASH_UPLOAD_URL.isNotEmpty()) {
                API_NATIVE_CRASH_UPLOAD_URL
            } else if (I18nUtils.isAmerica()) {
                getVaDomain() + "/monitor/collect/c/native_bin_crash"
            } else {
                getSgDomain() + "/monitor/collect/c/native_bin_crash"
            }
        }

        // Used only by init's non-i18n branch, and only when no custom URL was set. These URLs
        // ignore the region and follow only the host switch.
        private fun getLegacyJavaCrashUrl(): String {
            return if (mUseGPMDomain) "https://crash.domestic-primary.example/monitor/collect/c/crash"
                          else "https://crash.domestic-fallback.example/monitor/collect/c/crash"
        }

        private fun getLegacyLaunchCrashUrl(): String {
            return if (mUseGPMDomain) "https://crash.domestic-primary.example/monitor/collect/c/exception"
                          else "https://crash.domestic-fallback.example/monitor/collect/c/exception"
        }

        private fun getLegacyNativeCrashUrl(): String {
            return if (mUseGPMDomain) "https://crash.domestic-primary.example/monitor/collect/c/native_bin_crash"
                          else "https://crash.domestic-fallback.example/monitor/collect/c/native_bin_crash"
        }
    }

    /**
     * Serves both as the cache key read in init and as the key stored in the user-data map.
     */
    private val IS_EMULATOR = "is_emulator"
    /**
     * The same object is registered with Npth in init and extended by addCustomParams, so entries
     * added before or after init land in one map.
     */
    private var npthAttachUserData = RuntimeInfoUserData()
    /**
     * Set by the first init call, so any later call returns at once.
     */
    private val initialized = AtomicBoolean(false)

    override fun addCustomParams(extraParams: MutableMap<String, String>) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addCustomParams",arrayOf("java.util.Map"),"void");
        // putAll overwrites existing keys, including ones init writes such as npthInitTime or
        // is_emulator if a caller passes them.
        npthAttachUserData.infoMap.putAll(extraParams)
        moduleApiMonitor.onApiExit("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addCustomParams",arrayOf("java.util.Map"),"void");
    }



    override fun addTags(tagMap: MutableMap<String, String>) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addTags",arrayOf("java.util.Map"),"void");
        Npth.addTags(tagMap)
        moduleApiMonitor.onApiExit("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addTags",arrayOf("java.util.Map"),"void");
    }

    override fun addSceneTag(sence: String) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addSceneTag",arrayOf("java.lang.String"),"void");
        // Each call registers a new SceneAttachUserData for all crash types. Nothing here removes
        // scenes registered by earlier calls.
        Npth.addAttachUserData(SceneAttachUserData(sence), CrashType.ALL)
        moduleApiMonitor.onApiExit("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "addSceneTag",arrayOf("java.lang.String"),"void");
    }

    override fun reportCrash(reason: String?, name: String?, stackTrace: String?) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash",arrayOf("java.lang.String","java.lang.String","java.lang.String"),"void");
        // This overload takes reason first, but Npth receives name first and then reason.
        Npth.reportGameException(name, reason, stackTrace)
        moduleApiMonitor.onApiExit("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash",arrayOf("java.lang.String","java.lang.String","java.lang.String"),"void");
    }
    override fun reportCrash(name: String?,
                             reason: String?,
                             stacktrace: String?,
                             filters: MutableMap<String, String>?,
                             customParams: MutableMap<String, String>?) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash",arrayOf("java.lang.String","java.lang.String","java.lang.String","java.util.Map","java.util.Map"),"void");
        // The report is skipped only when all three strings are null or empty, and a single
        // non-empty one is enough to proceed. The early return still calls onApiExit, so enter and
        // exit stay paired.
        if (stacktrace.isNullOrEmpty() && name.isNullOrEmpty() && reason.isNullOrEmpty()) {
            Timber.w("report content null")
            moduleApiMonitor.onApiExit("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash",arrayOf("java.lang.String","java.lang.String","java.lang.String","java.util.Map","java.util.Map"),"void");
            return
        }
        // The report is built inside CrashReportTask, handed to n.b().a, and not run on this line.
        // The check above is the only validation done here.
        n.b().a(CrashReportTask(name, reason, stacktrace, filters, customParams))
        moduleApiMonitor.onApiExit("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "reportCrash",arrayOf("java.lang.String","java.lang.String","java.lang.String","java.util.Map","java.util.Map"),"void");
    }

    override fun setScriptStackCallback(callback: ICrashService.IScriptCallback) {
        moduleApiMonitor.onApiEnter("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setScriptStackCallback",arrayOf("com.bytedance.ttgame.module.crash.api.ICrashService\$IScriptCallback"),"void");
        // The adapter turns the callback's reason, name and stack into a JSON string each time
        // Npth asks for it.
        Npth.setScriptStackCallback(ScriptCallbackAdapter(callback))
        moduleApiMonitor.onApiExit("crash:impl:DEFAULT", "com.bytedance.ttgame.module.crash.api.ICrashService", "com.bytedance.ttgame.module.crash.CrashService", "setScriptStackCallback",arrayOf("com.bytedance.ttgame.module.crash.api.ICrashService\$IScriptCallback"),"void");
    }

    fun init(context: Context) {
        // compareAndSet lets exactly one caller through, even when callers race. Later calls skip
        // all configuration.
        if (!initialized.compareAndSet(false, true)) {
            return
        }
        // This must run before the URL getters below, which read the switch. A missing cache
        // service or an absent setting both keep the primary hosts.
        mUseGPMDomain = (ModuleManager.getService(ICacheService::class.java) as ICacheService?)?.optBoolean(SETTINGS_ID, true) ?: true

        // Accept all crash, no filter
        Npth.setCrashFilter(AcceptAllCrashFilter())

        val configManager: ConfigManager = Npth.getConfigManager()
        // A custom URL set through a setter is used first. Otherwise the i18n flavor uses
        // region-based hosts, and any other flavor uses the legacy URLs.
        if (isI18nFlavor()) {
            configManager.setJavaCrashUploadUrl(getJavaCrashUploadUrl())
            configManager.setLaunchCrashUrl(getLaunchCrashUploadUrl())
            configManager.setNativeCrashUrl(getNativeCrashUploadUrl())
        } else {
            configManager.setJavaCrashUploadUrl(API_JAVA_CRASH_UPLOAD_URL.ifEmpty { getLegacyJavaCrashUrl() })
            configManager.setLaunchCrashUrl(API_LAUNCH_CRASH_UPLOAD_URL.ifEmpty { getLegacyLaunchCrashUrl() })
            configManager.setNativeCrashUrl(API_NATIVE_CRASH_UPLOAD_URL.ifEmpty { getLegacyNativeCrashUrl() })
        }

        // Debug mode is off when the core service is unavailable.
        configManager.setDebugMode((ModuleManager.getService(ICoreInternalService::class.java) as ICoreInternalService?)?.isDebug ?: false)
        // The flag stays "-1" unless both cache reads succeed, because it is assigned only after
        // the type read.
        var emulatorFlag = "-1"
        var emulatorType: String
        try {
            // Unlike the lookup above, this cast throws when the cache service is missing. The
            // catch below then leaves the flag at "-1" and the type empty.
            val flag = (ModuleManager.getService(ICacheService::class.java) as ICacheService).getString("gsdk_cache_repo", IS_EMULATOR, "-1") as String
            emulatorType = (ModuleManager.getService(ICacheService::class.java) as ICacheService).getString("gsdk_cache_repo", "emulator_type", "") as String
            Timber.tag(TAG).i("$IS_EMULATOR: $flag emulator_type: $emulatorType")
            emulatorFlag = flag
        } catch (e: Exception) {
            Timber.tag(TAG).i(e.toString())
            emulatorType = ""
        }
        // Only "0" or "1" is recorded. For example, the default "-1" or any other value leaves out
        // both is_emulator and emulator_type.
        if ("0" == emulatorFlag || "1" == emulatorFlag) {
            npthAttachUserData.infoMap[IS_EMULATOR] = emulatorFlag
            npthAttachUserData.infoMap["emulator_type"] = emulatorType
        }
        // The init time is stored as epoch milliseconds in string form. The map is then registered
        // once, for all crash types.
        npthAttachUserData.infoMap["npthInitTime"] = System.currentTimeMillis().toString()
        Npth.addAttachUserData(npthAttachUserData, CrashType.ALL)

        // True when the code is not running in the main process. The value is passed to Npth.init
        // and logged.
        val isNative = !ProcessUtils.isInMainProcess(context)
        Npth.init(context, CommonParams(), true, isNative, true)
        Timber.tag(TAG).d("npth init, native = $isNative")

        // The id and version both follow the flavor: the i18n flavor uses the other id and the
        // global SDK version instead of sdkVersion.
        var sdkId = 2292
        var sdkVersion = (ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService).sdkVersion
        if (isI18nFlavor()) {
            sdkId = 2293
            sdkVersion = (ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService).globalSdkVersion
        }
        Npth.registerSdk(sdkId, sdkVersion)
        (ModuleManager.getService(ILifecycleService::class.java) as ILifecycleService?)?.registerActivityLifecycleCallbacks(
            CrashLifecycleCallback()
        )
        (ModuleManager.getService(ICoreInternalService::class.java) as ICoreInternalService?)?.getExecutor(1)?.submit(Runnable {
            try {
                // use closes the stream. If any link in the chain is null, props.load receives
                // null and throws, and the catch below handles it.
                val componentSpec = (ModuleManager.getService(ICoreInternalService::class.java) as ICoreInternalService?)?.appContext?.resources?.assets?.open("g/gsdk_basic_info.txt").use { stream ->
                    val props = Properties()
                    props.load(stream)
                    props.getProperty("componentSpec", "")
                }
                // The default empty string means the property was absent, so nothing is attached.
                if (componentSpec.isNotEmpty()) {
                    val jsonSpecs = JSONObject(componentSpec)
                    var included = false
                    // Keeps only entries whose value is an object with a non-empty version. For
                    // example, {"a":{"version":"1.2"},"b":{}} becomes {"a":"1.2"} and sets
                    // included to true.
                    val onlyVersion = JSONObject().also { onlyVersion ->
                        jsonSpecs.keys().forEach {
                            val version = jsonSpecs.optJSONObject(it)?.optString("version").orEmpty()
                            if (version.isNotEmpty()) {
                                included = true
                                onlyVersion.put(it, version)
                            }
                        }
                    }

                    // When included is false, no entry had a version and no user data is added.
                    if (included) {
                        val content = onlyVersion.toString()
                        Npth.addAttachUserData(ComponentSpecUserData(content), CrashType.ALL)
                        Timber.tag(TAG).d("update component spec $content")
                    } else {
                        Timber.tag(TAG).d("no isolate component")
                    }
                }
            } catch (e: Throwable) {
                // Catches a missing asset, unreadable properties and malformed JSON alike, so a
                // failure here is only logged.
                Timber.tag(TAG).w("Exception when fetch componentSpec.", e)
            }
        })
    }
}
