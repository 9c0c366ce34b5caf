/*
 * Verifies a login token against the account backend and reports the outcome through
 * ILoginVerifyByToken. requestLoginWithToken first runs prepareLogin, then stores the callback in
 * the companion, checks the token and the retrofit service, and enqueues an asynchronous
 * loginWithToken call. isFail judges the response. Every failure builds its UserInfoResult through
 * resultWhenFail with the same top-level code, adding the server's error code and description when
 * the body carries data.
 */
package com.bytedance.ttgame.channel.utils

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.channel.account.api.LoginApi
import com.bytedance.ttgame.channel.account.bean.TokenBean
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.rocketapi.account.UserInfoResult
import timber.log.Timber

class LoginRequestUtil {
    companion object {
        const val TAG = "account_service"

        var mLoginCallback: ILoginVerifyByToken? = null
            get() = field
            set(token) {
                field = token
            }

        /**
         * Runs before any validation, so the config changes and the login event happen even when
         * the token later turns out to be null.
         */
        private fun prepareLogin() {
            val configService = ModuleManager.getService(IGameSdkConfigService::class.java)
            configService?.run {
                // A new login id is set only when the UI flag is something other than -1. The flag
                // is then reset to 0 in either case.
                if (uiFlag != -1) {
                    setLoginId()
                }
                setUiFlag(0)
                loginWay = "token"
            } ?: Timber.e("IGameSdkConfigService is null")
            // The login way is read back from the config, so if the service is missing the event
            // is sent with a null login way.
            AppLogEventUtils.sendLogin(configService?.loginWay, null)
        }

        fun requestLoginWithToken(token: String?, callback: ILoginVerifyByToken) {
            prepareLogin()
            // The callback is also kept in the companion, but each request reports its network
            // result to the callback it was started with.
            mLoginCallback = callback
            // A null token fails at once, before any network call, through the callback stored
            // just above.
            if (token == null) {
                Timber.e("token is null in requestLoginWithToken")
                mLoginCallback?.onFailed(resultWhenFail(-103001, "token is null."))
                return
            }
            val retrofitService = ModuleManager.getService(IRetrofitService::class.java)
            if (retrofitService == null) {
                mLoginCallback?.onFailed(resultWhenFail(-103001, "retrofitService is null."))
                return
            }
            val apiService = retrofitService.createNewRetrofit("https://sdk.login.example/")
                    .create(LoginApi::class.java)
            val queryMap = mapOf<String, Any>(
                    "verify_ticket" to token,
                    "scene" to "remote_device_login",
                    "aid" to ModuleManager.getService(IMainInternalService::class.java)!!.getSdkConfig()
                            .appId,
                    "device_id" to ModuleManager.getService(IMainInternalService::class.java)!!.getDeviceId(),
                    "need_bind_mobile" to 0)
            val tokenBeanCall: Call<TokenBean> = apiService.loginWithToken(true, queryMap)
            tokenBeanCall.enqueue(object : Callback<TokenBean> {
                override fun onResponse(call: Call<TokenBean>?, response: SsResponse<TokenBean>?) {
                    Timber.tag(TAG).d(response?.body()?.message)
                    if (isFail(response)) {
                        Timber.tag(TAG).e("login with token request failed, " +
                                "reason: response is null:${response?.body() == null}")
                        // When the body has data, its errorCode and description become the extra
                        // code and message. Otherwise the extra code is -1, so a null response
                        // gives GSDKError(-103001, "Network Error.", -1, "response is null").
                        val data = response?.body()?.data
                        if (data != null) {
                            callback.onFailed(resultWhenFail(-103001, "Network Error.",
                                    data.errorCode, data.description))
                        } else {
                            callback.onFailed(resultWhenFail(-103001, "Network Error.",
                                    -1, "response is null"))
                        }
                    } else {
                        callback.onSuccess()
                    }
                }

                override fun onFailure(call: Call<TokenBean>?, t: Throwable?) {
                    Timber.tag(TAG).e("login with token request failed, reason: %s", t!!.stackTrace.contentToString())
                    callback.onFailed(resultWhenFail(-103001, "Network Error."))
                }
            })
        }

        // A response counts as failed unless it is successful and its body reports "success".
        private fun isFail(response: SsResponse<TokenBean>?): Boolean {
            // Trace: a null response or null body yields null, and isSuccessful false or a message
            // other than "success" yields false. Only true passes, so both null and false count as
            // failure.
            val response = response?.run {
                body()?.run {
                    isSuccessful && message == "success"
                }
            }
            return response != true
        }

        @JvmOverloads
        private fun resultWhenFail(code: Int, message: String?, extraCode: Int? = null,
                                   extraMessage: String? = null): UserInfoResult {
            return UserInfoResult().apply {
                // Without an extra code the two-argument GSDKError is used, so extraMessage is
                // dropped whenever extraCode is null.
                gsdkError = if (extraCode == null) {
                    GSDKError(code, message)
                } else {
                    GSDKError(code, message, extraCode, extraMessage)
                }
            }
        }
    }

    /**
     * Success carries no data, while failures carry a UserInfoResult whose gsdkError holds the
     * codes and messages.
     */
    interface ILoginVerifyByToken {
        fun onSuccess()
        fun onFailed(error: UserInfoResult)
    }
}
