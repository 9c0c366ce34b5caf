/*
 * Sets up and starts the app performance monitoring library once, then forwards the SDK's
 * monitoring calls to it. initMonitor builds a header JSON, routes native library loading to the
 * core service's loader, reads a cached domain switch and initialises the library with the package
 * name. It then hands off to configAndStartAPM, which picks the settings and report endpoints by
 * region and by that switch. Each reporting method except sendLog and monitorEvent logs its
 * arguments through beforeMonitor before calling the library. All state lives in this singleton:
 * the init flag, the stored SdkConfig and the domain switch.
 */
package com.bytedance.ttgame.core.monitor

import android.content.Context

import com.bytedance.apm.a_2
import com.bytedance.apm.config.c
import com.bytedance.apm.config.e
import com.bytedance.common.utility.Logger
import com.bytedance.framwork.core.monitor.d
import com.bytedance.monitor.collector.m
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import com.monitor.cloudmessage.b
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.NetUtil

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

object MonitorManager {

    const val TAG = "MonitorManager"
    /**
     * Set only at the very end of initMonitor, so later calls return early; until then
     * monitorCommonLog and monitorEvent drop their calls.
     */
    private var isInit = false
    /**
     * Cache key that initMonitor reads to set mUseGPMDomain; a missing key counts as true.
     */
    private const val SETTINGS_ID = "monitor_domain_switch"

    /**
     * Assigned by initMonitor before configAndStartAPM runs, because configAndStartAPM reads the
     * channel from it.
     */
    private lateinit var sdkConfig: SdkConfig

    /**
     * Chooses between the primary and fallback hosts in the getters below; they are computed on
     * each read, so they follow the value initMonitor loads from cache before configAndStartAPM
     * reads them.
     */
    private var mUseGPMDomain = true

    // 配置拉取域名
    private val CN_CONFIG_URL: String
        get() = if (mUseGPMDomain) "https://stats-primary.example/monitor/appmonitor/v2/settings" else "https://stats-fallback.example/monitor/appmonitor/v2/settings"

    // 上报域名
    private val CN_REPORT_URL: String
        get() = if (mUseGPMDomain) "https://stats-primary.example/monitor/collect/" else "https://stats-fallback.example/monitor/collect/"

    // 美区上报域名配置
    private val AMERICA_DOMAIN: String
        get() = if (mUseGPMDomain) "https://stats-region-one.example" else "https://stats-region-one-fallback.example"

    // 新加坡
    private val SINGAPORE_DOMAIN: String
        get() = if (mUseGPMDomain) "https://stats-region-two.example" else "https://stats-region-two-fallback.example"

    /**
     * Uses the American domain when I18nUtils.isAmerica() is true and the Singapore domain
     * otherwise; each domain also depends on mUseGPMDomain, which gives four possible URLs.
     */
    private val MONITOR_SETTING_URL: String
        get() = if (I18nUtils.isAmerica()) "$AMERICA_DOMAIN/monitor/appmonitor/v2/settings" else "$SINGAPORE_DOMAIN/monitor/appmonitor/v2/settings"

    private val MONITOR_REPORT_URL: String
        get() = if (I18nUtils.isAmerica()) "$AMERICA_DOMAIN/monitor/collect/" else "$SINGAPORE_DOMAIN/monitor/collect/"

    /**
     * Only the overseas branch of configAndStartAPM sets an exception endpoint; the domestic
     * branch sets none.
     */
    private val MONITOR_EXCEPTION_URL: String
        get() = if (I18nUtils.isAmerica()) "$AMERICA_DOMAIN/monitor/collect/c/exception" else "$SINGAPORE_DOMAIN/monitor/collect/c/exception"

