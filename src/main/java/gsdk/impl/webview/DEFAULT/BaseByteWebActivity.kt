/*
 * Hosts an SDK web page: it reads the url, title, orientation, headers and error-callback id from
 * the launching intent, builds a WebViewPageController, and loads the page. The controller handles
 * the title bar and navigation buttons and the back key. The same controller backs the
 * WebViewBridge module registered for page scripts. Keyboard visibility comes in through
 * KeyboardCallback and hides or restores the page navigation bar. onDestroy undoes onCreate's
 * registrations before destroying the WebView.
 */
package gsdk.impl.webview.DEFAULT

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.webview.WebViewService
import com.bytedance.ttgame.module.webview.api.IWebViewErrorCallback
import com.bytedance.ttgame.module.webview.api.IWebViewService

/**
 * SDK 网页的页面：标题栏、WebView、页面导航栏。打开 intent 中的 url（可带请求头），
 * WebViewService 已 initBridge 时页面脚本可调用 WebViewBridge 及其他 bridge 模块；
 * 页面出错时告知 showWebViewWithCallback 的回调。子类按 id 缓存查找到的 view。
 */
open class BaseByteWebActivity : Activity(), KeyboardCallback {

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
        const val EXTRA_ORIENTATION = "orientation"
        const val EXTRA_HEADERS = "headers"
        /**
         * This extra holds an id, not the callback itself; onCreate trades it for the callback
         * through WebViewService.takeErrorCallback.
         */
        const val EXTRA_ERROR_CALLBACK = "error_callback_id"

        /** 页面打不开（url 为空或加载出错）时的错误码。 */
        const val ERROR_PAGE = -2
        private const val TAG = "gsdk_webview_service"
    }

    /**
     * This is null until onCreate runs, and it stays null if onCreate throws before assigning it.
     */
    var webView: WebView? = null
        private set
    var controller: WebViewPageController? = null
        private set
    /**
     * This holds exactly the modules registered in onCreate, so onDestroy can unregister the same
     * objects from this WebView.
     */
    private val bridgeModules = ArrayList<Any>()
    /**
     * This stays null when the service is missing or holds no callback for the id, so every error
     * report is skipped.
     */
    private var errorCallback: IWebViewErrorCallback? = null
    private val keyboardWatcher = GlobalLayoutWatcher()

    /**
     * The default does a plain lookup each time; a subclass that caches must empty its cache in
     * clearViewCache, which onDestroy calls.
     */
    open fun findCachedView(id: Int): View? = findViewById(id)

    open fun clearViewCache() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gsdk_web_activity)
        // 1 requests sensor landscape and 2 requests sensor portrait; the default 0, or any other
        // value, leaves the orientation unchanged.
        when (intent.getIntExtra(EXTRA_ORIENTATION, 0)) {
            1 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            2 -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // The layout must provide a WebView under this id, or the cast throws and the activity
        // fails to start.
        val web = findCachedView(R.id.gsdk_web_view) as WebView
        webView = web
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        val pageController = WebViewPageController(this, web)
        controller = pageController
        // Only main-frame failures reach the error callback, so a failed image or script inside a
        // loaded page is not reported.
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                pageController.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    errorCallback?.onError(GSDKError(ERROR_PAGE, error.description.toString()))
                }
            }
        }

        // A safe cast, so an unregistered service or another implementation gives null, and the
        // bridge is skipped.
        val service = ModuleManager.getService(IWebViewService::class.java) as? WebViewService
        if (service != null && service.bridgeReady) {
            JsBridgeManager.delegateJavaScriptInterface(web)
            // WebViewBridge goes first, followed by the service's own modules; each is registered
            // against this WebView only.
            bridgeModules.add(WebViewBridge(pageController))
            bridgeModules.addAll(service.bridgeModules)
            for (module in bridgeModules) {
                JsBridgeManager.registerJsBridgeWithWebView(module, web)
            }
        }
        // This is taken before the url check, so an empty url can still be reported through it.
        errorCallback = service?.takeErrorCallback(intent.getStringExtra(EXTRA_ERROR_CALLBACK))

        (findCachedView(R.id.gsdk_web_title) as TextView).text = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // The title-bar back button steps back through page history; when there is none, it closes
        // the page.
        findCachedView(R.id.gsdk_web_back)?.setOnClickListener { if (!pageController.goBack()) pageController.closePage() }
        findCachedView(R.id.gsdk_web_close)?.setOnClickListener { pageController.closePage() }
        findCachedView(R.id.gsdk_web_nav_back)?.setOnClickListener { pageController.goBack() }
        findCachedView(R.id.gsdk_web_nav_forward)?.setOnClickListener { pageController.goForward() }
        findCachedView(R.id.gsdk_web_nav_refresh)?.setOnClickListener { pageController.reload() }
        keyboardWatcher.attach(window.decorView, 0, this)

        val url = intent.getStringExtra(EXTRA_URL)
        WebViewService.getLogger().i(TAG, "page $url")
        // A null or empty url reports ERROR_PAGE and finishes without loading anything.
        if (url.isNullOrEmpty()) {
            errorCallback?.onError(GSDKError(ERROR_PAGE, "url is empty"))
            finish()
            return
        }
        // as? checks only that the extra is a Map; key and value types are not checked, and a
        // non-map extra loads without headers.
        @Suppress("UNCHECKED_CAST")
        val headers = intent.getSerializableExtra(EXTRA_HEADERS) as? Map<String, String>
        if (headers != null) web.loadUrl(url, headers) else web.loadUrl(url)
    }

    override fun onKeyboardShown() {
        findCachedView(R.id.gsdk_web_nav_bar)?.visibility = View.GONE
    }

    override fun onKeyboardHidden() {
        // Here != false means a null controller also restores the bar, while a page that called
        // enableNavBar(false) keeps it hidden.
        if (controller?.navBarEnabled != false) {
            findCachedView(R.id.gsdk_web_nav_bar)?.visibility = View.VISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The back key goes back in page history first; with no history or no controller, the
        // default back behaviour closes the activity.
        if (controller?.goBack() != true) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        keyboardWatcher.detach()
        // Modules are unregistered while the WebView is still alive, and then it is destroyed.
        webView?.let { web ->
            for (module in bridgeModules) {
                JsBridgeManager.unregisterJsBridgeWithWebView(module, web)
            }
            web.destroy()
        }
        bridgeModules.clear()
        clearViewCache()
        super.onDestroy()
    }
}
