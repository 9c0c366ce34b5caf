/*
 * Gathers the crash-report header values each time it is asked, reading each one fresh from the
 * registered services and the app log's server device id. Any value not yet known is sent as an
 * empty string.
 */
package gsdk.impl.crash.DEFAULT

import com.bytedance.crash.ICommonParams
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.ss.android.common.applog.AppLog

/**
 * The ids that head each crash report: the app, its channel, the SDK's version and the device.
 */
class CommonParams : ICommonParams {
    override fun getCommonParams(): MutableMap<String, Any> {
        val config = ModuleManager.getService(IMainInternalService::class.java)?.sdkConfig
        // LinkedHashMap keeps the keys in the order they are put: aid, channel, sdk_version,
        // device_id.
        val params = LinkedHashMap<String, Any>()
        params["aid"] = config?.appId.orEmpty()
        params["channel"] = config?.channel.orEmpty()
        params["sdk_version"] = ModuleManager.getService(IGameSdkConfigService::class.java)?.sdkVersion.orEmpty()
        params["device_id"] = deviceId
        return params
    }

    override fun getDeviceId(): String = AppLog.getServerDeviceId().orEmpty()
}
