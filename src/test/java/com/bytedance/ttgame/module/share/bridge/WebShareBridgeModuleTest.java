/*
 * Registers WebShareBridgeModule on a WebView and calls its share function the way page script
 * would, through the JS bridge interface. It then reads the answer the bridge evaluates back into
 * the page. The call carries callback id cb7, which must come back with the result, and the Douyin
 * app must have been started.
 */
package com.bytedance.ttgame.module.share.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebShareBridgeModuleTest {
    @Test
    public void aPageSharesAnImageToDouyinAndGetsTheResultOnItsCallback() throws Exception {
        SdkServer.start();
        try {
            GameMainActivity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            DouyinDevice.install();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));

            WebView page = new WebView(main);
            JsBridgeManager.delegateJavaScriptInterface(page);
            JsBridgeManager.registerJsBridgeWithWebView(new WebShareBridgeModule(), page);
            // The bridge object is read back from the WebView's shadow under
            // JsBridgeManager.INTERFACE_NAME.
            Object bridge = Shadows.shadowOf(page).getJavascriptInterface(JsBridgeManager.INTERFACE_NAME);
            Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
            // setAccessible lets the reflective call go through even if the bridge object's class
            // is not public.
            invoke.setAccessible(true);
            // The message is the JSON a page sends: the function name, the callback id and the
            // share params, with platform awe and an image.
            invoke.invoke(bridge, "{\"func\":\"share\",\"__callback_id\":\"cb7\",\"params\":{\"platform\":\"awe\","
                    + "\"share_type\":2,\"image\":\"/data/local/tmp/poster.png\"}}");

            String script = null;
            // The answer is evaluated on the main looper after the share finishes, so the last
            // evaluated script is polled for up to 10 seconds.
            long deadline = System.currentTimeMillis() + 10_000;
            while (script == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                script = Shadows.shadowOf(page).getLastEvaluatedJavascript();
                Thread.sleep(20);
            }
            assertNotNull(script);
            // The payload is the text between the first opening and the last closing parenthesis:
            // for a script f({"a":1}) the parsed part is {"a":1}.
            JSONObject message = new JSONObject(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')));
            assertEquals("cb7", message.getString("__callback_id"));
            JSONObject params = message.getJSONObject("__params");
            // There are two levels of codes: the bridge envelope's code is 1, and the share's own
            // code inside data is 0.
            assertEquals(1, params.getInt("code"));
            assertEquals(0, params.getJSONObject("data").getInt("code"));
            assertTrue(Shadows.shadowOf(main).getNextStartedActivity().getPackage().equals("com.ss.android.ugc.aweme"));
        } finally {
            SdkServer.stop();
        }
    }
}
