/*
 * Contract the JS bridge consults for each call: whether the calling context is accepted, its page
 * URL, and event dispatch.
 */
package gsdk.impl.webview.DEFAULT

import com.bytedance.sdk.bridge.model.d
import org.json.JSONObject

/**
 * JS bridge 的安全策略：调用方页面是否可信、调用方页面的 URL、向页面派发事件。
 */
interface BridgeSecurityPolicy {
    fun isSafeIdentification(bridgeContext: d?): Boolean

    fun <T> getWebViewUrl(bridgeContext: d?): T?

    fun dispatchEvent(bridgeContext: d?, event: String, params: JSONObject): Boolean
}
