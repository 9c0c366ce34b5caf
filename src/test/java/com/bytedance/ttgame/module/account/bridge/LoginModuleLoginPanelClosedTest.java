/*
 * Makes the channel's login report a closed window by setting the static
 * MiCommplatform.loginAnswer to -12. requestLogin then sends a panel-closed event and a failed
 * login with code 1, and the user stays logged out. The static is put back to 0 in finally, so
 * later tests in the same JVM log in normally.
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

import com.xiaomi.gamecenter.sdk.MiCommplatform;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleLoginPanelClosedTest {
    @Test
    public void closingTheChannelLoginSendsThePanelClosedEventAndAFailedLogin() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));

            // The player closes Xiaomi's login window.
            MiCommplatform.loginAnswer = -12;
            game.call("requestLogin", "{}");
            // Only the arrival of this event is checked, not its content.
            game.await("requestLoginPanelClosedResult", 10);
            // The failed login arrives after the panel-closed event, with code 1.
            assertEquals(1, game.await("requestLoginResult", 10).getInt("code"));
            assertFalse(game.call("requestLoginState", "{}").getBoolean("data"));
        } finally {
            // Reset before the server stops, whatever the outcome.
            MiCommplatform.loginAnswer = 0;
            SdkServer.stop();
        }
    }
}
