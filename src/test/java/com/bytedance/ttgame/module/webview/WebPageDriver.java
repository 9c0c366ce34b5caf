/*
 * Gives a test a live web page activity and a way to call the page's JS bridge as page script
 * would. open must run first, and call then works on the page it returned. call reaches the bridge
 * object through the WebView's shadow, invokes _invokeMethod by reflection with a fixed callback
 * id, and reads the answer back from the last JavaScript the WebView evaluated.
 */
package com.bytedance.ttgame.module.webview;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.InitWaiter;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import gsdk.impl.webview.DEFAULT.BaseByteWebActivity;

/**
 * Inits the SDK, opens a page through IWebViewService.showWebView from the game's activity, and
 * plays the page's calls to the JS bridge (JS2NativeBridge._invokeMethod), giving the answers.
 */
final class WebPageDriver {
    /**
     * The activity built from the intent that showWebView started; tests read its requested
     * orientation and its finishing state.
     */
    final BaseByteWebActivity page;

    private WebPageDriver(BaseByteWebActivity page) {
        this.page = page;
    }

    static WebPageDriver open(String url) throws Exception {
        Activity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        InitWaiter init = new InitWaiter();
        RocketCn.getInstance().init(RuntimeEnvironment.getApplication(), init);
        // A null result after the 30 s wait counts as a failed init, and the waiter's error goes
        // into the failure message.
        if (init.await(30).result == null) {
            throw new AssertionError("init: " + init.error);
        }
        RocketCn.getInstance().getComponent(IWebViewService.class).showWebView(game, "", url);
        // Robolectric does not launch started activities by itself, so the page activity is built
        // by hand from the class name and the same intent.
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        return new WebPageDriver((BaseByteWebActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
    }

    /** The answer the page gets for the call ({"code", "msg", "data"}). */
    JSONObject call(String func, JSONObject params) throws Exception {
        ShadowWebView shadow = Shadows.shadowOf(page.getWebView());
        Object bridge = shadow.getJavascriptInterface("JS2NativeBridge");
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        // Every call carries the callback id cb1, which the answer must echo back.
        invoke.invoke(bridge, new JSONObject().put("func", func).put("params", params).put("__callback_id", "cb1").toString());
        // Idling the main looper runs whatever the bridge posted, so the answer script has been
        // evaluated before it is read.
        ShadowLooper.idleMainLooper();
        String script = shadow.getLastEvaluatedJavascript();
        // The answer script wraps one JSON object in parentheses; the text between the first '('
        // and the last ')' is that object, so f({...}) yields {...}.
        JSONObject message = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
        // Any other callback id means the last evaluated script is not the answer to this call.
        if (!"cb1".equals(message.getString("__callback_id"))) {
            throw new AssertionError("no answer: " + script);
        }
        return message.getJSONObject("__params");
    }
}
