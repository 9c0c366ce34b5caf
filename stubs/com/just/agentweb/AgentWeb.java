/*
 * Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper library that no registry here serves:
 * a plain WebView put in the parent the caller gives, with the caller's settings and client; go(url)
 * loads a page.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebCreator webCreator;

    private AgentWeb(WebView webView) {
        webCreator = new WebCreator(webView);
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    public static CommonBuilder with(Fragment fragment) {
        return new CommonBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    /** The WebView the AgentWeb made. */
    public static final class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static final class CommonBuilder {
        private final Context context;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private IAgentWebSettings<?> settings;
        private WebViewClient client;

        CommonBuilder(Context context) {
            this.context = context;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public CommonBuilder useDefaultIndicator() {
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings<?> settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        public CommonBuilder closeWebViewClientHelper() {
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(context);
            if (parent != null) {
                parent.addView(webView, layoutParams);
            }
            AgentWeb agentWeb = new AgentWeb(webView);
            if (settings != null) {
                settings.toSetting(webView);
                if (settings instanceof AbsAgentWebSettings) {
                    ((AbsAgentWebSettings) settings).bindAgentWebSupport(agentWeb);
                }
            }
            if (client != null) {
                webView.setWebViewClient(client);
            }
            return new PreAgentWeb(agentWeb);
        }
    }

    /** A made AgentWeb before its first page. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }

        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.webCreator.getWebView().loadUrl(url);
            }
            return agentWeb;
        }
    }
}
