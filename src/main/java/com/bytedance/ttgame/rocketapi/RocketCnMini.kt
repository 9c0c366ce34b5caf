/*
 * Process-wide singleton that looks up an implementation of IRocketCnMiniApi through ModuleManager
 * once, on first access to the object, and forwards every call to it unchanged. It keeps no state
 * besides that one reference. If the lookup throws or yields null, each method quietly does
 * nothing and each getter returns null, so callers must handle null results rather than expect an
 * exception.
 */
package com.bytedance.ttgame.rocketapi

import android.content.Context
import android.util.Log
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.rocketapi.callback.ILibLoader
import com.bytedance.ttgame.rocketapi.callback.InitCallback
import org.json.JSONObject

/**
 * GSDK 入口
 */
object RocketCnMini : IRocketCnMiniApi {
    /**
     * Assigned only in the init block below; null means no implementation was found.
     */
    private var rocketApi: IRocketCnMiniApi? = null

    init {
        // Catches Throwable, so even class-loading errors from missing modules are logged instead
        // of failing the object's initialization.
        try {
            rocketApi = ModuleManager.getPublicService(
                IRocketCnMiniApi::class.java
            )

        } catch (e: Throwable) {
            Log.d("gsdk_init", "can not find IRocketCnMiniApi impl")

        }
    }

    override fun setSDKConfig(sdkConfigMap: Map<String, Any>) {
        rocketApi?.setSDKConfig(sdkConfigMap)
    }

    /**
     * 获取SDK配置
     */
    override fun getSDKConfig(): SdkConfig? {
        return rocketApi?.getSDKConfig()
    }

    override fun initAfterAttachBaseContext(application: Context) {
        rocketApi?.initAfterAttachBaseContext(application)

    }

    override fun initAfterAttachBaseContext(
        application: Context,
        mainProcessName: String
    ) {
        rocketApi?.initAfterAttachBaseContext(application, mainProcessName)
    }

    /**
     * 初始化SDK
     */
    override fun init(application: Context, initCallback: InitCallback) {
        rocketApi?.init(application, initCallback)
    }

    /**
     * 获取设备ID
     */
    override fun getDeviceID(): String? {
        return rocketApi?.getDeviceID()
    }

    /**
     * Returns null both when no implementation exists and when the implementation itself returns
     * null for clazz.
     */
    override fun <T : IModuleApi?> getComponent(clazz: Class<T>): T?  {
       return rocketApi?.getComponent(clazz)
    }

    override fun setLibraryLoader(libLoader: ILibLoader?) {
        rocketApi?.setLibraryLoader(libLoader)
    }

    override fun monitorEvent(
        serviceName: String?,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    ) {
        rocketApi?.monitorEvent(serviceName, category, metric, extraLog)

    }

    override fun enableCronet(enable: Boolean) {
        rocketApi?.enableCronet(enable)
    }

    override fun enableCacheService(enable: Boolean) {
        rocketApi?.enableCacheService(enable)
    }

    override fun monitorCommonLog(logType: String?, logExtr: JSONObject?) {
        rocketApi?.monitorCommonLog(logType, logExtr)
    }
}
