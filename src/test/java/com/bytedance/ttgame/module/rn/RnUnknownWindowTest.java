/*
 * With the SDK and React Native inited but no window open, closing and hiding a window id that was
 * never handed out both answer status false, not silence.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertFalse;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RnUnknownWindowTest {
    @Test
    public void closingOrHidingAnUnknownWindowAnswersFalse() throws Exception {
        SdkServer.start();
        try {
            GameSide game = RnGame.init();
            // No openPage call comes before this, so the id matches no window.
            String unknown = new JSONObject().put("windowId", "rn_window_404").toString();
            game.call("closePage", unknown);
            assertFalse(game.await("closePage", 5).getBoolean("status"));
            game.call("hidePage", unknown);
            assertFalse(game.await("hidePage", 5).getBoolean("status"));
        } finally {
            SdkServer.stop();
        }
    }
}
