/*
 * Shows the offline login falling back to the account from the last login. The activity and
 * GameSide are made before the server starts. The server is only up for init, a guest login and
 * reading that login's sdkOpenId. It is stopped again before autoLoginWithPoorNetworkInterface is
 * called. That call must still succeed and return the same sdkOpenId.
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
public class LoginModulePoorNetworkWithLocalUserTest {
    @Test
    public void withoutTheServerTheAccountOfTheLastLoginIsUsed() throws Exception {
        Robolectric.buildActivity(GameMainActivity.class).setup();
        GameSide game = new GameSide();
        String sdkOpenId;
        SdkServer.start();
        try {
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("guestLoginDomesticInterface", "{}");
            assertEquals(0, game.await("guestLoginDomesticInterface", 10).getInt("code"));
            // The sync call returns the user inside data at once.
            sdkOpenId = game.call("getLoginResultSync", "{}").getJSONObject("data").getString("sdkOpenId");
            Thread.sleep(1000); // the fusion user is written on a pool thread
        } finally {
            SdkServer.stop();
        }
        // The server has been stopped, so this login can only use what the device already stored.
        game.call("autoLoginWithPoorNetworkInterface", "{}");
        JSONObject login = game.await("autoLoginWithPoorNetworkInterface", 15);
        assertEquals(0, login.getInt("code"));
        // The id is checked for being non-empty, so the equality below does not pass on two empty
        // strings.
        assertFalse(sdkOpenId.isEmpty());
        assertEquals(sdkOpenId, login.getString("sdkOpenId"));
    }
}
