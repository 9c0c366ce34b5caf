package gsdk.impl.upgrade.DEFAULT

import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse
import timber.log.Timber

/**
 * 升级流程的日志（tag gsdk_upgrade）：检查与下载的各步（instance），以及升级方式、网络、
 * 下载配置、渠道和 TapTap 的判断。
 */
class UpgradeLogger private constructor() {

    companion object {
        private const val TAG = "gsdk_upgrade"

        @JvmStatic
        val instance = UpgradeLogger()

        private fun log(msg: String) {
            Timber.tag(TAG).i(msg)
        }

        fun logBrowser(opened: Boolean, error: String? = null) {
            log("[浏览器升级] opened = $opened" + (error?.let { ", error = $it" } ?: ""))
        }

        fun logCustomUi(custom: Boolean) {
            log("[自定义界面] $custom")
        }

        fun logNetState(from: String, state: Int) {
            log("[网络状态] $from: $state")
        }

        fun logDownloadStatus(status: String) {
            log(status)
        }

        fun logSettings(fromSettings: Boolean, settings: String? = null) {
            log("[下载配置] fromSettings = $fromSettings" + (settings?.let { ", settings = $it" } ?: ""))
        }

        fun logChannel(channel: String?, channelId: String?, apkChannel: String?, useTaptap: Int) {
            log("[渠道] channel = $channel, channelId = $channelId, apk channel = $apkChannel, useTaptap = $useTaptap")
        }

        fun logTapTap(installed: Boolean, error: String? = null) {
            log("[TapTap] installed = $installed" + (error?.let { ", error = $it" } ?: ""))
        }
    }

    fun logStartForceUpgrade() = log("startForceUpgrade")

    fun logCancelUpgrade() = log("cancelUpgrade")

    fun logCheck(sdkName: String?, appId: String?, versionName: String?) =
        log("[检查升级] sdkName = $sdkName, appId = $appId, versionName = $versionName")

    fun logResponse(data: UpgradeCheckResponse.Data) = log("[检查结果] 需要升级: $data")

    fun logUpToDate() = log("[检查结果] 无需升级")

    fun logError(code: Int, msg: String) = log("[检查结果] 出错 code = $code, msg = $msg")

    fun logStart(info: String?) = log("[下载] 开始 $info")

    fun logSuccess() = log("[下载] 完成")

    fun logFailed(error: String) = log("[下载] 失败 $error")
}
