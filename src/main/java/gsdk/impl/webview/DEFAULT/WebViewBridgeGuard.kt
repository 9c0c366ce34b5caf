package gsdk.impl.webview.DEFAULT

import android.text.TextUtils
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.module.webview.WebViewService
import com.bytedance.sdk.bridge.js.spec.e
import com.bytedance.sdk.bridge.model.d
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONObject

/**
 * WebView 桥接安全默认实现。
 *
 * 职责：
 * 1. 校验当前 WebView 的页面 URL 是否在允许范围内
 * 2. 读取当前 WebView 的页面 URL
 * 3. 向 WebView 派发 JS 事件
 */
object WebViewBridgeGuard : BridgeSecurityPolicy {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 校验 WebView 当前页面 URL 是否在允许范围内。
     *
     * - 取不到 URL 或 URL 为空串 → 记录日志并返回 false
     * - 否则交由 UrlSafetyChecker 判断
     *
     * @param bridgeContext 当前 JS Bridge 调用上下文，可为 null
     */
    override fun isSafeIdentification(bridgeContext: d?): Boolean {
        val patchResult: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(bridgeContext),
            this,
            changeQuickRedirect,
            false,
            "3519506cf286b0f1d7f851f4b9c8953f"
        )
        // A non-null patch result replaces the rest of the method, and it must be a Boolean or the
        // cast throws.
        if (patchResult != null) {
            return patchResult.result as Boolean
        }
        // TextUtils.isEmpty covers both a null and an empty URL, so a missing WebView and a blank
        // page are both rejected.
        val webViewUrl = getWebViewUrl<String>(bridgeContext)
        return if (!TextUtils.isEmpty(webViewUrl)) {
            // 取到 URL：交由 UrlSafetyChecker 校验
            UrlSafetyChecker.isSafeUrl(webViewUrl)
        } else {
            // URL 为空：视为不安全
            val logUtil: IModuleLogger? = WebViewService.logUtil
            // A missing logger only skips the log. The result is still false.
            logUtil?.w("isSafeIdentification", "false")
            false
        }
    }

    /**
     * 从 BridgeContext 中获取当前 WebView 的页面 URL。
     *
     * 仅当上下文为 [e] 且其持有的 WebView 不为 null 时返回该 WebView 的当前 URL，否则返回 null。
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getWebViewUrl(bridgeContext: d?): T? {
        val patchResult: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(bridgeContext),
            this,
            changeQuickRedirect,
            false,
            "28ae534bec7afbcd890749ab813ab8f5"
        )
        if (patchResult != null) {
            return patchResult.result as T?
        }
        // The cast to T is unchecked, so a caller expecting a non-String type fails where it uses
        // the value.
        return if (bridgeContext is e) bridgeContext.a()?.url as T? else null
    }

    /**
     * 向 WebView 派发 JS 事件。
     *
     * 上下文不是 [e] 或取不到 WebView 时返回 false。
     */
    override fun dispatchEvent(bridgeContext: d?, event: String, params: JSONObject): Boolean {
        val patchResult: PatchProxyResult? = PatchProxy.proxy(
            arrayOf<Any?>(bridgeContext, event, params),
            this,
            changeQuickRedirect,
            false,
            "1b8cd356175c11670211c86d5ca3f188"
        )
        if (patchResult != null) {
            return patchResult.result as Boolean
        }
        // This repeats the context check inline instead of calling getWebViewUrl, so patching that
        // method does not change dispatching.
        val webView = if (bridgeContext is e) bridgeContext.a() else null
        return if (webView != null) {
            com.bytedance.sdk.bridge.js.spec.g.b_3.a(event, params, webView)
        } else {
            false
        }
    }
}
