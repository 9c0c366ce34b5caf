/*
 * Shows a web page in an Activity with a back arrow and title, and wires a JavaScript bridge into
 * it. The launching intent supplies the page address and a mode; onCreate reads the mode first,
 * then builds the views and web view, then registers the bridge, whose callback comes from a
 * static field that must be set beforehand. Each finished page load shows or hides the header by
 * mode. onDestroy unregisters the bridge and destroys the web view.
 */
package com.bytedance.ttgame.module.realname.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.bridge.js.JsBridgeManager
import com.bytedance.ttgame.account.R
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.realname.bridge.RealNameBridgeModule
import com.bytedance.ttgame.rocketapi.realname.callback.IRealNameCallback
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import gsdk.impl.account.DEFAULT.KeyboardLayoutAdjuster
import timber.log.Timber

/**
 * 验证浮窗
 */
class VerifyDialog : Activity(), View.OnClickListener {
    companion object {
        const val TAG: String = "VerifyDialog"

        /**
         * Shared by every instance and read in initBridge; if it is not set before the Activity is
         * created, the bridge module receives null.
         */
        private var realNameCallback: IRealNameCallback? = null

        fun setRealNameCallback(iRealNameCallback: IRealNameCallback) {
            realNameCallback = iRealNameCallback
        }
    }
    enum class VerifyStatus {
        VERIFY_MAIN,
        VERIFY_PROTOCOL
    }
    private var status = VerifyStatus.VERIFY_MAIN
    private var webView: WebView? = null
    private var agentWeb: AgentWeb.PreAgentWeb? = null
    private lateinit var mRealNameBridgeModule: RealNameBridgeModule
    private lateinit var mBack: ImageView
    private lateinit var mTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An extra of 1 selects protocol mode; a missing extra or any other value gives main mode.
        // Set before initViews because page-load callbacks read it.
        status = if (intent.getIntExtra("status", 0) == 1) {
            VerifyStatus.VERIFY_PROTOCOL
        } else {
            VerifyStatus.VERIFY_MAIN
        }
        initViews()
        initBridge()
    }

    private fun initViews() {
        val inflater = layoutInflater
        val root = inflater.inflate(R.layout.verify_dialog, null)
        setContentView(root)
        mBack = root.findViewById<ImageView>(R.id.img_back)!!
        mBack.setOnClickListener(this)
        mTitle = root.findViewById<TextView>(R.id.tv_title)!!
        val webViewParent = root.findViewById<FrameLayout>(R.id.webview_parent)
        // -1 is MATCH_PARENT, so the web view fills its parent in both directions.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        val builder: AgentWeb.CommonBuilder = AgentWeb.with(this).setAgentWebParent(webViewParent,layoutParams).useDefaultIndicator()
        // Throws at once if the main service is not registered, since the web settings come only
        // from it.
        val main = ModuleManager.getService(IMainInternalService::class.java)!!
        val webSettings = main.generateWebSettings()
        agentWeb = builder.setAgentWebWebSettings(webSettings)
                .setWebViewClient(object : WebViewClient() {
                    // Fires after each page load, reapplying the header visibility for the current
                    // mode.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        updateUi()
                    }
                })
                .closeWebViewClientHelper()
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
        val url = intent.getStringExtra("url")
        // Loads the intent URL and keeps the created WebView for later cleanup; stays null if any
        // step returns null.
        webView = agentWeb?.go(url)?.webCreator?.webView
        KeyboardLayoutAdjuster.attach(this)
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val type = (ModuleManager.getService(IMainInternalService::class.java) as IMainInternalService?)?.getSdkConfig()?.screenOrientation
        // 横屏修改一下ui
        if ("sensorLandscape" == type) {
            // Resizes the window itself to fixed landscape dimensions and pushes the change to the
            // window manager; other orientations keep the layout size.
            val decorView: View = window.decorView
            val layoutParams: WindowManager.LayoutParams = decorView.layoutParams as WindowManager.LayoutParams
            applicationContext.resources.apply {
                layoutParams.height = getDimensionPixelSize(com.bytedance.ttgame.module.common.impl.R.dimen.gsdk_base_layout_landscape_height)
                layoutParams.width = getDimensionPixelSize(com.bytedance.ttgame.module.common.impl.R.dimen.gsdk_base_layout_landscape_width)
            }
            windowManager.updateViewLayout(decorView, layoutParams)
        }
    }
    private fun initBridge() {
        try {
            mRealNameBridgeModule = RealNameBridgeModule(realNameCallback)
            // Reads the WebView from the ready AgentWeb and stores it in webView before
            // registering the bridge on it; if agentWeb is null, nothing is registered.
            agentWeb?.get()?.webCreator?.webView.apply { webView = this }?.apply {
                JsBridgeManager.delegateJavaScriptInterface(this)
                JsBridgeManager.registerJsBridgeWithWebView(mRealNameBridgeModule, this)
            }
        } catch (e: Exception) {
            // Any error during bridge setup is only logged, leaving the page usable without the
            // bridge.
            Timber.tag("CertificateService").e("real name bridge init error.")
        }
    }
    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) {
            handleBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        webView?.apply {
            JsBridgeManager.unregisterJsBridgeWithWebView(mRealNameBridgeModule, this)
            destroy()
        }
        webView = null
        agentWeb = null
    }

    override fun onBackPressed() {
        handleBack()
    }
    /**
     * In main mode this does nothing, so neither the back arrow nor the system back key leaves the
     * screen; in protocol mode it destroys the web view and finishes unless already finishing.
     */
    private fun handleBack() {
        Timber.tag(TAG).d("onProtocolBack")
        if (status == VerifyStatus.VERIFY_PROTOCOL) {
            webView?.destroy()
            if (!isFinishing) {
                finish()
            }
        }
    }
    private fun updateUi() {
        Timber.tag(TAG).d("loadUI")
        when(status) {
            VerifyStatus.VERIFY_PROTOCOL -> {
                mBack.visibility = View.VISIBLE
                mTitle.visibility = View.VISIBLE
            }
            VerifyStatus.VERIFY_MAIN -> {
                mBack.visibility = View.GONE
                mTitle.visibility = View.GONE
            }
        }
    }
}
