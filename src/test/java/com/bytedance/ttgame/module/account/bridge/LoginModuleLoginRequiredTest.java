/*
 * Checks two refusals after a good init. getLoginResult without any login gives -105999.
 * authLoginInterface with type 5 gives -109800, since the channel has no such login. After both
 * the state is still false, so a refused type login does not log anyone in.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleLoginRequiredTest {
    @Test
    public void withoutALoginThereIsNoUserAndAnotherTypeThanTheGuestDoesNotLogIn() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));

            game.call("getLoginResult", "{}");
            // No login yet, so there is no user to return.
            assertEquals(-105999, game.await("getLoginResult", 10).getInt("code"));

            // The channel has no login of type 5 (any but the guest's 1).
            game.call("authLoginInterface", "{\"type\":5}");
            // The answer arrives under authLoginInterfaceResult, not the call's own name.
            assertEquals(-109800, game.await("authLoginInterfaceResult", 10).getInt("code"));
            assertFalse(game.call("requestLoginState", "{}").getBoolean("data"));
        } finally {
            SdkServer.stop();
        }
    }
}
