/*
 * Douyin is not installed. The test shares a web page with the panel off, to shareSource 16, which
 * maps to DOUYIN_IM. It checks the error code, the channel and the toast shown to the player.
 */
package com.bytedance.ttgame.module.share.bridge;

import static org.junit.Assert.assertEquals;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareModuleWithoutDouyinTest {
    @Test
    public void withoutTheDouyinAppOrAChannelTheShareFailsWithItsCode() throws Exception {
        SdkServer.start();
        try {
            // There is no DouyinDevice.install here, because the missing package is the case under
            // test.
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("requestNeedUsePanel", "{\"need\":false}");

            // Douyin IM: the app is not installed (10011), and the player is told so
            game.call("requestShareContent", "{\"data\":{\"contentType\":3,\"shareSource\":16,"
                    + "\"title\":\"nvwa\",\"webPageUrl\":\"https://www.showcase.example/nvwa\"}}");
            JSONObject result = game.await("requestShareContentResult", 10);
            assertEquals(10011, result.getInt("code"));
            assertEquals("DOUYIN_IM", result.getString("channel"));
            // The toast text is compared exactly as shown to the player.
            assertEquals("未安装抖音", ShadowToast.getTextOfLatestToast());
        } finally {
            SdkServer.stop();
        }
    }
}
