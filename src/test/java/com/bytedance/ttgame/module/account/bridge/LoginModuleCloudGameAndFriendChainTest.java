/*
 * Starts the local server and GameMainActivity, then runs SDK init and a guest login through
 * GameSide and awaits each answer by name. Cloud login and the friend chain calls are then
 * answered with -109800, the same code for each. Some answers arrive under another name than the
 * call that caused them.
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
public class LoginModuleCloudGameAndFriendChainTest {
    @Test
    public void outsideACloudRuntimeAndWithoutDouyinTheseAreAnsweredAsUnsupported() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            // Init gets up to 30 seconds, and the later calls get 10.
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("guestLoginDomesticInterface", "{}");
            assertEquals(0, game.await("guestLoginDomesticInterface", 10).getInt("code"));

            // isCloudRuntime answers from call directly with a data field, with no later await.
            assertFalse(game.call("isCloudRuntime", "{}").getBoolean("data"));
            game.call("requestCloudGameLogin", "{}");
            // The cloud login's answer comes under requestLoginResult, not under its own call
            // name.
            assertEquals(-109800, game.await("requestLoginResult", 10).getInt("code"));

            game.call("hasOpenFriendChainPermission", "{\"type\":1}");
            JSONObject permission = game.await("hasOpenFriendChainPermission", 10);
            assertEquals(-109800, permission.getInt("code"));
            // The permission answer has both the error code and havePermission set to false.
            assertFalse(permission.getBoolean("havePermission"));
            game.call("showFriendChain", "{\"type\":1,\"needRoleInfo\":false}");
            assertEquals(-109800, game.await("showFriendChain", 10).getInt("code"));
        } finally {
            SdkServer.stop();
        }
    }
}
