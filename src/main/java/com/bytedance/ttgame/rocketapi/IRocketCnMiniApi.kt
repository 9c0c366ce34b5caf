/*
 * Declares the SDK entry surface a game calls: setting and reading configuration, startup hooks
 * for after base-context attach and an init that reports through a callback, device ID, component
 * lookup by class, a native library loader, monitoring reports, and switches for Cronet and a
 * cache service.
 */
package com.bytedance.ttgame.rocketapi

import android.content.Context
import androidx.annotation.Keep
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.rocketapi.callback.ILibLoader
import com.bytedance.ttgame.rocketapi.callback.InitCallback
import org.json.JSONObject

@Keep
interface IRocketCnMiniApi : IModuleApi {
    fun setSDKConfig(sdkConfigMap: Map<String, Any>)

    fun getSDKConfig(): SdkConfig?

    fun initAfterAttachBaseContext(application: Context)


    /**
     * 初始化
     */
    fun init(application: Context, initCallback: InitCallback)

    fun getDeviceID(): String?


    fun <T : IModuleApi?> getComponent(clazz: Class<T>): T?

    fun setLibraryLoader(libLoader: ILibLoader?)

    fun initAfterAttachBaseContext(application: Context, mainProcessName: String)

    fun monitorEvent(
        serviceName: String?,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?
    )

    fun enableCronet(enable: Boolean);

    fun monitorCommonLog(logType : String?, logExtr : JSONObject?)

    fun enableCacheService(enable: Boolean)
}
