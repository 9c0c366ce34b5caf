/*
 * Configures a WebView's settings on top of the AgentWeb defaults. After the base class applies
 * its settings, it picks the layout algorithm by Android version, turns on wide viewport and
 * overview mode, and tags the user agent with an SDK version.
 */
package com.bytedance.ttgame.main.internal

import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.ttgame.framework.module.util.isCnFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings

class WebSettingsProvider: AbsAgentWebSettings() {
    override fun toSetting(webView: WebView): IAgentWebSettings<*>? {
        // Runs first, so the settings below override whatever the base class put into webSettings.
        super.toSetting(webView)
        webSettings.apply {
            // Only on exactly API 19 is the view switched to software rendering; other versions
            // keep their layer type.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            } else {
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }
            useWideViewPort = true
            loadWithOverviewMode = true
            // Appends the SDK version of the current flavor to the user agent
            userAgentString = StringBuilder(userAgentString).apply {
                append(" BDGameSDK/")
                if (isCnFlavor()) {
                    // The !! throws if IGameSdkConfigService is not registered, so both branches
                    // need that service in place before a web view is configured.
                    append(ModuleManager.getService(IGameSdkConfigService::class.java)!!.getSdkVersion())
                } else {
                    append(ModuleManager.getService(IGameSdkConfigService::class.java)!!.getGlobalSdkVersion())
                }
            }.toString()
        }
        return this
    }

    /**
     * Left empty, so this provider adds nothing when bound to an AgentWeb instance.
     */
    override fun bindAgentWebSupport(agentWeb: AgentWeb) {
    }
}
