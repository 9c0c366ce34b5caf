/*
 * Drives an app upgrade from a server check response. startUpgrade stores the activity, the
 * response and an optional custom UI in fields that every later step reads. It then does one of
 * three things: hands off to an installed store app by deep link, opens the response URL in a
 * browser, or, for APK updates, waits for network callbacks before downloading. checkNetwork uses
 * the current network state to decide whether to download now, wait for a retry, or ask the user
 * first on mobile data. checkSettingsConfig starts the download, sometimes only after a remote
 * download config arrives. Progress goes to the custom UI if one was given; otherwise a progress
 * dialog shows it, and a result dialog whose button installs, retries or closes follows.
 */
package com.bytedance.ttgame.module.upgrade

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.bytedance.reader_apk.ChannelReader
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.cache.IRemoteConfigListener
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI
import com.bytedance.ttgame.module.upgrade.impl.R
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse
import com.bytedance.ttgame.rocketapi.IRocketCnApi
import com.bytedance.ttgame.sdk.module.utils.NetworkChangeManager
import com.bytedance.ttgame.sdk.module.utils.NetworkChangeReceiver
import gsdk.impl.upgrade.DEFAULT.DialogChoice
import gsdk.impl.upgrade.DEFAULT.DownloadHelper
import gsdk.impl.upgrade.DEFAULT.HandlerRegistry
import gsdk.impl.upgrade.DEFAULT.UpdateDialogManager
import gsdk.impl.upgrade.DEFAULT.showUpgradeDialog
import gsdk.impl.upgrade.DEFAULT.UpgradeEventReporter
import gsdk.impl.upgrade.DEFAULT.UpgradeLogger
import java.text.DecimalFormat
import org.json.JSONObject

class UpgradeService : BaseUpgradeService() {

    /**
     * Assigned only in startUpgrade, as is mCheckResult, so any private step reached before
     * startUpgrade throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Activity
    private lateinit var mCheckResult: UpgradeCheckResponse.Data
    /**
     * When non-null, the network-type checks and the built-in progress and result dialogs are
     * skipped, and progress goes to downloadUpdate instead.
     */
    private var mCustomUI: ICustomDialogUI? = null
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    // 是否第一次请求
    private var isFirstCheck = true

    companion object {
        /**
         * Compared with data.channelId in checkTapTapChannel as one of the three hand-off
         * conditions.
         */
        private const val CHANNEL_BYTE = "bsdk"
        //是否使用TapTap回流
        private const val USE_TAPTAP_CHANNEL = 1
        //直接使用Apk更新
        private const val URL_APK = 2
        //跳转浏览器更新
        private const val URL_H5 = 1

        // 升级下载配置的settings_id
        private const val SETTINGS_ID = "gsdk_upgrade_download_config"
    }

    /**
     * Formats both percentages and megabyte sizes to one decimal place, for example 12.345 becomes
     * "12.3".
     */
    private val df = DecimalFormat("0.0")

