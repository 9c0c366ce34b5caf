/*
 * Sets up and feeds a process-wide monitoring client keyed by SDK_APP_ID. initMonitor builds a
 * JSON header of device, app and SDK versions, reads the domain switch from the cache service, and
 * picks config and report URLs by flavor, region and that switch. It then passes these, with the
 * header and a session and parameters callback, to SDKMonitorUtils. The monitor methods later
 * forward events, API errors and SLA timings to the client looked up by the same id, each first
 * passing through checkSetting. The URL getters read mUseGPMDomain, so they give the chosen
 * domains only after initMonitor has set it.
 */
package com.bytedance.ttgame.core.sdkmonitor

import android.content.Context
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils
import com.bytedance.framwork.core.sdkmonitor.k
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.bytedance.ttgame.sdk.module.utils.I18nUtils
import org.json.JSONObject

object SdkMonitorManager {
    /**
     * Cache key whose boolean picks between the two domain families; when it is absent, the value
     * is true.
     */
    private const val SETTINGS_ID = "monitor_domain_switch"
    private const val SDK_APP_ID = "YOUR_SDK_APP_ID"
    /**
     * Starts true and is overwritten on each initMonitor call; the getters below read it at call
     * time, not at construction.
     */
    private var mUseGPMDomain = true

    private fun getSINGAPORE_DOMAIN(): String {
        return if (mUseGPMDomain) "https://monitor-sg.gamesdk.example"
        else "https://monitor-sg.legacy-sdk.example" //新加坡数据中心
    }

    private fun getAMERICA_DOMAIN(): String {
        return if (mUseGPMDomain) "https://monitor-va.gamesdk.example"
        else "https://monitor-va.legacy-sdk.example" //美国数据中心
    }

    /**
     * Overseas region: the America domain when I18nUtils.isAmerica(), otherwise Singapore; the
     * path is the same for both.
     */
    private fun getOVERSEA_REPORT_URL(): String {
        return if (I18nUtils.isAmerica()) getAMERICA_DOMAIN() + "/monitor/collect/"
        else getSINGAPORE_DOMAIN() + "/monitor/collect/"
    }

    private fun getOVERSEA_CONFIG_URL(): String {
        return if (I18nUtils.isAmerica()) getAMERICA_DOMAIN() + "/monitor/appmonitor/v2/settings"
        else getSINGAPORE_DOMAIN() + "/monitor/appmonitor/v2/settings"
    }

    private fun getCN_REPORT_URL(): String {
        return if (mUseGPMDomain) "https://monitor-cn.gamesdk.example/monitor/collect/"
        else "https://monitor-cn.legacy-sdk.example/monitor/collect/"
    }

    private fun getCN_CONFIG_URL(): String {
        return if (mUseGPMDomain) "https://monitor-cn.gamesdk.example/monitor/appmonitor/v2/settings"
        else "https://monitor-cn.legacy-sdk.example/monitor/appmonitor/v2/settings"
    }

