package gsdk.impl.compliance.protocol

import com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolManageEvent
import org.greenrobot.eventbus.EventBus

/** Posts a protocol panel result to the panel's owner (ProtocolService) on the event bus. */
internal object ProtocolResultNotifier {
    fun notifyResult(errorCode: Int, code: Int, message: String, eventType: Int) {
        EventBus.getDefault().post(ProtocolManageEvent(HandlerRegistry(code, errorCode, message), eventType))
    }
}
