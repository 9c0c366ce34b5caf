/*
 * Runs an upgrade check and handles the user's response for the IUpgradeService contract.
 * tryForceUpgrade reads the channel and app id from the main SDK config and asks an UpgradeChecker
 * about the installed version name. A positive answer is stored, passed to the registered
 * callback, and shown either through the custom dialog or through a default dialog. Confirming in
 * the dialog, or calling startForceUpgrade, stamps the stored data with the config channel and
 * hands it to the subclass's startUpgrade. Cancelling only logs and reports the choice.
 */
package com.bytedance.ttgame.module.upgrade

import android.app.Activity
import android.content.Context

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.upgrade.api.ICustomDialogUI
import com.bytedance.ttgame.module.upgrade.api.IUpgradeCallBack
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult
import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse

import gsdk.impl.upgrade.DEFAULT.AppVersionHelper
import gsdk.impl.upgrade.DEFAULT.DialogChoice
import gsdk.impl.upgrade.DEFAULT.UpgradeCallback
import gsdk.impl.upgrade.DEFAULT.UpgradeChecker
import gsdk.impl.upgrade.DEFAULT.showUpgradeDialog
import gsdk.impl.upgrade.DEFAULT.UpgradeEventReporter
import gsdk.impl.upgrade.DEFAULT.UpgradeLogger

import timber.log.Timber

abstract class BaseUpgradeService: IUpgradeService {

    /**
     * Each listener branch reads this when its result arrives, so a callback set after the check
     * started still hears the result; onRelease clears it.
     */
    protected var mCallBack: IUpgradeCallBack? = null

    /**
     * When set, this replaces the default dialog, and startForceUpgrade also passes it on to
     * startUpgrade.
     */
    protected var mICustomDialogUI: ICustomDialogUI? = null

    /**
     * This is assigned only in onUpgradeAvailable, so calling startForceUpgrade or cancelUpgrade
     * before a positive check throws UninitializedPropertyAccessException.
     */
    protected lateinit var checkResponse: UpgradeCheckResponse.Data
    /**
     * The value is captured from the SDK config on each check and copied onto channelId just
     * before startUpgrade reads the data.
     */
    private var channel: String? = null

    override fun setUpgradeCallBack(callback: IUpgradeCallBack?) {
        Timber.i("UpgradeService, setUpgradeCallBack, callback = $callback")
        mCallBack = callback
    }

    override fun setCustomDialog(dialog: ICustomDialogUI?) {
        mICustomDialogUI = dialog
    }

    override fun tryForceUpgrade(activity: Activity) {
        Timber.i("UpgradeService, start tryForceUpgrade")
        startGsdkUpgrade(activity)
    }

    private fun startGsdkUpgrade(ctx: Activity) {
        // Subclass hook that runs before the check starts; the base body is empty.
        changeLanguage(ctx)
        // The !! throws a NullPointerException when no IMainInternalService is registered.
        val api = ModuleManager.getService(IMainInternalService::class.java)!! as IMainInternalService
        val sdkConfig = api.sdkConfig
        channel = sdkConfig.channelOp
        val versionName = AppVersionHelper.getVersionName(ctx)
        val upgradeChecker = UpgradeChecker()
        upgradeChecker.setListener(object : UpgradeCallback {
            override fun onUpgradeAvailable(data: UpgradeCheckResponse.Data) {
                checkResponse = data
                // forceUpdate and antiHijacking arrive as ints, and only the value 1 becomes true,
                // so 0 and 2 both map to false.
                val upgradeCheckResult = UpgradeCheckResult(data.channelId,
                        data.url, data.bakUrl, data.urlType, data.text,
                        data.forceUpdate == 1, data.forceUpdateType, data.version,
                        data.minVersion, data.maxVersion, data.antiHijacking == 1)
                Timber.i("UpgradeService, tryForceUpgrade success")
                mCallBack?.onUpgradeSuccess(upgradeCheckResult)
                // A custom dialog takes precedence over the default one, and the callback has
                // already been notified in either case.
                if (mICustomDialogUI != null) {
                    val iCustomDialogUI: ICustomDialogUI? = mICustomDialogUI
                    iCustomDialogUI?.customDialog(upgradeCheckResult)
                } else {
                    showDefaultDialog(ctx, data)
                }
            }

            override fun onUpToDate() {
                // The up-to-date and error paths both call the notForceUpgrade hook first and then
                // report a failure: -380002 here and -380003 on error.
                notForceUpgrade(ctx.application)
                Timber.i("UpgradeService, tryForceUpgrade not need upgrade")
                mCallBack?.onUpgradeFailed(GSDKError(-380002, "not need upgrade"))
            }

            // retryCount is ignored and errorCode is only logged, so the callback receives -380003
            // whatever the error was.
            override fun onRetry(errorCode: Int, errorMsg: String, retryCount: Int) {
                notForceUpgrade(ctx.application)
                Timber.i("UpgradeService, tryForceUpgrade error, errorCode: $errorCode, errorMsg: $errorMsg")
                mCallBack?.onUpgradeFailed(GSDKError(-380003, "upgrade request error"))
            }
        })
        upgradeChecker.checkUpgrade(sdkConfig.channelOp, sdkConfig.appId, versionName)
    }

    protected fun showDefaultDialog(ctx: Activity, result: UpgradeCheckResponse.Data) {
        // When the activity is closing, no dialog appears, so neither startUpgrade nor
        // cancelUpgrade runs from this path.
        if (ctx.isFinishing) {
            return
        }
        showUpgradeDialog(ctx, result) { clickType, _ ->
            when(clickType) {
                DialogChoice.CONFIRM -> {
                    result.channelId = channel
                    startUpgrade(ctx, result)
                    // The choice is reported only for optional updates, where forceUpdate is not
                    // 1: false is sent on confirm and true on cancel.
                    if (checkResponse.forceUpdate != 1) {
                        UpgradeEventReporter.instance.reportUpgradeChoice(false)
                    }
                }
                DialogChoice.CANCEL -> cancelUpgrade()
                else -> {}
            }
        }
    }


    /**
     * Subclasses perform the upgrade itself; the dialog path omits ui, so there it is null.
     */
    abstract fun startUpgrade(activity: Activity, data: UpgradeCheckResponse.Data, ui: ICustomDialogUI? = null)

    open fun notForceUpgrade(context: Context) {}

    open fun changeLanguage(activity: Activity) {}

    override fun startForceUpgrade(activity: Activity) {
        UpgradeLogger.instance.logStartForceUpgrade()
        checkResponse.channelId = channel
        Timber.i("UpgradeService, startForceUpgrade")
        startUpgrade(activity, checkResponse, mICustomDialogUI)
        if (checkResponse.forceUpdate != 1) {
            UpgradeEventReporter.instance.reportUpgradeChoice(false)
        }
    }

    override fun cancelUpgrade() {
        Timber.i("UpgradeService, cancelUpgrade")
        UpgradeLogger.instance.logCancelUpgrade()
        if (checkResponse.forceUpdate != 1) {
            UpgradeEventReporter.instance.reportUpgradeChoice(true)
        }
    }

    /**
     * Only the callback reference is dropped; the custom dialog and the stored response stay as
     * they are.
     */
    fun onRelease() {
        mCallBack = null
    }
}
