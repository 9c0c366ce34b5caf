/*
 * Follows the auth round trip. openDouyinAuthRequest makes the game activity start
 * DouYinEntryActivity. Robolectric only records started activities, so the test takes that intent
 * from the shadow and builds the activity with it by hand. That activity sends the result to the
 * game under DouyinAuthRequestResult, which the test awaits and checks.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.bytedance.ttgame.channel.openauth.DouYinEntryActivity;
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

@RunWith(RobolectricTestRunner.class)
public class LoginModuleDouyinAuthTest {
    @Test
    public void theDouyinAnswerComesBackThroughTheEntryActivity() throws Exception {
        SdkServer.start();
        try {
            GameMainActivity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));

            game.call("openDouyinAuthRequest", "{}");
            // Runs the queued main-thread work, so the activity start is recorded before the
            // shadow is read.
            ShadowLooper.idleMainLooper();
            // Returns null if nothing was started, and the next line checks for that.
            Intent answer = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull(answer);
            assertEquals(DouYinEntryActivity.class.getName(), answer.getComponent().getClassName());
            // Building the activity with the recorded intent is what delivers the answer.
            Robolectric.buildActivity(DouYinEntryActivity.class, answer).setup();

            // The Douyin app is not installed here: the authorization fails with its code.
            JSONObject result = game.await("DouyinAuthRequestResult", 10);
            assertFalse(result.getBoolean("success"));
            // The failure has code -160002, with -2 in extraErrorCode.
            assertEquals(-160002, result.getInt("code"));
            assertEquals(-2, result.getInt("extraErrorCode"));
        } finally {
            SdkServer.stop();
        }
    }
}
