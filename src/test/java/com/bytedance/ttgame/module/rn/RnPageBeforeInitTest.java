/*
 * Asks for a React Native page while only the game's activity is up and the SDK is not inited,
 * then inits and asks again. The first request must start no activity. After init and React
 * Native's boot task, the same request answers type 2 and starts GReactNativeActivity with module
 * name GumihoDemo from PAGE_URL.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import com.bytedance.react.framework.GReactNativeActivity;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RnPageBeforeInitTest {
    @Test
    public void aPageAskedBeforeInitDoesNotOpenAndOpensAfterInit() throws Exception {
        SdkServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            RnGame.gameActivity();
            GameSide game = new GameSide();
            game.call("openPage", RnGame.openParams(RnGame.PAGE_URL, ""));
            try {
                game.await("openPage", 3);
                fail("a page opened before init");
            } catch (AssertionError expected) {
                // React Native is not set up before init: no page, no answer
            }
            // This is the device-side check: no activity was started by the early request,
            // whatever the bridge did with it.
            assertNull(Shadows.shadowOf(app).getNextStartedActivity());

            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            // Init's answer alone is not enough; the page is asked for only once React Native's
            // boot task reports it is done.
            RnGame.awaitRnInit();
            game.call("openPage", RnGame.openParams(RnGame.PAGE_URL, ""));
            JSONObject opened = game.await("openPage", 10);
            assertEquals(2, opened.getInt("type"));
            // Unlike a window, a page is its own activity, so the started intent is read from the
            // application's shadow.
            Intent page = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(GReactNativeActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("GumihoDemo", page.getStringExtra(GReactNativeActivity.EXTRA_MODULE_NAME));
        } finally {
            SdkServer.stop();
        }
    }
}
