/*
 * Checks that after SDK init and registering the account status listener, an exit request reports
 * that a dialog is shown. A channel exit result with isExit false follows, meaning the player
 * stayed.
 */
package com.bytedance.ttgame.module.main.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkModuleAccountListenerTest {
    @Test
    public void theAccountListenerHearsThatThePlayerStayed() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);
            game.call("requestRegisterAccountStatusChangedListener", "{}");
            game.call("requestOnExit", "{}");
            // One request yields two events: the requestOnExit answer comes first, then a separate
            // requestChannelExitResult.
            assertTrue(game.await("requestOnExit", 5).getBoolean("hasDialog"));
            assertFalse(game.await("requestChannelExitResult", 5).getBoolean("isExit"));
        } finally {
            SdkServer.stop();
        }
    }
}
