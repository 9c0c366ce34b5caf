/*
 * Builds UnityMessage objects and passes them to a single static listener. setListener stores the
 * listener but ignores null, so a listener once set is never cleared. sendToUnity reads the
 * current listener once and forwards the message to it. It logs begin and end, plus an error entry
 * when no listener is set. createMessage is createMessageWithDetails with an empty message and
 * message type.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.react.framework.core.RNLogUtil;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.model.UnityMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class UnityMessageBridge {
    public static ChangeQuickRedirect changeRedirect;

    private static IUnityNotificationListener unityListener;

    public static void setListener(IUnityNotificationListener list) {
        if (list == null) return;
        unityListener = list;
    }

    public static void sendToUnity(UnityMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeRedirect, true, "e65f72be178a37f8080db09e3c180fd1") != null) {
            return;
        }
        // Each log entry describes the message as a query-like string, for example
        // action:open&params:{id=1}, or as an empty string when the message is null.
        RNLogUtil.reportLog("rn_send_to_unity", "begin", message == null ? "" : "action:" + message.getAction() + "&params:" + message.getParams());
        // Copied into a local so the null check and the call use the same listener, even if
        // setListener runs in between.
        IUnityNotificationListener listener = unityListener;
        if (listener != null) {
            listener.OnUnityRegisterUpdateListener(message);
        } else {
            RNLogUtil.reportLog("rn_send_to_unity", "error", message == null ? "" : "action:" + message.getAction() + "&params:" + message.getParams() + "&error:not have listener");
        }
        RNLogUtil.reportLog("rn_send_to_unity", "end", message == null ? "" : "action:" + message.getAction() + "&params:" + message.getParams());
    }

    public static UnityMessage createMessage(String action, Map params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action, params}, null, changeRedirect, true, "a2e322e20e712c54eca4b6bf25040c1b");
        if (result != null) {
            return (UnityMessage) result.result;
        }
        return createMessageWithDetails(action, params, "", "");
    }

    public static UnityMessage createMessageWithDetails(String action, Map params, String message, String messageType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action, params, message, messageType}, null, changeRedirect, true, "1fb60b444e685684775a85e152534703");
        if (result != null) {
            return (UnityMessage) result.result;
        }
        UnityMessage unityMessage = new UnityMessage();
        unityMessage.setAction(action);
        unityMessage.setParams(params);
        unityMessage.setMessage(message);
        unityMessage.setMessageType(messageType);
        return unityMessage;
    }

}
