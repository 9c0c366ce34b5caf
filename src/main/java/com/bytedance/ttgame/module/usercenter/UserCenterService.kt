/*
 * Implements the user-center API on top of the account channel: each public method records
 * statistics, brackets its work with moduleApiMonitor enter and exit calls, and forwards to the
 * IChannelAccount that IAccountService provides. Channel replies arrive as a code plus a JSON
 * string, and private callback objects turn them into UserInfoResult, IndependentAccountResult or
 * ReleaseResult before they reach the caller's callback. Opening the user center takes one of two
 * paths: on bsdk channels that ask for bind callbacks, the reply's operation_type decides the
 * outcome, and otherwise its next_action does. Logout outcomes pass through sendLogoutResult,
 * which reports and clears the switch and exit flags. A finished verification marks the first
 * history account as verified on a pool thread.
 */
package com.bytedance.ttgame.module.usercenter

import android.app.Activity
import android.os.AsyncTask
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.AccountLoader
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.channelapi.IChannelAccount
import com.bytedance.ttgame.channelapi.IChannelAccountBindCallback
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.AccountService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.database.api.IDatabaseService
import com.bytedance.ttgame.rocketapi.account.ExtraData
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IAccountService
import com.bytedance.ttgame.rocketapi.account.IPanelCallback
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult
import com.bytedance.ttgame.rocketapi.account.ReleaseResult
import com.bytedance.ttgame.rocketapi.account.UserInfo
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService
import com.bytedance.ttgame.sdk.module.utils.AntiShakeUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Besides the monitor, the only state is the lazily cached channel. The callback objects created
 * per call hold the caller's callbacks, and in the user-center paths also the activity, until the
 * channel answers.
 */
