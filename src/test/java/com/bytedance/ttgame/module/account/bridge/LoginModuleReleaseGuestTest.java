/*
 * After init and a guest login, requestReleaseGuest is answered with -109800, since the channel
 * has no guest release. The login state is then still true, so the refused release leaves the
 * guest logged in.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleReleaseGuestTest {
    @Test
    public void theChannelWithoutAGuestReleaseAnswersAndTheUserStaysLoggedIn() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("guestLoginDomesticInterface", "{}");
            assertEquals(0, game.await("guestLoginDomesticInterface", 10).getInt("code"));

            game.call("requestReleaseGuest", "{}");
            // The same -109800 the other unsupported calls return.
            assertEquals(-109800, game.await("requestReleaseGuest", 10).getInt("code"));
            // The failed release does not log the user out.
            assertTrue(game.call("requestLoginState", "{}").getBoolean("data"));
        } finally {
            SdkServer.stop();
        }
    }
}
