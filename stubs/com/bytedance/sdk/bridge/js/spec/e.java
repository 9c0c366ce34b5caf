/*
 * Stand-in for the JS bridge SDK's web view call context (com.bytedance.sdk.bridge.js.spec,
 * obfuscated "e"): a call from a page; its answer goes to the page's callback.
 */
package com.bytedance.sdk.bridge.js.spec;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.model.b;
import com.bytedance.sdk.bridge.model.d;

import org.json.JSONException;
import org.json.JSONObject;

public class e implements d {
    private final WebView webView;
    private final String callbackId;

    public e(WebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    /** The web view the call came from. */
    public WebView a() {
        return webView;
    }

    @Override
    public void a(b result) {
        JSONObject message = new JSONObject();
        try {
            message.put("__msg_type", "callback");
            message.put("__callback_id", callbackId);
            message.put("__params", result.d());
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        g.send(webView, message);
    }

    @Override
    public Activity d() {
        Context context = webView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
