/*
 * Records an announcement request. It builds a payload holding region, language and a fixed module
 * tag, and sends it as a game_debug_monitor common log through two services. It then passes a text
 * line to the IGLogService that was fetched when the object loaded.
 */
package gsdk.impl.main.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object NoticeService {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null;

    /**
     * The service is looked up once, on first use of the object. If it is not registered at that
     * moment, it stays null and the call in requestAnnouncement is skipped.
     */
    private val logService = ModuleManager.getService(IGLogService::class.java)

    private fun reportDebugLog(payload: JSONObject) {
        val monitorInfo = PatchProxy.proxy(
            arrayOf<Any>(payload),
            this,
            quickRedirect,
            false,
            "7b588d861894852dc8e9941c77fe83b9"
        )
        if (monitorInfo != null) {
            return
        } else {
            // IMainInternalService is required: a null from ModuleManager makes the !! throw. The
            // ISdkMonitorLogService call below is simply skipped when that service is absent.
            ModuleManager.getService(IMainInternalService::class.java)!!
                .monitorCommonLog("game_debug_monitor", payload)
            (ModuleManager.getService(ISdkMonitorLogService::class.java) as ISdkMonitorLogService?)?.monitorCommonLog(
                "game_debug_monitor",
                payload
            )
            return
        }
    }

    fun requestAnnouncement(region: String?, language: String?) {
        val monitorInfo = PatchProxy.proxy(
            arrayOf<Any?>(region, language),
            this,
            quickRedirect,
            false,
            "1b5cdef4ed760d40411140688d52f15e"
        )
        if (monitorInfo != null) {
            return
        } else {
            val payload = JSONObject().apply {
                // A null region or language drops that key, because org.json removes a mapping
                // when the value is null.
                put("game_region", region)
                put("game_language", language)
                put("module", "gsdk_notice")
            }
            NoticeService.reportDebugLog(payload)
            logService?.e("gsdk_notice_service", "request announcement with $region, $language")
        }
    }
}
