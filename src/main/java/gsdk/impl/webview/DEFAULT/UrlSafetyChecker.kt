/*
 * Decides whether a page URL may use the JS bridge. The scheme must be http or https. The host,
 * compared in lower case, must equal or end in a dot plus an allowed host. The allowed list is
 * rebuilt on every call from the SDK server host and the config's webview.safe_hosts.
 */
package gsdk.impl.webview.DEFAULT

import android.net.Uri
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants

/**
 * 页面 URL 是否可信（WebViewBridgeGuard 据此放行 JS bridge 调用）：http/https 页面，
 * 主机是 SDK 服务器的主机（ChannelConstants.GSDK_SERVER_URL），或是 config.json 中
 * webview.safe_hosts 所列的域名或其子域名。
 */
object UrlSafetyChecker {

    @JvmStatic
    fun isSafeUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return false
        val host = uri.host?.lowercase() ?: return false
        // The dot is required: with an allowed "a.b", the host "x.a.b" passes, while "xa.b" fails
        // because it ends in "a.b" without the dot.
        return safeHosts().any { host == it || host.endsWith(".$it") }
    }

    private fun safeHosts(): List<String> {
        val hosts = ArrayList<String>()
        Uri.parse(ChannelConstants.GSDK_SERVER_URL).host?.let { hosts.add(it.lowercase()) }
        // Any exception while reading the config is treated as no configured list, so only the
        // server host stays allowed.
        val list = try {
            ModuleManager.getService(IMainInternalService::class.java)?.getSdkConfig()?.rawConfig
                ?.optJSONObject("webview")?.optJSONArray("safe_hosts")
        } catch (e: Exception) {
            null
        }
        if (list != null) {
            for (i in 0 until list.length()) {
                // Entries are trimmed and lower-cased, and blank ones are dropped, so an empty
                // string never becomes a match-all suffix.
                list.optString(i).trim().lowercase().takeIf { it.isNotEmpty() }?.let { hosts.add(it) }
            }
        }
        return hosts
    }
}
