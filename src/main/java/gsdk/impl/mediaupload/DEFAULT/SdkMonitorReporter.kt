/*
 * Builds a status event and sends the same payload to two monitoring services. A service that is
 * not registered is skipped through the safe call. The error details go under extra only when the
 * status is 1.
 */
package gsdk.impl.mediaupload.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import org.json.JSONObject

/**
 * 上报相关方法
 */
object SdkMonitorReporter {
    /**
     * 上传监控
     * @param serviceName 埋点类型字段: gsdk_mediaupload_status_error, gsdk_mediaupload_status_all
     * @param status 状态 1: 表示错误
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    fun reportStatus(serviceName: String, status: Int, errorCode: Int? = null, errorMsg: String? = null) {
        val json = JSONObject().put("status", status)
        val extra = JSONObject()
        // Any status other than 1 sends an empty extra object. With org.json, putting a null code
        // or message removes that key instead of storing null.
        if (status == 1) {
            extra.put("error_code", errorCode)
            extra.put("error_msg", errorMsg)
        }
        val extJson = JSONObject().put("extra", extra)
        ModuleManager.getService(IMainInternalService::class.java)?.monitorEvent(
            serviceName,
            json,
            null,
            extJson
        )
        ModuleManager.getService(ISdkMonitorLogService::class.java)?.monitorEvent(
            serviceName,
            json,
            null,
            extJson
        )
    }
}
