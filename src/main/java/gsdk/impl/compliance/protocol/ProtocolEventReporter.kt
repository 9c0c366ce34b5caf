/*
 * Maps each panel action to its own tracking event and sends it through the main internal service
 * when it is registered. Close and back carry the page, while the two show events go out with
 * empty params.
 */
package gsdk.impl.compliance.protocol

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONObject

/** Tracks what the player does with the protocol panel. */
internal object ProtocolEventReporter {
    fun reportProtocolShow() = send("gsdk_protocol_show", null)

    fun reportAgreementShow() = send("gsdk_agreement_show", null)

    fun reportClose(page: String) = send("gsdk_protocol_close", page)

    fun reportBack(page: String) = send("gsdk_protocol_back", page)

    private fun send(event: String, page: String?) {
        val params = JSONObject()
        if (page != null) {
            params.put("page", page)
        }
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(event, params)
    }
}
