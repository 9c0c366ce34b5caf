/*
 * Reports a cdkey service outcome as a gsdk_cdkey_service monitor event, with status in the log
 * data and an extra object nested under data. The monitor service comes from ModuleManager and
 * must be registered, because the !! throws otherwise.
 */
package gsdk.impl.main.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object CdkeyMonitor {

    @JvmField
    var redirector: ChangeQuickRedirect? = null

    fun reportStatus(status: Int, errorCode: Int? = null, errorMsg: String? = null) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(status, errorCode, errorMsg),
                this, redirector, false, "096ac14eb36ebc4f66f7714fe70eacf0"
            ) != null
        ) return
        val logData = JSONObject().apply {
            put("status", status)
        }
        val extra = JSONObject().apply {
            // Only status 1 carries error details; other statuses send an empty extra object. A
            // null errorCode or errorMsg adds no key, because JSONObject.put with a null value
            // stores nothing.
            if (status == 1) {
                put("error_code", errorCode)
                put("error_msg", errorMsg)
            }
        }
        val data = JSONObject().apply {
            put("extra", extra)
        }
        ModuleManager.getService<ISdkMonitorLogService>(ISdkMonitorLogService::class.java)!!
            .monitorEvent(
                "gsdk_cdkey_service",
                logData,
                null,
                data
            )
    }
}
