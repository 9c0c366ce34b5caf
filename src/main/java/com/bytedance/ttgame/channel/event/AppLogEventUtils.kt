package com.bytedance.ttgame.channel.event

import com.bytedance.ttgame.channel.account.Constant
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService

import org.json.JSONObject

/**
 * 账号相关的埋点: login call, success and failure, and the result of a logout made for a switch
 * or an exit. Events go through IMainInternalService.sendLog; without it nothing is sent.
 */
object AppLogEventUtils {

    @JvmStatic
    fun sendLogin(loginWay: String?, extra: JSONObject?) {
        sendLoginLog(Constant.LOGIN_CALL, loginWay, extra ?: JSONObject())
    }

    @JvmStatic
    fun loginSuccess(loginWay: String?, extra: JSONObject?) {
        sendLoginLog(Constant.LOGIN_SUCCESS, loginWay, extra ?: JSONObject())
    }

    @JvmStatic
    fun loginFail(loginWay: String?, errorCode: Int, errorMsg: String?, extra: JSONObject?) {
        val params = extra ?: JSONObject()
        params.put("error_code", errorCode)
        params.put("error_msg", errorMsg ?: "")
        sendLoginLog(Constant.LOGIN_FAIL, loginWay, params)
    }

    /**
     * type is Constant.SWITCH_LOGOUT (0) or Constant.EXIT_LOGOUT (1); the error code is "0" when
     * the logout succeeded.
     */
    @JvmStatic
    fun sendLogoutResult(type: Int, errorCode: String?, errorMsg: String?) {
        val event = if (type == Constant.SWITCH_LOGOUT) {
            Constant.USERCENTER_ACCOUNT_SWITCH_RESULT
        } else {
            Constant.USERCENTER_ACCOUNT_LOGOUT_RESULT
        }
        val params = JSONObject()
        params.put("error_code", errorCode ?: "")
        params.put("error_msg", errorMsg ?: "")
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }

    private fun sendLoginLog(event: String, loginWay: String?, params: JSONObject) {
        params.put(Constant.LOGIN_WAY, loginWay ?: "")
        ModuleManager.getService(IGameSdkConfigService::class.java)?.let {
            params.put(Constant.LOGIN_ID, it.loginId ?: "")
        }
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }
}
