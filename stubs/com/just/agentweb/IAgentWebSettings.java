/*
 * Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper library that no registry here serves:
 * the settings that an AgentWeb applies to its WebView.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings toSetting(WebView webView);

    T getWebSettings();
}
