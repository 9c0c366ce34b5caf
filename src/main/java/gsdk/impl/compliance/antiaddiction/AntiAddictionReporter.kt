/*
 * Sends one tracking event for each anti-addiction status shown, through the main internal
 * service; if that service is not registered, nothing is sent.
 */
package gsdk.impl.compliance.antiaddiction

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/** Tracks each anti-addiction status the player is shown. */
internal object AntiAddictionReporter {
    fun report(code: Int, alert: Boolean, message: String?) {
        val params = JSONObject()
        params.put("code", code)
        // alert goes out as 1 or 0, and a null message as an empty string.
        params.put("alert", if (alert) 1 else 0)
        params.put("message", message.orEmpty())
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog("gsdk_anti_addiction_status", params)
    }
}
