package gsdk.impl.main.DEFAULT

import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.core.init.SdkEngineCallback
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import org.json.JSONObject

/**
 * The SDK engine's side of init: asks again for the device id, and reports init failures to the
 * monitor (type 1 is the channel's init).
 */
object SdkEngineHelper {
    @Suppress("UNCHECKED_CAST")
    fun requestInit(config: SdkConfig?, callback: ICallback<*>, retry: Boolean) {
        DidFetcher.fetchDid(config, callback as ICallback<in SdkEngineCallback>, retry)
    }

    fun reportFailure(type: Int, code: Int) {
        val log = JSONObject().put("type", type).put("code", code)
        ModuleManager.getService(ISdkMonitorLogService::class.java)?.monitorCommonLog("gsdk_init_fail", log)
    }
}
