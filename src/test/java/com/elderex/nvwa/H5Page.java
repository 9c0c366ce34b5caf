package com.elderex.nvwa;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An H5 page of the SDK shown in an activity's WebView, played from the page's side: the host's
 * WebView (Robolectric's) runs no script, so the test or host does what the page's script does
 * (read its values, call JS2NativeBridge._invokeMethod) and reads the answers the app hands to the
 * page's JSBridge._handleMessageFromApp.
 */
public class H5Page {
    private final WebView webView;
    private int nextCallback;

    private H5Page(WebView webView) {
        this.webView = webView;
    }

    /** The page of the activity's WebView, once it has loaded. */
    public static H5Page of(Activity activity, long seconds) throws Exception {
        WebView webView = find(activity.getWindow().getDecorView());
        if (webView == null) {
            throw new AssertionError("no WebView in " + activity);
        }
        H5Page page = new H5Page(webView);
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (page.html() == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        if (page.html() == null) {
            throw new AssertionError("the page did not load");
        }
        return page;
    }

    public String url() {
        ShadowWebView.LoadDataWithBaseURL load = Shadows.shadowOf(webView).getLastLoadDataWithBaseURL();
        return load == null ? null : load.baseUrl;
    }

    public String html() {
        ShadowWebView.LoadDataWithBaseURL load = Shadows.shadowOf(webView).getLastLoadDataWithBaseURL();
        return load == null ? null : load.data;
    }

    /** A quoted value the page's script sets: var NAME = "value". */
    public String scriptValue(String name) {
        Matcher m = Pattern.compile("var " + name + " = \"([^\"]*)\"").matcher(html());
        if (!m.find()) {
            throw new AssertionError("no " + name + " in the page");
        }
        return m.group(1);
    }

    /** Calls the app's bridge as the page's script does and waits for the answer's parameters. */
    public JSONObject call(String func, JSONObject params, long seconds) throws Exception {
        String id = "cb_" + (nextCallback++);
        JSONObject message = new JSONObject().put("func", func).put("params", params).put("__callback_id", id);
        Object bridge = Shadows.shadowOf(webView).getJavascriptInterface("JS2NativeBridge");
        if (bridge == null) {
            throw new AssertionError("the page has no JS2NativeBridge");
        }
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, message.toString());
        String marker = "\"__callback_id\":\"" + id + "\"";
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < deadline) {
            String script = Shadows.shadowOf(webView).getLastEvaluatedJavascript();
            if (script != null && script.contains(marker)) {
                String json = script.substring(script.indexOf("_handleMessageFromApp(") + "_handleMessageFromApp(".length(),
                        script.lastIndexOf(')'));
                return new JSONObject(json).getJSONObject("__params");
            }
            idle();
        }
        throw new AssertionError("no answer to " + func);
    }

    private static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
