/*
 * Callback run when a WebView finishes loading a page.
 */
package gsdk.impl.webview.DEFAULT

import android.webkit.WebView

interface WebViewPageListener {
    fun onPageFinished(webView: WebView, url: String?)
}
