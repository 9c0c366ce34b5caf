/*
 * Keeps the latest LatestUserInfo in memory and saves one login flag in shared preferences.
 * Reading the flag before it was ever written gives false.
 */
package com.bytedance.ttgame.channel.account

import android.content.SharedPreferences

import com.bytedance.ttgame.channel.utils.LoginLogger
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo

object LatestLoginInfoManager {

    const val TAG: String = "LatestLoginInfoManager"

    @JvmStatic
    var latestUserInfo: LatestUserInfo? = null

    private const val KEY_GSDK_ACCOUNT_IS_LOGIN = "key_gsdk_account_is_login"

    /**
     * The preferences are created on first use, so the first call to either flag method builds
     * them.
     */
    private val ttGamePrefs: SharedPreferences by lazy { createTtGamePrefs() }

    @JvmStatic
    fun setGsdkAccountIsLogin(isLogin: Boolean) {
        isLogin.let {
            LoginLogger.d(TAG, "setGsdkAccountIsLogin -> value:$isLogin")
            ttGamePrefs.edit().putBoolean(KEY_GSDK_ACCOUNT_IS_LOGIN, isLogin).apply()
        }
    }

    @JvmStatic
    fun getGsdkAccountIsLogin(): Boolean {
        return ttGamePrefs.getBoolean(KEY_GSDK_ACCOUNT_IS_LOGIN, false)
    }

}
