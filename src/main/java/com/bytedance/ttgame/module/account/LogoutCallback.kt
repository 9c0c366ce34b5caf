/*
 * Turns a channel logout result into an account callback. Code 0 clears the local account through
 * AccountLoader, reports success with a GSDKError holding the code and message, then sends a
 * "logout" log with an empty JSON body. Any other code reports failure, parsing the error details
 * from the message as JSON, or using code 1 and "fail" when the message is empty. The callback may
 * be null, in which case only dealLogout and the logging run.
 */
package com.bytedance.ttgame.module.account

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.AccountLoader
import com.bytedance.ttgame.channelapi.IChannelCallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.UserInfoResult

import org.json.JSONObject

import timber.log.Timber

class LogoutCallback<T> constructor(private val callback: IAccountCallback<UserInfoResult>?) : IChannelCallback<String> {

    override fun onResult(code: Int, result: String) {
        handleLogoutResult(code, result)
    }

    fun handleLogoutResult(code: Int, message: String) {
        if (code == 0) {
            Timber.tag("gsdk").d("logoutAndSetTokenExpired in accountService success")
            val userInfoResult = UserInfoResult()
            userInfoResult.gsdkError = GSDKError(code, message)
            (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService).let {_moduleApi ->
                AccountLoader().dealLogout(_moduleApi.getAppContext())
            }
            // Success is reported after dealLogout returns and before the logout log is sent.
            callback?.onSuccess(userInfoResult)
            (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService).let{_moduleApi ->
                val jsonObject = JSONObject()
                _moduleApi.sendLog("logout", jsonObject)
            }
        } else {
            val userInfoResult = UserInfoResult()
            if (message.isNotEmpty()) {
                // the channel reports the failure details as a JSON object
                message.run {
                    // The message must be a JSON object here; JSONObject throws JSONException on
                    // other text, and that exception leaves the method before onFailed is called.
                    val errorResult = JSONObject(this)
                    // Missing keys fall back to 0 for the codes and an empty string for the
                    // messages, e.g. {"code":-3} yields GSDKError(-3, "", 0, "").
                    val errorCode = errorResult.optInt("code")
                    val errMsg = errorResult.optString("message","")
                    val extraErrorCode = errorResult.optInt("extraErrorCode")
                    val extraErrorMessage = errorResult.optString("extraErrorMessage", "")
                    userInfoResult.gsdkError = GSDKError(errorCode, errMsg, extraErrorCode, extraErrorMessage)
                }
            } else {
                userInfoResult.gsdkError = GSDKError(1, "fail")
            }
            Timber.tag("gsdk").d("logoutAndSetTokenExpired in accountService fail," + userInfoResult.gsdkError?.code + "," + userInfoResult.gsdkError?.message)
            callback?.onFailed(userInfoResult)
        }
    }
}