    fun initMonitor(
        context: Context, did: String, config: SdkConfig,
        map: Map<String, String>?,
        dataProvider: ISdkMonitorLogService.DataProvider
    ) {
        if (!checkSetting()){
            return
        }
        //header
        val header = JSONObject()
        header.put("device_id", did)
        header.put("channel", config.channel)
        header.put("host_aid", config.appId)
        // CN flavor reports sdkVersion here and any other flavor reports globalSdkVersion;
        // getService results are force-unwrapped, so a missing IGameSdkConfigService throws here.
        header.put("app_version", if (isCnFlavor()) (ModuleManager.getService(IGameSdkConfigService::class.java)!! as IGameSdkConfigService).sdkVersion else (ModuleManager.getService(
            IGameSdkConfigService::class.java
        )!! as IGameSdkConfigService).globalSdkVersion)
        // A configured code of 0 counts as unset: with updateVersionCode 0 the value comes from
        // AppInfoUtil for this context, while with 1200 the header carries 1200.
        header.put(
            "update_version_code",
            if (config.updateVersionCode == 0) AppInfoUtil.getAppVersionCode(context) else config.updateVersionCode
        )
        header.put("git_sha", "7d5cab33f6")
        header.put("git_branch", "release_3.12.1.0")
        header.put("sdkVersion", (ModuleManager.getService(IGameSdkConfigService::class.java)!! as IGameSdkConfigService).sdkVersion)
        header.put("gm_patch_version", (ModuleManager.getService(IGameSdkConfigService::class.java)!! as IGameSdkConfigService).gmPatchVersion)
        // Caller entries go in last, so JSONObject.put replaces any fixed key of the same name; a
        // map holding channel overrides config.channel.
        map?.forEach {
            header.put(it.key, it.value)
        }

        // Read before the URLs are built below; with no cache service or no stored value, the
        // first domain family is used.
        mUseGPMDomain = (ModuleManager.getService(ICacheService::class.java) as ICacheService?)?.optBoolean(SETTINGS_ID, true) ?: true

        // The I18n flavor takes the region-dependent overseas URLs, and every other flavor takes
        // the CN pair.
        if (isI18nFlavor()) {
            SDKMonitorUtils.a(SDK_APP_ID, mutableListOf(getOVERSEA_CONFIG_URL()))
            SDKMonitorUtils.c(SDK_APP_ID, mutableListOf(getOVERSEA_REPORT_URL()))
        } else {
            SDKMonitorUtils.a(SDK_APP_ID, mutableListOf(getCN_CONFIG_URL()))
            SDKMonitorUtils.c(SDK_APP_ID, mutableListOf(getCN_REPORT_URL()))
        }

        // Without an application context the client is not set up, even though the URL lists above
        // have already been passed.
        if (context.getApplicationContext() != null) {
            SDKMonitorUtils.a(context, SDK_APP_ID, header, object : k.b, k.c {
                override fun getSessionId(): String {
                    return dataProvider.provideSessionId()
                }

                // Built afresh on each call, so flavor and SDK version are read each time;
                // LinkedHashMap keeps the insertion order of the keys.
                override fun getCommonParams(): MutableMap<String, String> {
                    val commonParams: MutableMap<String, String> = LinkedHashMap()
                    commonParams.put("gm_region", if (isI18nFlavor()) "oversea" else "domestic")
                    // Here the I18n flavor gives sdkVersion and others give globalSdkVersion; a
                    // null version leaves gm_version out.
                    val sdkVersion = if (isI18nFlavor()) (ModuleManager.getService(IGameSdkConfigService::class.java)!! as IGameSdkConfigService).sdkVersion else (ModuleManager.getService(
                        IGameSdkConfigService::class.java
                    )!! as IGameSdkConfigService).globalSdkVersion
                    if (sdkVersion != null) commonParams.put("gm_version", sdkVersion)
                    // A null appId becomes an empty string, so the key is always present.
                    commonParams.put("host_appid", config.appId ?: "")
                    if (isI18nFlavor()) commonParams.put("oversea", "1")
                    commonParams.put("game_sdk_type", "gsdk")
                    return commonParams
                }
            })
        }
    }

    fun monitorStatusAndDuration(
        serviceName: String?, status: Int?,
        categoryJson: JSONObject?, metricJson: JSONObject?
    ) {

        if (!checkSetting()) {
            return
        }
        // A null status is sent as 0.
        SDKMonitorUtils.a(SDK_APP_ID)
            .a(serviceName, status ?: 0, categoryJson, metricJson)
    }
    fun monitorCommonLog(serviceName: String?, jsonObject:JSONObject?) {

        if (!checkSetting()) {
            return
        }
        SDKMonitorUtils.a(SDK_APP_ID)
            .a(serviceName, jsonObject)
    }

    fun monitorEvent(serviceName: String?, categoryJson: JSONObject?, metricJson: JSONObject?, extraJson: JSONObject?) {
        if (!checkSetting()) {
            return
        }
        SDKMonitorUtils.a(SDK_APP_ID).a(serviceName, categoryJson, metricJson, extraJson)
    }


    /**
     * Unlike the reporting methods, this does not go through checkSetting and queries the client
     * directly.
     */
    fun getLogTypeSwitch(logType: String): Boolean {
        return SDKMonitorUtils.a(SDK_APP_ID).c(logType)
    }

    fun monitorApiError(timeStamp: Long, t: Long, domain: String?, api: String?, method: String?, code: Int, category: JSONObject?) {
        if (!checkSetting()) {
            return
        }
        SDKMonitorUtils.a(SDK_APP_ID).b(timeStamp, t, domain, api, method, code, category)
    }

    fun monitorSLA(startTime: Long, endTime: Long, domain: String?, path: String?, method: String?, statusCode: Int, extJson: JSONObject){
        if (!checkSetting()) {
            return
        }
        SDKMonitorUtils.a(SDK_APP_ID)
        SDKMonitorUtils.a(SDK_APP_ID).a(startTime,endTime, domain, path, method, statusCode, extJson)
    }

    /**
     * Gate consulted by every reporting method and by initMonitor; when it returns false they
     * return without touching the client.
     */
    private fun checkSetting():Boolean{
        return true
    }
}
