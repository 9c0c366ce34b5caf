/*
 * Carries out the page actions requested by WebViewBridge and by the activity's buttons. It
 * changes the hosting activity's window, views and orientation and drives the WebView's history.
 * Two values are kept for others to read. navBarEnabled is checked by the activity when the
 * keyboard closes, and editorUrl is only recorded.
 */
package gsdk.impl.webview.DEFAULT

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bytedance.ttgame.module.webview.CustomByteWebActivity
import com.bytedance.ttgame.module.webview.WebViewService

/**
 * 页面的操作（WebViewBridge 的 JS 方法、标题栏和导航栏的按钮）：方向、外部浏览器、标题栏、
 * 页面导航栏、系统导航栏、关闭、刷新、前进后退、打开新页面或其他应用、编辑器地址。
 */
class WebViewPageController(private val activity: BaseByteWebActivity, private val webView: WebView) : WebViewPageListener {

    companion object {
        private const val TAG = "gsdk_webview_service"
    }

    /**
     * This remembers the page's choice, so the keyboard-hidden handler does not bring back a bar
     * the page turned off.
     */
    var navBarEnabled = true
        private set

    /** 页面要求的编辑器地址（view.showEditor）。 */
    var editorUrl: String? = null
        private set

    fun setOrientation(orientation: String) {
        // The else branch returns from the function, so an unknown value such as "auto" leaves the
        // orientation as it was.
        activity.requestedOrientation = when (orientation) {
            "landscape", "sensorLandscape" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            "portrait", "sensorPortrait" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            else -> return
        }
    }

    fun openByOutBrowser(url: String) {
        if (url.isEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            WebViewService.getLogger().w(TAG, "no browser for $url")
        }
    }

    fun enableTitleBar(enable: Boolean) {
        // GONE also frees the bar's layout space, where INVISIBLE would keep it.
        activity.findCachedView(R.id.gsdk_web_title_bar)?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun enableNavBar(enable: Boolean) {
        navBarEnabled = enable
        activity.findCachedView(R.id.gsdk_web_nav_bar)?.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun closePage() {
        activity.finish()
    }

    fun reload() {
        webView.reload()
    }

    fun goBack(): Boolean {
        // It returns false instead of acting when there is no history, which lets the back button
        // and back key fall back to closing.
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    fun goForward(): Boolean {
        if (!webView.canGoForward()) return false
        webView.goForward()
        return true
    }

    /** 在新的页面中打开 url。 */
    fun openPage(url: String, title: String) {
        if (url.isEmpty()) return
        // Only url and title are passed, so the new page keeps the default orientation and has no
        // error callback or headers.
        activity.startActivity(Intent(activity, CustomByteWebActivity::class.java)
            .putExtra(BaseByteWebActivity.EXTRA_URL, url)
            .putExtra(BaseByteWebActivity.EXTRA_TITLE, title))
    }

    /** 交给能打开该 url 的应用；"success"，或为何没打开。 */
    fun openUrlScheme(url: String): String {
        if (url.isEmpty()) return "url is empty"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The handler is looked up before starting, so a missing app becomes the returned "no app
        // for …" message rather than an exception.
        if (intent.resolveActivity(activity.packageManager) == null) return "no app for $url"
        activity.startActivity(intent)
        return "success"
    }

    @Suppress("DEPRECATION")
    fun showNavBar() {
        // This clears the hiding flags that hideNavBar set.
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    @Suppress("DEPRECATION")
    fun hideNavBar() {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun showEditor(url: String) {
        editorUrl = url
        WebViewService.getLogger().i(TAG, "editor url $url")
    }

    override fun onPageFinished(webView: WebView, url: String?) {
        // The page title fills the bar only while it is empty. An intent title therefore wins, and
        // after the first fill later pages keep that text.
        val title = activity.findCachedView(R.id.gsdk_web_title) as? TextView ?: return
        if (title.text.isNullOrEmpty()) {
            title.text = webView.title ?: ""
        }
    }
}
