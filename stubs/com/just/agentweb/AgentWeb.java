/*
 * Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper library that no registry here serves:
 * the AgentWeb object and the builder chain the SDK's pages use (with(activity), the parent view,
 * the settings, the WebViewClient, createAgentWeb().ready().go(url)). It puts a WebView into the
 * parent, applies the settings and the client, and loads the URL. The page itself is fetched here
 * through the shared OkHttp client (TTNetClient, which sends the placeholder hosts to the app's
 * server): the host's WebView (Robolectric's) loads nothing by itself. The page's HTML then goes
 * into the WebView with its URL as base, and the client hears onPageFinished, as from a real
 * WebView.
 */
package com.just.agentweb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.ttnet.TTNetClient;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AgentWeb {
    private static final String TAG = "AgentWeb";

    private final WebView webView;
    private final android.webkit.WebViewClient client;
    private final WebCreator webCreator;

    private AgentWeb(CommonBuilder builder) {
        webView = new WebView(builder.activity);
        builder.parent.addView(webView, builder.layoutParams);
        if (builder.settings != null) {
            builder.settings.toSetting(webView);
            if (builder.settings instanceof AbsAgentWebSettings) {
                ((AbsAgentWebSettings) builder.settings).bindAgentWebSupport(this);
            }
        }
        client = builder.client != null ? builder.client : new android.webkit.WebViewClient();
        webView.setWebViewClient(client);
        webCreator = () -> webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(androidx.fragment.app.Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    /** Loads the URL: fetches the page off the main thread, then shows it in the WebView. */
    private void load(final String url) {
        if (url == null || !url.startsWith("http")) {
            webView.loadUrl(url);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String html;
            String mime = "text/html";
            try (Response response = TTNetClient.get().newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                html = body == null ? "" : body.string();
                if (body != null && body.contentType() != null) {
                    mime = body.contentType().type() + "/" + body.contentType().subtype();
                }
                if (!response.isSuccessful()) {
                    Log.w(TAG, "page " + url + " answered " + response.code());
                }
            } catch (Exception e) {
                Log.w(TAG, "page " + url + " not loaded: " + e);
                html = "";
            }
            final String page = html;
            final String type = mime;
            main.post(() -> {
                webView.loadDataWithBaseURL(url, page, type, "utf-8", url);
                client.onPageFinished(webView, url);
            });
        }, "agentweb-load").start();
    }

    /** Where the WebView of an AgentWeb is found. */
    public interface WebCreator {
        WebView getWebView();
    }

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** The progress bar over the page; the stand-in shows none. */
        public CommonBuilder useDefaultIndicator() {
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private IAgentWebSettings settings;
        private android.webkit.WebViewClient client;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.client = client;
            return this;
        }

        /** AgentWeb's own client helper between the WebView and the given client; not used here. */
        public CommonBuilder closeWebViewClientHelper() {
            return this;
        }

        /** Which JavaScript interfaces AgentWeb lets through; the stand-in checks none. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** An AgentWeb made but not yet loading. */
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
            agentWeb.load(url);
            return agentWeb;
        }
    }
}
