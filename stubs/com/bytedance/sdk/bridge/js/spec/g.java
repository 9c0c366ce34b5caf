/*
 * Stand-in for the JS bridge SDK's sender (com.bytedance.sdk.bridge.js.spec, obfuscated "g"):
 * hands callbacks and events to the page's JSBridge object.
 */
package com.bytedance.sdk.bridge.js.spec;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class g {
    private g() {
    }

    static void send(final WebView webView, JSONObject message) {
        final String script = "javascript:window.JSBridge && JSBridge._handleMessageFromApp(" + message + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> webView.evaluateJavascript(script, null));
        }
    }

    public static final class b_3 {
        private b_3() {
        }

        /** Sends an event with its parameters to the page; true when it went out. */
        public static boolean a(String event, JSONObject params, WebView webView) {
            JSONObject message = new JSONObject();
            try {
                message.put("__msg_type", "event");
                message.put("__event_id", event);
                message.put("__params", params);
            } catch (JSONException e) {
                return false;
            }
            send(webView, message);
            return true;
        }
    }
}
