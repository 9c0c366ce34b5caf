/*
 * Starts the local SDK server and inits the game and React Native. It then waits until the bundle
 * gumiho_gecko is on the device at version 2.0.0 and opens a window from it. The server is stopped
 * in finally, so a failed assertion does not leave it running.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.react.framework.RNUtil;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RnGeckoBundleTest {
    @Test
    public void aBundleThePlatformNamesComesThroughGeckoAndItsPageOpens() throws Exception {
        SdkServer.start();
        try {
            GameSide game = RnGame.init();
            // The bundle arrives some time after init, so this polls the file check with a limit
            // of 20 instead of checking once.
            assertTrue(AppStart.idleUntil(() -> RNUtil.jsFileExits("gumiho_gecko"), 20));
            assertEquals("2.0.0", RNUtil.getBundleInfo(null, "gumiho_gecko").get("version"));

            // The query is RnGame.WINDOW_URL with the module changed to gumiho_gecko and
            // GeckoPage, so the answer is expected to be type 1, as for any window.
            game.call("openPage", new JSONObject().put("url", "snssdk10001://rnpage?rctModule=gumiho_gecko&rctModuleName=GeckoPage"
                    + "&rctModuleParams=%7B%22window%22%3A1%7D").put("inGameId", "").put("params", "{}").toString());
            assertEquals(1, game.await("openPage", 10).getInt("type"));
        } finally {
            SdkServer.stop();
        }
    }
}
