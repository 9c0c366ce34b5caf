/*
 * Reports the result of loading locally stored user data to an account callback. On success the
 * loaded data is merged with the channel user info into a UserInfoResult. On failure the prebuilt
 * result is passed on and a login-failure event is logged. Both paths hop to the activity's UI
 * thread when called off the main thread with a non-null, non-finishing activity; otherwise they
 * call back directly on the current thread.
 */
package com.bytedance.ttgame.module.account

import android.app.Activity
import android.os.Looper

import com.bytedance.ttgame.channel.account.FusionUserInfoDataManager
import com.bytedance.ttgame.channel.event.AppLogEventUtils
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.account.api.ChannelUserInfo
import com.bytedance.ttgame.module.database.api.FusionUserInfoData
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.UserInfoResult

class LocalUserInfoCallback(
    private val info: ChannelUserInfo,
    private val activity: Activity?,
    private val callback: IAccountCallback<UserInfoResult>,
    private val result: UserInfoResult
) : ICallback<FusionUserInfoData> {

    override fun onSuccess(t: FusionUserInfoData?) {
        onLocalDataLoaded(t)
    }

    override fun onFailed(t: FusionUserInfoData?) {
        onLocalDataFailed(t)
    }

    fun onLocalDataLoaded(data: FusionUserInfoData?) {
        val userInfo = FusionUserInfoDataManager.successFromLoadLocalData(data, info)
        // deliver on the UI thread when called from a background thread
        if (Looper.getMainLooper() != Looper.myLooper()) {
            activity?.run {
                if (!activity.isFinishing) {
                    activity.runOnUiThread(Runnable {
                        callback.onSuccess(userInfo)
                    })
                    // Leaves the whole method so the callback is not also invoked below; a null or
                    // finishing activity falls through and the callback runs on the calling thread
                    // instead.
                    return
                }
            }
        }
        callback.onSuccess(userInfo)
    }

    /**
     * The incoming data is ignored; after the callback is invoked or posted, the failure event is
     * logged with a fixed code and message.
     */
    fun onLocalDataFailed(data: FusionUserInfoData?) {
        if (Looper.getMainLooper() != Looper.myLooper() && activity != null && !activity.isFinishing) {
            activity.runOnUiThread(Runnable {
                callback.onFailed(result)
            })
        } else {
            callback.onFailed(result)
        }

        (ModuleManager.getService(IGameSdkConfigService::class.java) as IGameSdkConfigService).let { _moduleApi ->
            AppLogEventUtils.loginFail(_moduleApi.getLoginWay(), -500001, "gsdk account is null", null)
        }
    }

}