class UserCenterService : IUserCenterService {
    /**
     * Shared by all public methods. Each onApiEnter is paired with an onApiExit on every return
     * path, including the anti-shake early returns.
     */
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Asks the channel only for the listed login types. For example, type 3 calls
     * checkHasBindLoginType(3), while type 5 returns false without touching the channel. A null
     * channel also yields false.
     */
    override fun hasBound(type: Int): Boolean {
        // When PatchProxy.proxy returns a non-null object, its result replaces the whole method
        // body, monitor calls included. Every method in this file opens with the same check
        // against its class's changeQuickRedirect.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, "a69a96f39a866d3beba999dbd215828a")
        if (proxyResult != null) {
            return proxyResult.result as Boolean
        }
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "hasBound", arrayOf("int"), "boolean")
        // Statistics are sent before the type filter, so every call is counted, even for types
        // that return false.
        ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics("requestCheckHasBind", mapOf("type" to type))
        var hasBound = false
        // only these login types are checked with the channel
        when (type) {
            2, 3, 4, 13, 14, 16 -> {
                hasBound = getRealChannel()?.checkHasBindLoginType(type) ?: false
            }
        }
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "hasBound", arrayOf("int"), "boolean")
        return hasBound
    }

    /**
     * Returns at once; the outcome reaches callback later through ReleaseGuestCallback, so
     * onApiExit marks dispatch rather than completion. With no channel, nothing is sent and
     * callback is not called.
     */
    override fun releaseGuest(callback: ICallback<ReleaseResult>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(callback), this, changeQuickRedirect, false, "d26f97a34c69ca5571cc887c4589e3eb") != null) {
            return
        }
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "releaseGuest", arrayOf("com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
        Timber.tag(TAG).w("Release guest")
        // Created per call; it holds callback until the channel replies.
        val releaseCallback = ReleaseGuestCallback<ReleaseResult>(callback)
        getRealChannel()?.releaseGuest(releaseCallback)
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "releaseGuest", arrayOf("com.bytedance.ttgame.framework.module.callback.ICallback"), "void")
    }

    /**
     * Returns the channel's code for opening the panel, 0 when the call is treated as a double
     * click, or -109800 when no channel is resolved. The bind outcome arrives later through
     * AccountBindCallback.
     */
    override fun showAccountManagementView(activity: Activity?, callback: IAccountCallback<IndependentAccountResult>?): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, callback), this, changeQuickRedirect, false, "f014564477e0673235d14f00f482f785")
        if (proxyResult != null) {
            return proxyResult.result as Int
        }
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showAccountManagementView", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"), "int")
        // A repeated tap inside the anti-shake window closes the monitor bracket and returns 0,
        // with no statistics sent and no panel opened.
        if (AntiShakeUtil.isFastDoubleClick()) {
            moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showAccountManagementView", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"), "int")
            return 0
        }

        ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics("requestBindAuth", null)

        val bindCallback = AccountBindCallback(callback)
        var result = getRealChannel()?.openAccountManagementPanel(activity, bindCallback) ?: -109800
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showAccountManagementView", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"), "int")
        return result
    }

    /**
     * Uses the three-argument openUserCenter and reads operation_type only when the channel is
     * bsdk or bsdkintl and isNeedBindCallback is true. In every other case it defers to the
     * private overload, which reads next_action instead. Returns 0 on a double click, otherwise
     * the channel's code, or -109800 without a channel.
     */
    override fun showUserCenter(activity: Activity?, isNeedBindCallback: Boolean, callback: IAccountCallback<UserInfoResult>?): Int {
        // The Boolean is handed to PatchProxy as a byte, 1 for true and 0 for false.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, (if (isNeedBindCallback) 1 else 0).toByte(), callback), this, changeQuickRedirect, false, "9d8d1dd3a1b486afb085a4cc04daecf0")
        if (proxyResult != null) {
            return proxyResult.result as Int
        }
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showUserCenter", arrayOf("android.app.Activity", "boolean", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"), "int")
        if (AntiShakeUtil.isFastDoubleClick()) {
            moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showUserCenter", arrayOf("android.app.Activity", "boolean", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"), "int")
            return 0
        }

        // The statistics record whether bind callbacks were requested, under the key type.
        ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics("requestShowUserCenter", mapOf("type" to isNeedBindCallback))

        val result: Int
        if (isBsdkChannel() && isNeedBindCallback) {
            // Turns the channel's code and JSON into a fresh UserInfoResult per reply. The parsed
            // operation_type is copied into result.operationType before any branch runs.
            val callbackProxy = object : IChannelCallback<String> {
                override fun onResult(code: Int, ret: String?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(code, ret), this, changeQuickRedirect, false, "876b9befed3dd36d06dcf5f9e32cfac6") != null) {
                        return
                    }
                    handleResult(code, ret)
                }

                fun handleResult(code: Int, ret: String?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(code, ret), this, changeQuickRedirect, false, "2b0be1b05a0b9ffd1a283813475e7e17") != null) {
                        return
                    }
                    // Stays -1 only when ret fails to parse as JSON. A parsed object without
                    // operation_type gives 0 from optInt.
                    var operation = -1
                    val jsonObject: JSONObject? = try {
                        JSONObject(ret).apply {
                            operation = optInt("operation_type")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                    val result = UserInfoResult()
                    result.operationType = operation

                    // Built from the raw code first; the code-2 branch replaces it with one built
                    // as if the code were 0.
                    result.gsdkError = AccountService.createGsdkError(ret, code)
                    when (code) {
                        0 -> {
                            if (jsonObject != null) {
                                when (operation) {
                                    // logout requested from the user center
                                    8 -> {
                                        // For a logout, the caller gets what
                                        // IAccountService.logout produces, relabelled as operation
                                        // 8, not the panel's own result object.
                                        val accountService = ModuleManager.getService(IAccountService::class.java)
                                        if (accountService != null) {
                                            accountService.logout(activity, object : IAccountCallback<UserInfoResult> {
                                                override fun onSuccess(result: UserInfoResult?) {
                                                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "7e2beaaa5dbf50ce9e420f24c48f8d92") != null) {
                                                        return
                                                    }
                                                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "cadcd98be3dff9d41d83eb5b1e455f89") != null) {
                                                        return
                                                    }
                                                    // Once the activity is null or finishing, neither
                                                    // the logout report nor the caller's callback is
                                                    // run.
                                                    if (activity == null || activity.isFinishing) {
                                                        return
                                                    }
                                                    // sendLogoutResult runs before the callback, so the
                                                    // logout flags are already cleared when the caller
                                                    // hears the outcome.
                                                    if (result != null) {
                                                        sendLogoutResult(result)
                                                    }
                                                    val processResult = result
                                                    if (processResult != null) {
                                                        processResult.operationType = 8
                                                    }

                                                    // processResult is the same object as result. A null
                                                    // result still reaches onSuccess as null.
                                                    callback?.onSuccess(processResult)
                                                }

                                                override fun onFailed(result: UserInfoResult?) {
                                                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "ef01c52105061e0e31444f8361171c11") != null) {
                                                        return
                                                    }
                                                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "bf5fe657c5b07972335ffc4d916a9cd8") != null) {
                                                        return
                                                    }
                                                    if (activity == null || activity.isFinishing) {
                                                        return
                                                    }
                                                    if (result != null) {
                                                        sendLogoutResult(result)
                                                    }
                                                    result?.operationType = 8

                                                    // A failed logout is passed on as a failure with the
                                                    // same operation 8 label. Unlike the other path,
                                                    // there is no special handling of -103001 here.
                                                    callback?.onFailed(result)
                                                }
                                            })
                                        }
                                    }
                                    // verification completed
                                    7 -> {
                                        // The verification data comes from the same JSON. For
                                        // example,
                                        // {"operation_type":7,"age":20,"anti_addiction_tips":"x"}
                                        // gives isVerified true, age 20 and tips x. Missing keys
                                        // yield 0 and an empty string.
                                        result.data = UserInfo()
                                        val extraData = ExtraData()
                                        extraData.isVerified = true
                                        extraData.age = jsonObject.optInt("age")
                                        extraData.anti_addiction_tips = jsonObject.optString("anti_addiction_tips")
                                        result.data.extraData = extraData
                                        // The stored history account is updated on a pool thread,
                                        // so the callback below can fire before that write
                                        // finishes.
                                        AsyncTask.THREAD_POOL_EXECUTOR.execute(VerifyHistoryAccountTask)

                                        callback?.onSuccess(result)
                                    }
                                    else -> {
                                        callback?.onSuccess(result)
                                    }
                                }
                            }
                        }
                        // Code 2 is still reported as success, with its error rebuilt as if the
                        // code were 0.
                        2 -> {
                            result.gsdkError = AccountService.createGsdkError(ret, 0)

                            callback?.onSuccess(result)
                        }
                        else -> {
                            // Any other code fails with null data but keeps the parsed operation
                            // type, which is -1 if ret did not parse.
                            result.data = null
                            result.operationType = operation

                            callback?.onFailed(result)
                        }
                    }
                }

            }
            // -109800 is returned when no channel is resolved.
            result = getRealChannel()?.openUserCenter(activity, isNeedBindCallback, callbackProxy)
                    ?: -109800
        } else {
            result = showUserCenter(activity, callback)
        }
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showUserCenter", arrayOf("android.app.Activity", "boolean", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"), "int")
        return result
    }

    /**
     * Opens the two-argument user center and maps next_action. A value of logout triggers an
     * account logout, realName builds a verified result marked operation 7, and a non-zero code is
     * reported as a failure.
     */
    private fun showUserCenter(activity: Activity?, callback: IAccountCallback<UserInfoResult>?): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, callback), this, changeQuickRedirect, false, "3250d324c7b94e38b4b5978f20355484")
        if (proxyResult != null) {
            return proxyResult.result as Int
        }
        val channelCallback = object : IChannelCallback<String> {

            override fun onResult(code: Int, ret: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(code, ret), this, changeQuickRedirect, false, "065fb4f837673cf325ff176ebf69a147") != null) {
                    return
                }
                handleResult(code, ret)
            }

            fun handleResult(code: Int, ret: String?) {
                if (PatchProxy.proxy(arrayOf<Any?>(code, ret), this, changeQuickRedirect, false, "0c764a81593f4fbdf06de0fabe91c21a") != null) {
                    return
                }
                // next_action is parsed only for code 0. A failing code therefore always lands in
                // the code != 0 branch, even if ret carries a next_action.
                var nextAction: String? = null
                val jsonObject: JSONObject? =
                if (code == 0) {
                    try {
                        JSONObject(ret).apply {
                            nextAction = optString("next_action")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                } else {
                    null
                }

                when {
                    // Branch order matters. The logout and realName branches need code 0, because
                    // jsonObject is null otherwise, and the last branch takes every non-zero code.
                    jsonObject != null && !nextAction.isNullOrEmpty() && nextAction == "logout" -> {
                        val accountService = ModuleManager.getService(IAccountService::class.java)
                        if (accountService != null) {
                            accountService.logout(activity, object : IAccountCallback<UserInfoResult> {

                                override fun onSuccess(result: UserInfoResult?) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "5667bf54d977f9b621d3e550e42815a4") != null) {
                                        return
                                    }
                                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "b75d15b27932dff3d75f3d75f88bafbc") != null) {
                                        return
                                    }
                                    if (activity == null || activity.isFinishing) {
                                        return
                                    }
                                    if (result != null) {
                                        sendLogoutResult(result)
                                    }

                                    // The logout result goes on marked as a logout (8), as the bsdk
                                    // path marks it, so the caller can route it.
                                    callback?.onSuccess((result ?: UserInfoResult()).apply { operationType = 8 })
                                }

                                override fun onFailed(result: UserInfoResult?) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "5c738ffb7ff5400cfecbf69be5b1a173") != null) {
                                        return
                                    }
                                    if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "c90b3abef86e91d042b713696e1a28eb") != null) {
                                        return
                                    }
                                    if (activity == null || activity.isFinishing) {
                                        return
                                    }
                                    if (result != null) {
                                        sendLogoutResult(result)
                                    }
                                    // on bsdk channels this error code still counts as a successful logout
                                    if (!isBsdkChannel() || result == null ||
                                            result.gsdkError == null || result.gsdkError.code != -103001) {
                                        callback?.onFailed(result)
                                    } else {
                                        callback?.onSuccess(result.apply { operationType = 8 })
                                    }
                                }

                            })
                        }
                    }
                    // Unlike the bsdk path, this branch sets its own success error and marks
                    // operation 7 explicitly. It does not start VerifyHistoryAccountTask.
                    jsonObject != null && !nextAction.isNullOrEmpty() && nextAction == "realName" -> {
                        val result = UserInfoResult()
                        result.gsdkError = GSDKError(0, "实名认证成功")
                        result.data = UserInfo()
                        val extraData = ExtraData()
                        extraData.isVerified = true
                        extraData.age = jsonObject.optInt("age")
                        extraData.anti_addiction_tips = jsonObject.optString("anti_addiction_tips")
                        result.data.extraData = extraData
                        result.operationType = 7

                        callback?.onSuccess(result)
                    }
                    // A code of 0 with a missing or other next_action matches none of these
                    // branches.
                    code != 0 -> {
                        val result = UserInfoResult()
                        result.gsdkError = AccountService.createGsdkError(ret, code)
                        result.data = null

                        callback?.onFailed(result)
                    }
                }

            }
        }
        // -109800 when no channel is resolved.
        return getRealChannel()?.openUserCenter(activity, channelCallback) ?: -109800
    }

    /**
     * Delegates with no panel callback. The nested call opens its own monitor bracket inside this
     * one.
     */
    override fun showPhoneBindingView(activity: Activity?, callback: IAccountCallback<IndependentAccountResult>?): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, callback), this, changeQuickRedirect, false, "051c17b8821831dfedbbc9e04189da32")
        if (proxyResult != null) {
            return proxyResult.result as Int
        }
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showPhoneBindingView", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"), "int")
        var result = showPhoneBindingView(activity, callback, null)
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showPhoneBindingView", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"), "int")
        return result
    }

    /**
     * Same flow as showAccountManagementView, but the outcome goes through PhoneBindCallback,
     * which separates the user closing the panel from a success.
     */
    override fun showPhoneBindingView(activity: Activity?, callback: IAccountCallback<IndependentAccountResult>?, panelCallback: IPanelCallback?): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, callback, panelCallback), this, changeQuickRedirect, false, "5f23bb044885fb316198cd594bd5b82a")
        if (proxyResult != null) {
            return proxyResult.result as Int
        }
        moduleApiMonitor.onApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showPhoneBindingView", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"), "int")
        if (AntiShakeUtil.isFastDoubleClick()) {
            moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showPhoneBindingView", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"), "int")
            return 0
        }

        ModuleManager.getService(IMainInternalService::class.java)?.sendItfStatistics("requestIndependentBindPhoneMethod", null)

        val bindCallback = PhoneBindCallback(panelCallback, callback)
        var result = getRealChannel()?.openBindMobilePanel(activity, bindCallback) ?: -109800
        moduleApiMonitor.onApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.usercenter.IUserCenterService", "com.bytedance.ttgame.module.usercenter.UserCenterService", "showPhoneBindingView", arrayOf("android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"), "int")
        return result
    }

    /**
     * Turns the release reply into a ReleaseResult and hands it to the caller on executor 3 of
     * IMainInternalService, not on the thread the channel replied on.
     */
    private class ReleaseGuestCallback<T>(private val callback: ICallback<ReleaseResult>?) : IChannelCallback<String> {
        override fun onResult(code: Int, ret: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(code, ret), this, changeQuickRedirect, false, "9453b589a6e73372f2343ef48e4571fc") != null) {
                return
            }
            handleReleaseResult(code, ret)
        }

        fun handleReleaseResult(code: Int, ret: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(code, ret), this, changeQuickRedirect, false, "e780bb456a45e2d107a7c261b547e958") != null) {
                return
            }
            val releaseGuestResult = ReleaseResult()
            // Stays false when ret is null, empty, not valid JSON or has no isNeedLogout key.
            // Parse errors are caught and printed.
            var isNeedLogout = false
            if (!ret.isNullOrEmpty()) {
                try {
                    val content = JSONObject(ret)
                    isNeedLogout = content.optBoolean("isNeedLogout", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            releaseGuestResult.gsdkError = AccountService.createGsdkError(ret, code)
            releaseGuestResult.needLogout = isNeedLogout
            // The result is delivered only through this executor. If the service or executor 3 is
            // null, the runnable is not posted and callback is not invoked.
            ModuleManager.getService(IMainInternalService::class.java)?.getExecutor(3)?.execute(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "1e4825b6dc6955df74201d02d0634c23") != null) {
                        return
                    }
                    // The local logout through AccountLoader, and its logout log, run only on code
                    // 0 with needLogout set, and both happen before onSuccess. A failure code
                    // never logs out, whatever needLogout says.
                    if (code == 0) {
                        if (releaseGuestResult.needLogout) {
                            val loader = AccountLoader()
                            loader.dealLogout(ModuleManager.getService(IMainInternalService::class.java)!!.appContext)
                            ModuleManager.getService(IMainInternalService::class.java)?.sendLog("logout", null)
                        }

                        callback?.onSuccess(releaseGuestResult)
                        Timber.tag(TAG).w("Release guest success,$releaseGuestResult")
                    } else {

                        callback?.onFailed(releaseGuestResult)

                        Timber.tag(TAG).w("Release guest fail, $releaseGuestResult")
                    }
                }

            })
        }

        /**
         * Per-class field that every PatchProxy.proxy call in this class receives.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Maps the channel's bind outcome to IndependentAccountResult. On success, code and message go
     * into a GSDKError unchanged. On failure, the error is built by
     * AccountService.createGsdkError, with message as the raw payload.
     */
    private class AccountBindCallback(val callback: IAccountCallback<IndependentAccountResult>?) : IChannelAccountBindCallback {

        override fun onSuccess(type: Int, code: Int, message: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(type, code, message), this, changeQuickRedirect, false, "70b6b77b3bfc33cf368c568a1b61fe23") != null) {
                return
            }
            val result = IndependentAccountResult()
            result.type = type
            result.gsdkError = GSDKError(code, message)

            callback?.onSuccess(result)
        }

        override fun onFailed(type: Int, code: Int, message: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(type, code, message), this, changeQuickRedirect, false, "095c382e442f913cda537917e5c0cc68") != null) {
                return
            }
            val result = IndependentAccountResult()
            result.type = type
            result.gsdkError = AccountService.createGsdkError(message, code)

            callback?.onFailed(result)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Same mapping as AccountBindCallback, except that a success with code 2 goes to the panel
     * callback instead of the account callback.
     */
    private class PhoneBindCallback(private val panelCallback: IPanelCallback?,
                                    private val accountCallback: IAccountCallback<IndependentAccountResult>?) : IChannelAccountBindCallback {
        override fun onSuccess(type: Int, code: Int, message: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(type, code, message), this, changeQuickRedirect, false, "bf9b471e2fca103dd57eaf6304c2d116") != null) {
                return
            }
            val result = IndependentAccountResult()
            result.type = type
            result.gsdkError = GSDKError(code, message)
            // code 2: the user closed the binding panel
            if (code == 2) {

                panelCallback?.OnPanelClosedByUser()
            } else {

                // Any other success code, 0 included, reaches onSuccess with the GSDKError built
                // from it.
                accountCallback?.onSuccess(result)

            }
        }

        override fun onFailed(type: Int, code: Int, message: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(type, code, message), this, changeQuickRedirect, false, "b0efc8880b1063f027c9b8553f5f6d53") != null) {
                return
            }
            val result = IndependentAccountResult()
            result.type = type
            result.gsdkError = AccountService.createGsdkError(message, code)

            accountCallback?.onFailed(result)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Reports a logout once for each flagged reason. If the switch flag is set, it sends event
     * type 0; if the exit flag is set, it sends type 1; each report carries the extra error code
     * and message, and that flag is then cleared. With both flags set, two reports go out. A flag
     * is cleared even when gsdkError is null and nothing is sent.
     */
    private fun sendLogoutResult(result: UserInfoResult?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, changeQuickRedirect, false, "52a0f8c4d3a2939c7c83eaec0da18a5e") != null) {
            return
        }
        if (result != null) {
            // The !! calls throw if IGameSdkConfigService is not registered.
            if (ModuleManager.getService(IGameSdkConfigService::class.java)!!.isIsSwitchLogout) {
                if (result.gsdkError != null) {
                    AppLogEventUtils.sendLogoutResult(0, result.gsdkError.extraErrorCode.toString(),
                            result.gsdkError.extraErrorMessage)
                }
                ModuleManager.getService(IGameSdkConfigService::class.java)!!.isIsSwitchLogout = false
            }
            if (ModuleManager.getService(IGameSdkConfigService::class.java)!!.isIsExitLogout) {
                if (result.gsdkError != null) {
                    AppLogEventUtils.sendLogoutResult(1, result.gsdkError.extraErrorCode.toString(),
                            result.gsdkError.extraErrorMessage)
                }
                ModuleManager.getService(IGameSdkConfigService::class.java)!!.isIsExitLogout = false
            }
        }
    }

    /**
     * Marks the first account from historyAccountByThread as verified and stores a copy of it. A
     * null or empty list is only logged. Any exception is caught and logged, so run returns
     * normally on the pool thread.
     */
    private object VerifyHistoryAccountTask : Runnable {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "a0af9595c121d9993bbdda6b440a2651") != null) {
                return
            }

            try {
                val iDatabaseService = ModuleManager.getService(IDatabaseService::class.java)
                if (iDatabaseService != null) {
                    val userDao = iDatabaseService.userInfoDao
                    var userInfoList = userDao.historyAccountByThread

                    if (userInfoList != null && !userInfoList.isEmpty()) {
                        // Only index 0 is updated; the other history entries keep their stored
                        // flag.
                        var userInfo = userInfoList[0]
                        userInfo.isVerified = true
                        // A clone is inserted, taken after the flag was set, so the written record
                        // carries isVerified true.
                        iDatabaseService.userInfoDao.insertUserInfo(userInfo.clone())
                    } else {
                        Timber.tag("{gsdk_realname}").e("verify get userInfoList from Dao is empty.")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Timber.tag("gsdk").e(e)
            }
        }

    }

    /**
     * realChannel is resolved on the first call that PatchProxy does not replace. Because lazy
     * caches whatever it computes, a null from a missing IAccountService stays null for this
     * instance.
     */
    private fun getRealChannel(): IChannelAccount? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "4b8a8f20c6a0400134c42bc045b2ba34")
        if (proxyResult != null) {
            return proxyResult.result as IChannelAccount?
        }
        return realChannel
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls resolve the channel only
     * once.
     */
    @get:JvmName("lazyRealChannel")
    private val realChannel by lazy {
        RealChannelProvider.resolveChannel()
    }

    /**
     * Keeps the lookup in its own object with its own PatchProxy field, separate from the class's
     * lazy delegate.
     */
    private object RealChannelProvider {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun resolveChannel(): IChannelAccount? {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "14c1e6fd4587d484315fbbaef1d874c7")
            if (proxyResult != null) {
                return proxyResult.result as IChannelAccount?
            }
            return ModuleManager.getService(IAccountService::class.java)?.channel
        }
    }

    /**
     * True when channelOp is bsdk or bsdkintl. The !! throws if IMainInternalService is absent.
     * The value is read anew on every call, including from the logout failure callback in the
     * private showUserCenter.
     */
    private fun isBsdkChannel(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, "ee39d3976b5a295bb8352f684bbf498e")
        if (proxyResult != null) {
            return proxyResult.result as Boolean
        }
        return "bsdk" == ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.channelOp ||
                "bsdkintl" == ModuleManager.getService(IMainInternalService::class.java)!!.sdkConfig.channelOp
    }

    companion object {
        /**
         * Log tag used by the release-guest log lines.
         */
        const val TAG = "{gsdk_usercenter}"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
