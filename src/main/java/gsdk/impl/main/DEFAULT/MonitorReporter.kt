/*
 * Builds one monitor event and sends it to two optional services from ModuleManager,
 * IMainInternalService and ISdkMonitorLogService. The event has a metric object holding only the
 * status, plus an object that wraps device id, error code and message under the key "extra". Those
 * three values are filled in only when status is 1.
 */
package gsdk.impl.main.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object MonitorReporter {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null;

    fun reportStatus(serviceName: String, status: Int, errorCode: Int?, errorMsg: String?) {
        val monitorInfo = PatchProxy.proxy(
            arrayOf<Any?>(serviceName, status, errorCode, errorMsg),
            this,
            quickRedirect,
            false,
            "8641bc5def1656bf4391a14dd34769b5"
        )
        if (monitorInfo != null) {
            return
        } else {
            val location = JSONObject()
            location.put("status", status)
            // The device id is fetched before the status check, so the lookup happens even when
            // status is not 1 and the id goes unused.
            val deviceId = (ModuleManager.getService(
                IMainInternalService::class.java
            ) as IMainInternalService?)?.deviceId
            val logExtras = JSONObject()
            if (status == 1) {
                // org.json removes a key when its value is null. So a null device id, code or
                // message leaves that key out of the extra object.
                logExtras.put("device_id", deviceId)
                logExtras.put("error_code", errorCode)
                logExtras.put("error_msg", errorMsg)
            }
            val extra = JSONObject().put("extra", logExtras)
            (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService?)?.monitorEvent(
                serviceName,
                location,
                null,
                extra
            )
            (ModuleManager.getService(ISdkMonitorLogService::class.java) as ISdkMonitorLogService?)?.monitorEvent(
                serviceName,
                location,
                null as JSONObject?,
                extra
            )
            return
        }
    }
}
