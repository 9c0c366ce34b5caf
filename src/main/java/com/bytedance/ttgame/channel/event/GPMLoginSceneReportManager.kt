/*
 * Reports login success, login failure and login duration to the GPM monitoring service. Each
 * public method builds a map with the login way, adds the UI flag and region through
 * addCommonExtraData, and passes the map to the service under a fixed scene and module name.
 * loginCostStart and loginCostEnd send the same scene, module and empty third argument, so they
 * form a start and end pair. Any exception, including one from a missing config service, is caught
 * and written as a warning, so reporting never throws to the caller.
 */
package com.bytedance.ttgame.channel.event

import com.bytedance.ttgame.channel.utils.LoginLogger
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.gpm.api.IGPMService
import kotlin.jvm.JvmStatic

object GPMLoginSceneReportManager {

    private const val TAG = "GPMLoginSceneReportManager"
    private const val LoginModuleName = "m_login"

    @JvmStatic
    fun reportLoginSuccess(loginWay: String?) {
        try {
            // A null login way is stored as an empty string, because the map holds only non-null
            // values.
            val extraMap = mutableMapOf<String, Any>(
                ParamsName.PARAM_LOGIN_WAY to (loginWay ?: "")
            )
            addCommonExtraData(extraMap)
            // If no GPM service is registered, the safe call skips the report silently.
            ModuleManager.getService(IGPMService::class.java)?.monitorRateSuccess(
                LoginSceneName.SCENE_LOGIN_STATISTICS, LoginModuleName, extraMap
            )
        } catch (e: Exception) {
            LoginLogger.w(TAG, "reportLoginSuccess -> error info: $e")
        }
    }

    @JvmStatic
    fun reportLoginFail(loginWay: String?) {
        try {
            val extraMap = mutableMapOf<String, Any>(
                ParamsName.PARAM_LOGIN_WAY to (loginWay ?: "")
            )
            addCommonExtraData(extraMap)
            ModuleManager.getService(IGPMService::class.java)?.monitorRateFailed(
                LoginSceneName.SCENE_LOGIN_STATISTICS, LoginModuleName, extraMap
            )
        } catch (e: Exception) {
            LoginLogger.w(TAG, "reportLoginFail -> error info: $e")
        }
    }

    @JvmStatic
    fun loginCostStart(loginWay: String?) {
        try {
            val extraMap = mutableMapOf<String, Any>(
                ParamsName.PARAM_LOGIN_WAY to (loginWay ?: "")
            )
            addCommonExtraData(extraMap)
            ModuleManager.getService(IGPMService::class.java)?.monitorCostStart(
                LoginSceneName.SCENE_LOGIN_COST, LoginModuleName, "", extraMap
            )
        } catch (e: Exception) {
            LoginLogger.w(TAG, "loginCostStart -> error info: $e")
        }
    }

    @JvmStatic
    fun loginCostEnd(loginWay: String?) {
        try {
            val extraMap = mutableMapOf<String, Any>(
                ParamsName.PARAM_LOGIN_WAY to (loginWay ?: "")
            )
            addCommonExtraData(extraMap)
            ModuleManager.getService(IGPMService::class.java)?.monitorCostEnd(
                LoginSceneName.SCENE_LOGIN_COST, LoginModuleName, "", extraMap
            )
        } catch (e: Exception) {
            LoginLogger.w(TAG, "loginCostEnd -> error info: $e")
        }
    }

    /**
     * A null map is ignored. Region is 1 for the CN flavor and 0 otherwise. The !! throws when the
     * config service is missing, and every caller catches that.
     */
    private fun addCommonExtraData(map: MutableMap<String, Any>?) {
        if (map != null) {
            map[ParamsName.PARAM_UI_FLAG] =
                ModuleManager.getService(IGameSdkConfigService::class.java)!!.uiFlag

            map[ParamsName.PARAM_REGION] = if (isCnFlavor()) 1 else 0
        }
    }

    /**
     * Scene names used as the first argument of the GPM calls.
     */
    interface LoginSceneName {
        companion object {
            // 登录成功失败
            const val SCENE_LOGIN_STATISTICS = "sn_login_statistics"

            // 登录耗时
            const val SCENE_LOGIN_COST = "sn_login_cost"
        }
    }

    interface ParamsName {
        companion object {
            // 登录方式
            const val PARAM_LOGIN_WAY = "login_way"

            // 标识界面特征
            const val PARAM_UI_FLAG = "ui_flag"

            // 标识igs还是cn
            const val PARAM_REGION = "region"
        }
    }
}
