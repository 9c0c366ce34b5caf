/*
 * Drives the SDK's web page under Robolectric as the game would, then prints what each bridge call
 * did. play asks the SDK's web view service to show the server's bridge page, and open builds the
 * activity that this request started. Robolectric's WebView runs no script, so play fetches the
 * page again over HTTP and passes each listed call, as JSON, to the bridge object the page
 * registered. After each call, play reads the answer from the script evaluated last, and effect
 * reads the page's window, views, orientation or next started activity. All calls run in list
 * order on the same page.
 */
package com.elderex.nvwa.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.elderex.nvwa.AppStart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import gsdk.impl.webview.DEFAULT.BaseByteWebActivity;
import gsdk.impl.webview.DEFAULT.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The game opens the server's JS bridge page through IWebViewService.showWebView; the page's
 * script (no JavaScript engine here) is played as the page would: each of its calls goes to
 * JS2NativeBridge._invokeMethod, and the answer the page gets back is printed with what it did.
 */
public class WebHost implements AppStart.Host {
    @Override
    public void play(Activity main) throws Exception {
        String url = ChannelConstants.GSDK_SERVER_URL + "gsdk/web/bridge.html";
        RocketCn.getInstance().getComponent(IWebViewService.class).showWebView(main, "JS bridge", url);
        BaseByteWebActivity page = open(main);
        // showWebView started nothing, and open has already said so, so there is no page to play.
        if (page == null) {
            return;
        }
        WebView webView = page.getWebView();
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // ShadowWebView only records loadUrl, so this shows which URL the page asked for, not that
        // anything rendered.
        AppStart.say("page " + page.getClass().getSimpleName() + " loaded " + shadow.getLastLoadedUrl());

        String html;
        // The try-with-resources closes the Response, which releases the connection once the body
        // has been read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            html = response.body().string();
        }
        String marker = "<script id=\"calls\" type=\"application/json\">";
        // The calls are the JSON text from the marker up to the next </script>. The page must
        // contain the marker, because indexOf gives -1 without it.
        int start = html.indexOf(marker) + marker.length();
        JSONArray calls = new JSONArray(html.substring(start, html.indexOf("</script>", start)));
        Object bridge = shadow.getJavascriptInterface("JS2NativeBridge");
        // getMethod finds only public methods, and setAccessible still lets invoke reach this one
        // when the bridge's class itself is not public.
        java.lang.reflect.Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            // Gives each call its own id in the JSON the bridge reads: cb0 for the first call, cb1
            // for the next.
            call.put("__callback_id", "cb" + i);
            invoke.invoke(bridge, call.toString());
            AppStart.idleUntil(() -> false, 0);
            String script = shadow.getLastEvaluatedJavascript();
            // The answer is the argument of the evaluated call. For f({"__params":{"code":0}}), it
            // is the text between the first '(' and the last ')', which is
            // {"__params":{"code":0}}, so any parentheses nested inside are kept.
            String answer = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
            AppStart.say("JS " + call.getString("func") + " " + call.getJSONObject("params") + " -> "
                    + new JSONObject(answer).getJSONObject("__params") + effect(page, call.getString("func")));
        }
    }

    /**
     * Builds the activity that from last started, runs its full setup, and passes it the intent it
     * was started with. The cast throws ClassCastException when that activity is not a
     * BaseByteWebActivity.
     */
    private static BaseByteWebActivity open(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a later read sees only newer
        // starts.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            AppStart.say("no page opened");
            return null;
        }
        return (BaseByteWebActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Describes what the call just made has changed, judged from the page's current state; any
     * call not listed gives an empty string.
     */
    private static String effect(BaseByteWebActivity page, String func) {
        switch (func) {
            case "view.setNavBarInvisible":
            case "view.setNavBarVisible":
                // The bar counts as hidden when the decor view's system UI flags contain
                // SYSTEM_UI_FLAG_HIDE_NAVIGATION, whichever of the two calls ran.
                return " (system navigation bar " + ((page.getWindow().getDecorView().getSystemUiVisibility()
                        & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 ? "hidden" : "shown") + ")";
            case "view.enableTitleBar":
                return " (title bar " + visibility(page.findViewById(R.id.gsdk_web_title_bar)) + ")";
            case "view.enableNavBar":
                return " (page navigation bar " + visibility(page.findViewById(R.id.gsdk_web_nav_bar)) + ")";
            case "view.setOrientation":
                // Sensor portrait prints as "portrait"; any other request prints as its
                // ActivityInfo number, for example 6 for sensor landscape.
                return " (requested orientation " + (page.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ? "portrait" : page.getRequestedOrientation()) + ")";
            case "view.showEditor":
                return " (editor url " + page.getController().getEditorUrl() + ")";
            case "view.openByOutBrowser":
            case "open": {
                // An explicit intent prints its activity's short class name and its url extra. An
                // intent with no component, such as a browser view intent, prints its action and
                // data instead.
                Intent next = Shadows.shadowOf(page).getNextStartedActivity();
                return next == null ? " (nothing started)" : " (started " + (next.getComponent() != null
                        ? next.getComponent().getShortClassName() + " " + next.getStringExtra("url") : next.getAction() + " " + next.getData()) + ")";
            }
            case "close":
                return " (page " + (page.isFinishing() ? "finishing" : "stays") + ")";
            default:
                return "";
        }
    }

    private static String visibility(View view) {
        // INVISIBLE and GONE both count as hidden.
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