    fun initMonitor(context: Context, isOversea: Boolean, sdkConfig: SdkConfig) {

        // Makes repeated initialisation a no-op once a previous call has fully completed.
        if (isInit) {
            return
        }
        Timber.tag("gsdk_init").d("initMonitor isInit: $isInit")
        // Kept for configAndStartAPM, which runs later in this method.
        this.sdkConfig = sdkConfig

        val headInfo = JSONObject()
        try {
            // header 中添加Git版本
            headInfo.put("git_sha", "7d5cab33f6")
            headInfo.put("git_branch", "release_3.12.1.0")
            // The !! makes a missing config service throw out of initMonitor, since this block
            // only catches JSONException.
            headInfo.put("sdkVersion", (ModuleManager.getService(IGameSdkConfigService::class.java)!! as IGameSdkConfigService).getSdkVersion())
            headInfo.put("gm_patch_version", (ModuleManager.getService(IGameSdkConfigService::class.java)!! as IGameSdkConfigService).getGMPatchVersion())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val service = ModuleManager.getService(ICoreInternalService::class.java)
        val libraryLoader = service?.libraryLoader
        // Runs only when the core service and its loader both exist; each library name the
        // collector asks for is logged and passed to that loader.
        libraryLoader?.let {
            m.a(object : m.a_2 {
                override fun a(s: String?) {
                    Timber.tag("gsdk_init").d("initMonitor loadLibrary: $s")
                    it.loadLibrary(s)
                }
            })
        }

        Timber.tag("gsdk_init").d("initMonitor headInfo: $headInfo")

        val cacheService = ModuleManager.getService(ICacheService::class.java) as ICacheService?
        mUseGPMDomain = cacheService?.optBoolean(SETTINGS_ID, true) ?: true
        Timber.tag("gsdk_init").d("initMonitor ApmContext.setCurrentProcessName: ${context.packageName}")
        // Builds a config from the package name and initialises the library with it, ahead of
        // configuring and starting it.
        val apmConfig = c.u().b(context.packageName).b()
        a_2.a().a(context, apmConfig)
        // For example, updateVersionCode 0 uses the installed app's version code, while 1234 is
        // reported as 1234.
        val versionCode = if (sdkConfig.updateVersionCode == 0) AppInfoUtil.getAppVersionCode(context) else sdkConfig.updateVersionCode
        Timber.tag("gsdk_init").d("initMonitor configAndStartAPM")
        configAndStartAPM(context, versionCode, headInfo, isOversea)
        // Set only after start succeeds; if anything above throws, the flag stays false and a
        // later call runs the whole setup again.
        isInit = true
    }

    /**
     * Assembles the start config: app and device ids, version strings, three detection flags from
     * the cached gsdk_middleware object, the header and a callback for uid, common params and
     * session. It then adds the endpoints and channel and passes the built config to the library.
     */
    private fun configAndStartAPM(context: Context, versionCode: Int, headInfo: JSONObject, isOversea: Boolean) {
        val builder = e.a()
        builder.a(AppLog.getAppId())
                .a(b())
                .b(AppLog.getServerDeviceId())
                .c(AppLog.getVersion(context))
                .d(versionCode.toString())
                .e((ModuleManager.getService(ICacheService::class.java) as ICacheService?)?.optJsonObject("gsdk_middleware")?.optBoolean("block_detect", false)?:false)
                .g((ModuleManager.getService(ICacheService::class.java) as ICacheService?)?.optJsonObject("gsdk_middleware")?.optBoolean("serious_block_detect", false)?:false)
                .a(2500L)
                .l(true)
                .j((ModuleManager.getService(ICacheService::class.java) as ICacheService?)?.optJsonObject("gsdk_middleware")?.optBoolean("battery_detect", false)?:false)
                .a(headInfo)
                .a(object : com.bytedance.apm.core.c {
                    override fun getUid(): Long {
                        // Parses the unique id as a Long; a missing service or id gives 0, and a
                        // non-numeric id such as "abc" is logged and also gives 0.
                        return try {
                            (ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService?)?.getUniqueId()?.toLong() ?: 0
                        } catch (e: NumberFormatException) {
                            Timber.e("monitor get uid error: ${e.message}")
                            0
                        }
                    }

                    override fun getCommonParams(): MutableMap<String, String> {
                        val params = mutableMapOf<String, String>()
                        // Fills the shared network params, then drops mac_address so it is never
                        // attached, and tags every report with game_sdk_type.
                        NetUtil.putCommonParams(params, true)
                        params.remove("mac_address")
                        params["game_sdk_type"] = "gapp"
                        return params
                    }

                    override fun getSessionId(): String {
                        return AppLog.getSessionKey()
                    }
                })
                .i(true)
        // Overseas builds get regional settings, report and exception URLs; otherwise the domestic
        // settings and report URLs are used.
        if (isOversea) {
            builder.c(listOf(MONITOR_SETTING_URL))
            builder.a(listOf(MONITOR_REPORT_URL))
            builder.b(listOf(MONITOR_EXCEPTION_URL))
        } else {
            builder.c(listOf(CN_CONFIG_URL))
            builder.a(listOf(CN_REPORT_URL))
        }

        builder.e(sdkConfig.channel)

        a_2.a().a(builder.a())
    }

    /**
     * Passes straight through, with no argument logging and no init check.
     */
    fun sendLog(logType: String?, ext: JSONObject) {
        com.bytedance.apm.b.a(logType, ext)
    }

    /**
     * 监控SLA返回结果。
     * sendDuration:发包前后时间差
     * sendTime:发包时间
     * sendUrl：发包url地址
     * sendIp：最后一次ip地址
     * traceCode：log-id信息
     * status: 错误码
     */

    fun monitorSLA(sendDuration: Long, sendTime: Long, sendUrl: String?, sendIp: String?, traceCode: String?, status: Int, extJson: JSONObject) {
        // Logs through the overload that takes the request timing fields, then reports.
        beforeMonitor("monitorSLA", sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson)
        com.bytedance.apm.b.a(sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson)
    }

    /**
     * 发包失败时调用
     * sendDuration:发包前后时间差
     * sendTime:发包时间
     * sendUrl：发包url地址
     * sendIp：最后一次ip地址
     * traceCode：log-id信息
     * status: 错误码
     */

    fun monitorApiError(sendDuration: Long, sendTime: Long, sendUrl: String?, sendIp: String?, traceCode: String?,
                        status: Int, extJson: JSONObject?) {
        beforeMonitor("monitorApiError", sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson)
        com.bytedance.apm.b.b(sendDuration, sendTime, sendUrl, sendIp, traceCode, status, extJson)
    }

    /**
     * 如果您想上报一些自己感兴趣的数据，可以使用这个方法进行上报
     * type：不同的业务可以使用不同的type进行区分
     */
    fun monitorDirectOnTimer(type: String?, key: String?, value: Float) {
        // Uses the nine-argument overload, with the unused slots passed as null or 0.
        beforeMonitor("monitorDirectOnTimer", type, key, null, value, null, 0, null, null)
        com.bytedance.apm.b.a(type, key, value)
    }

    fun monitorCommonLog(type: String?, logJson: JSONObject?) {
        // Drops the log silently when initMonitor has not completed.
        if (!isInit) {
            return
        }
        beforeMonitor("monitorCommonLog", type, null, null, 0f, null, 0, null, logJson)
        com.bytedance.apm.b.a(type, logJson)
    }

    fun monitorStatusRate(key: String?, status: Int, logJson: JSONObject?) {
        beforeMonitor("monitorStatusRate", null, key, null, 0f, null, status, null, logJson)
        com.bytedance.apm.b.a(key, status, logJson)
    }

    fun monitorDuration(key: String?, duration: JSONObject?, logJson: JSONObject?) {
        // Duration reports go through d rather than the b calls used by most other methods.
        beforeMonitor("monitorDuration", null, key, null, 0f, null, 0, duration, logJson)
        d.a(key, duration, logJson)
    }

    fun monitorStatusAndDuration(key: String?, status: Int, duration: JSONObject, logJson: JSONObject) {
        beforeMonitor("monitorStatusAndDuration", null, key, null, 0f, null, status, duration, logJson)
        d.a(key, status, duration, logJson)
    }

    fun monitorEvent(eventName: String?, logJson: JSONObject?, metricAddJson: JSONObject?, metricStateJson: JSONObject?) {
        // Drops the event silently when initMonitor has not completed; unlike the other report
        // methods, it skips beforeMonitor logging.
        if (!isInit) {
            return
        }
        com.bytedance.apm.b.a(eventName, logJson, metricAddJson, metricStateJson)
    }

    /**
     * This overload takes 8 arguments for request-style calls and the next takes 9 for
     * metric-style calls; both only write a Logger.i line under TAG.
     */
    private fun beforeMonitor(method: String?, sendDuratio: Long?, sendTime: Long?, sendUrl: String?,
                              sendIp: String?, traceCode: String?, status: Int?, extJson: JSONObject?) {
        Logger.i(TAG, "method=$method,sendDuratio=$sendDuratio,sendTime=$sendTime,sendUrl=$sendUrl,sendIp=$sendIp,traceCode=$traceCode,status=$status,extJson=$extJson")
    }

    private fun beforeMonitor(method: String?, type: String?, key: String?, value0: String?, value: Float?,
                              traceCode: String?, status: Int?, duration: JSONObject?, logJson: JSONObject?) {
        Logger.i(TAG, "method=$method,type=$type,key=$key,value0=$value0,value=$value,traceCode=$traceCode,status=$status,duration=$duration,logJson=$logJson")
    }
}
