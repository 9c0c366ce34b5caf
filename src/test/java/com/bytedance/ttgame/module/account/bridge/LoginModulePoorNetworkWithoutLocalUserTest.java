/*
 * Like the test with a local user, except no login happens while the server is up, only init. With
 * the server stopped and no earlier user stored, autoLoginWithPoorNetworkInterface fails with
 * -103001. The login state stays false.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginModulePoorNetworkWithoutLocalUserTest {
    @Test
    public void withoutTheServerAndAnEarlierLoginTheLoginFails() throws Exception {
        Robolectric.buildActivity(GameMainActivity.class).setup();
        GameSide game = new GameSide();
        SdkServer.start();
        try {
            game.call("requestSDKInit", "{}");
            // Only init runs while the server is up, so no user is stored for the offline login.
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
        } finally {
            SdkServer.stop();
        }
        game.call("autoLoginWithPoorNetworkInterface", "{}");
        JSONObject login = game.await("autoLoginWithPoorNetworkInterface", 15);
        // With no stored account the code is -103001, and nothing is logged in.
        assertEquals(-103001, login.getInt("code"));
        assertFalse(game.call("requestLoginState", "{}").getBoolean("data"));
    }
}