    /**
     * Overwrites the stored activity, response and custom UI on every call, so later callbacks
     * from an earlier call read the newest values.
     */
    override fun startUpgrade(
            ctx: Activity,
            data: UpgradeCheckResponse.Data,
            mCustomUI: ICustomDialogUI?
    ) {
        this.mContext = ctx
        this.mCheckResult = data
        this.mCustomUI = mCustomUI

        // TapTap 回流任务: 跳转到 TapTap
        if (checkTapTapChannel(mContext, mCheckResult)) {
            // True means the store app was already launched, so neither the browser nor the
            // download path runs.
            return
        }

        //首先判断是以跳转浏览器还是APK直接更新
        if (mCheckResult.urlType == URL_H5) {
            UpgradeEventReporter.trackUpgradeMode(false)
            // Failures from parsing the URL or starting the activity, such as no app handling the
            // URI, are only logged, with no fallback to the APK download.
            try {
                UpgradeLogger.logBrowser(true)
                UpgradeEventReporter.trackBrowserOpen()
                val uri: Uri = Uri.parse(mCheckResult.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                UpgradeLogger.logBrowser(false, e.toString())
            }
        } else if (mCheckResult.urlType == URL_APK) {
            // APK mode does not download directly: each network callback runs checkNetwork and
            // then clears isFirstCheck, so only the first callback can show the mobile-data
            // prompt. A urlType other than URL_H5 or URL_APK matches neither branch and does
            // nothing.
            UpgradeEventReporter.trackUpgradeMode(true)
            // APK更新逻辑
            NetworkChangeManager.getInstance().register(ctx, object : NetworkChangeReceiver.INetworkAvailable {
                override fun isWifi(isWifi: Boolean) {
                    checkNetwork()
                    isFirstCheck = false
                }
            })
        }
    }

    /**
     * Only dismisses the reminder; the stored activity and response stay as they were.
     */
    override fun notForceUpgrade(context: Context) {
        UpdateDialogManager.dismissUpgradeReminder(context)
    }

    //检测网络类型
    private fun checkNetwork() {
        // With a custom UI the network type is never inspected, so the download starts at once
        // even on mobile data.
        if (mCustomUI != null) {
            UpgradeLogger.logCustomUi(true)
            checkSettingsConfig()
            return
        }

        UpgradeLogger.logCustomUi(false)
        // The service lookup is forced with !!, so a missing IRocketCnApi throws
        // NullPointerException here.
        val rocketCnApi = ModuleManager.getService(IRocketCnApi::class.java)!!
        val network = rocketCnApi.getCurrentNetState(mContext)
        UpgradeLogger.logNetState("UpgradeService", network)
        // State codes are read as 1 for WiFi, -1 or 0 for no network, and any other value for
        // mobile data.
        when (network) {
            // WiFi
            1 -> {
                // Skipped while any UpgradeDialog is showing, which keeps a repeat WiFi callback
                // from starting another download over the open progress dialog.
                if (!UpgradeDialog.isAnyShowing()) {
                    checkSettingsConfig()
                }
            }
            // 无网络
            -1, 0 -> {
                // Losing the network cancels downloads and closes the result dialog, then
                // registers a retry callback that runs checkNetwork again.
                UpdateDialogManager.cancelDownloads(mContext)
                UpgradeDialog.getOrCreate(mContext, "download_result").dismiss()
                HandlerRegistry.registerRetry(mContext, "UpgradeService") {
                    checkNetwork()
                }
            }
            // 移动网络
            else -> {
                // Only the first check on mobile data asks the user; later callbacks on mobile
                // data download without a prompt.
                if (!isFirstCheck) {
                    checkSettingsConfig()
                } else {
                    // 取消下载
                    UpdateDialogManager.cancelDownloads(mContext)
                    UpgradeDialog.getOrCreate(mContext, "download_result").dismiss()
                    HandlerRegistry.register(mContext, "UpgradeService") { dialogChoice, _ ->
                        when (dialogChoice) {
                            DialogChoice.CONFIRM -> {
                                checkSettingsConfig()
                            }
                            // Cancelling the data prompt shows the upgrade dialog again, and
                            // confirming there starts the download; any other choice does nothing.
                            DialogChoice.CANCEL -> {
                                // 重新弹出升级弹窗
                                showUpgradeDialog(mContext, mCheckResult) { choice, _ ->
                                    if (choice == DialogChoice.CONFIRM) {
                                        checkSettingsConfig()
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called for the first download and again from the retry button, each time with a new
     * DownloadHelper.
     */
    private fun checkSettingsConfig() {
        // Lazy, so the progress dialog is created and shown only on the first built-in progress
        // update and never when a custom UI is set.
        val downloadDialog = lazy {
            val dialog = UpgradeDialog.getOrCreate(mContext, "downloading").apply {
                setContentLayout(R.layout.dialog_upgrade_download)
                // The user can dismiss the dialog only when forceUpdate is 0.
                setCancelableAndOutside(mCheckResult.forceUpdate == 0)
                show()
                UpgradeLogger.logDownloadStatus("[下载状态]downloading")
            }
            dialog
        }

        // antiHijacking 0 starts the download at once; any other value defers it until the remote
        // config listener fires.
        if (mCheckResult.antiHijacking == 0) {
            // 普通逻辑
            UpgradeEventReporter.trackDownloadStart()
            UpgradeLogger.logSettings(false)
            val downLoadHelper = DownloadHelper()
            downLoadHelper.start(mContext, mCheckResult) { downloadId, curBytes, totalBytes, status ->
                mCustomUI?.downloadUpdate(curBytes, totalBytes, status)
                if (mCustomUI == null) {
                    UpgradeLogger.logCustomUi(false)
                    updateDownloadDialog(downloadDialog.value, downloadId, curBytes, totalBytes, status)
                }
            }
        } else {
            // 等待下载配置更新后再开始下载
            val cacheService = ModuleManager.getService(ICacheService::class.java)
            // The download starts only inside onUpdate, so each onUpdate call starts another
            // download. If the cache service is absent, nothing starts and nothing is logged.
            cacheService?.addRemoteUpdateListener(SETTINGS_ID, object : IRemoteConfigListener {
                override fun onUpdate() {
                    UpdateDialogManager.configure {
                        // The !! throws if the service or the config object is missing, and an
                        // empty object leaves the existing download configuration unchanged.
                        val settings: JSONObject = ModuleManager.getService(ICacheService::class.java)
                                ?.optJsonObject(SETTINGS_ID)!!
                        if (settings.length() != 0) {
                            UpgradeLogger.logSettings(true, settings.toString())
                            it.downloadSetting(settings)
                        }
                    }
                    UpgradeEventReporter.trackDownloadStart()
                    DownloadHelper().start(mContext, mCheckResult) { downloadId, curBytes, totalBytes, status ->
                        mCustomUI?.downloadUpdate(curBytes, totalBytes, status)
                        if (mCustomUI == null) {
                            UpgradeLogger.logCustomUi(false)
                            updateDownloadDialog(downloadDialog.value, downloadId, curBytes, totalBytes, status)
                        }
                    }
                }
            })
        }
    }

    private fun updateDownloadDialog(dialog: UpgradeDialog, downloadId: Int, curBytes: Long, totalBytes: Long, status: Int) {
        // Example: curBytes 5242880 and totalBytes 20971520 give 25.0, while 0 of 0 gives NaN,
        // which is shown as "0.0%".
        val progress = (((curBytes * 1.0) / (totalBytes * 1.0)) * 100 * 1.0)
        // curBytes/totalBytes = 0/0 时进度为 NaN
        val text: String
        text =
                if (progress.isNaN()) {
                    "${0.0}%"
                } else {
                    "${df.format(progress)}%"
                }
        // Divides bytes by 1024 twice, so 20971520 bytes is shown as "20.0".
        val totalSize = df.format(((totalBytes * 1.0) / 1024 / 1024))
        val currentSize = df.format(((curBytes * 1.0) / 1024 / 1024))
        val progressStr = "$text（${currentSize}M/${totalSize}M）"
        val pbMax = dialog.findViewById<ProgressBar>(R.id.pb_progress)
        // toInt truncates, so 25.9 sets the bar to 25, and NaN becomes 0.
        pbMax.progress = progress.toInt()
        val tvDownloadProgress = dialog.findViewById<TextView>(R.id.tv_upgrade_progress)
        tvDownloadProgress.text = progressStr
        // 状态为 1、2 时只更新进度，其余关闭进度弹窗并展示结果
        when (status) {
            // Statuses 1 and 2 stop here after updating the bar and the text; any other status
            // closes the progress dialog and goes on to the result dialog.
            1, 2 -> {
                return
            }
            else -> {
                dialog.dismiss()
            }
        }

        // A status other than 3, 4 or 5 keeps these defaults, so the result dialog still shows,
        // with icon id -1 and empty texts.
        var iconResId: Int = -1
        var statusText = ""
        var tipsText = ""
        var btnText = ""
        // 3：下载成功，4：下载失败，5：空间不足
        when (status) {
            3 -> {
                iconResId = R.drawable.icon_upgrade_success
                statusText = mContext.getString(R.string.gsdk_upgrade_download_success)
                btnText = mContext.getString(R.string.gsdk_upgrade_install)
            }
            4 -> {
                // 取消后台下载
                UpdateDialogManager.cancelDownloads(mContext)
                iconResId = R.drawable.icon_upgrade_failed
                statusText = mContext.getString(R.string.gsdk_upgrade_download_failed)
                tipsText = mContext.getString(R.string.gsdk_upgrade_download_failed_tips)
                btnText = mContext.getString(R.string.gsdk_upgrade_retry)
            }
            5 -> {
                iconResId = R.drawable.icon_upgrade_failed
                statusText = mContext.getString(R.string.gsdk_upgrade_download_failed)
                tipsText = mContext.getString(R.string.gsdk_upgrade_download_space)
                btnText = mContext.getString(R.string.gsdk_upgrade_confirm)
            }
        }
        // 展示结果
        UpgradeDialog.getOrCreate(mContext, "download_result").apply {
            setContentLayout(R.layout.dialog_upgrade_finish)
            setCancelableAndOutside(mCheckResult.forceUpdate == 0)
            setImageResource2(R.id.iv_download_status, iconResId)
            setText(R.id.tv_status, statusText)
            setText(R.id.btn_finish_upgrade, btnText)
            applyExtension {
                // The extra tips line becomes visible only when tipsText is set, which happens for
                // statuses 4 and 5 but not for 3.
                if (!TextUtils.isEmpty(tipsText)) {
                    val tvMoreTips = findViewById<TextView>(R.id.tv_more_tips)
                    tvMoreTips.visibility = View.VISIBLE
                    setText(R.id.tv_more_tips, tipsText)
                }
            }
            // Status 3 installs by downloadId and leaves the dialog open. Status 4 dismisses the
            // dialog and runs checkSettingsConfig again, which re-reads antiHijacking. Status 5
            // dismisses the dialog and finishes the activity only when forceUpdate is 1.
            setClickListener(R.id.btn_finish_upgrade) { _, dialog ->
                when (status) {
                    3 -> {
                        UpdateDialogManager.install(mContext, downloadId)
                    }
                    4 -> {
                        dialog.dismiss()
                        checkSettingsConfig()
                    }
                    5 -> {
                        dialog.dismiss()
                        if (mCheckResult.forceUpdate == 1) {
                            mContext.finish()
                        }
                    }
                }
            }
            show()
            UpgradeLogger.logDownloadStatus("[下载状态]download_result = $status")
        }
    }

    /**
     * Returns true only when the deep-link activity was started.
     */
    private fun checkTapTapChannel(activity: Activity, data: UpgradeCheckResponse.Data): Boolean {
        // 判断渠道是否一致
        val channelMatch = ChannelReader.getChannel(activity) == data.channel
        val isTapEnabled = data.useTaptap == USE_TAPTAP_CHANNEL

        // 上报渠道匹配状态
        UpgradeEventReporter.trackChannelMatch(channelMatch)
        UpgradeEventReporter.trackTapTapEnabled(isTapEnabled)
        UpgradeLogger.logChannel(data.channel, data.channelId, ChannelReader.getChannel(activity), data.useTaptap)

        // 条件：
        // 1. 获取当前到 channel
        // 2. 对比 channel 和 data.channel
        // 3. 渠道号一致且使用TapTap回流，跳转到TapTap
        if (channelMatch && data.channelId == CHANNEL_BYTE && isTapEnabled) {
            try {
                // 检测TapTap是否安装
                val packageInfo: PackageInfo? = activity.packageManager.getPackageInfo("com.taptap", 0)
                if (packageInfo != null) {
                    // TapTap已安装，直接跳转
                    UpgradeEventReporter.trackTapTapInstalled(true)
                    UpgradeEventReporter.trackTapTapOpen()
                    UpgradeLogger.logTapTap(true)
                    val uri = Uri.parse(data.taptapSchema)
                    // The intent has no action, only the parsed data URI and
                    // FLAG_ACTIVITY_NEW_TASK. The catch below handles only NameNotFoundException,
                    // so other exceptions from here propagate to the caller of startUpgrade.
                    val intent = Intent()
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    return true
                } else {
                    UpgradeLogger.logTapTap(false)
                    UpgradeEventReporter.trackTapTapInstalled(false)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // TapTap未安装，继续正常的更新流程
                UpgradeLogger.logTapTap(false, e.toString())
                UpgradeEventReporter.trackTapTapInstalled(false)
            }
        }

        // Reached when any condition fails or the app is not installed, so startUpgrade goes on to
        // the browser or APK path.
        return false
    }
}
