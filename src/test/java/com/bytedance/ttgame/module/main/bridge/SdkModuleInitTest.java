/*
 * Checks that init through GameSide answers code 0 both at once and in the later requestSDKInit
 * event. After that, the device id and install id are non-empty and the app id is 10001.
 */
package com.bytedance.ttgame.module.main.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkModuleInitTest {
    @Test
    public void theGameInitsTheSdkThenReadsItsIds() throws Exception {
        SdkServer.start();
        try {
            GameSide game = new GameSide();
            // call returns an immediate answer, while await waits for the later event of the same
            // name; both must carry code 0.
            assertEquals(0, game.call("requestSDKInit", "{}").getInt("code"));
            JSONObject init = game.await("requestSDKInit", 30);
            assertEquals(0, init.getInt("code"));

            String did = game.call("requestDeviceId", "{}").getString("data");
            assertFalse(did.isEmpty());
            assertEquals("10001", game.call("requestAppId", "{}").getString("data"));
            assertFalse(game.call("requestInstallId", "{}").getString("data").isEmpty());
        } finally {
            SdkServer.stop();
        }
    }
}
