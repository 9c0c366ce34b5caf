package gsdk.impl.upgrade.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/**
 * 升级的埋点（IMainInternalService.sendLog）：检查的开始与结果、用户的选择（instance），
 * 以及升级方式、浏览器、下载、渠道和 TapTap。
 */
class UpgradeEventReporter private constructor() {

    companion object {
        @JvmStatic
        val instance = UpgradeEventReporter()

        private fun send(event: String, vararg params: Pair<String, Any?>) {
            val json = JSONObject()
            for ((key, value) in params) {
                json.put(key, value ?: JSONObject.NULL)
            }
            ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, json)
        }

        private fun flag(value: Boolean) = if (value) 1 else 0

        fun trackUpgradeMode(apk: Boolean) = send("gsdk_upgrade_mode", "mode" to if (apk) "apk" else "browser")

        fun trackBrowserOpen() = send("gsdk_upgrade_browser_open")

        fun trackDownloadStart() = send("gsdk_upgrade_download_start")

        fun trackChannelMatch(match: Boolean) = send("gsdk_upgrade_channel_match", "match" to flag(match))

        fun trackTapTapEnabled(enabled: Boolean) = send("gsdk_upgrade_taptap_enabled", "enabled" to flag(enabled))

        fun trackTapTapInstalled(installed: Boolean) = send("gsdk_upgrade_taptap_installed", "installed" to flag(installed))

        fun trackTapTapOpen() = send("gsdk_upgrade_taptap_open")
    }

    /** 非强制升级时用户的选择：cancel 为 true 即取消。 */
    fun reportUpgradeChoice(cancel: Boolean) = send("gsdk_upgrade_choice", "cancel" to flag(cancel))

    fun reportStart(versionName: String?) = send("gsdk_upgrade_check_start", "version_name" to versionName)

    fun reportResult(log: UpgradeLogInfo) = send(
        "gsdk_upgrade_check_result",
        "version_name" to log.versionName,
        "url" to log.url,
        "is_success" to log.isSuccess,
        "update_check_result" to log.updateCheckResult,
        "upgrade_type" to log.upgradeType,
        "min_version" to log.minVersion,
        "max_version" to log.maxVersion,
        "error_code" to log.errorCode,
        "error_msg" to log.errorMsg,
        "error_count" to log.errorCount,
        "duration" to log.duration,
    )
}
