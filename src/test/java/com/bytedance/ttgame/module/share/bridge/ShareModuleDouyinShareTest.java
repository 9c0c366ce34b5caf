/*
 * Shares an image to Douyin without the panel. It checks both the answer the game gets and the
 * intent that leaves for the Douyin app. The main activity is kept so its started activities can
 * be read, and Douyin is installed before init.
 */
package com.bytedance.ttgame.module.share.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.bytedance.sdk.open.tt.DouYinLiteOpenApi;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareModuleDouyinShareTest {
    @Test
    public void anImageSharedToDouyinReachesTheDouyinAppAndAnswersSuccess() throws Exception {
        SdkServer.start();
        try {
            GameMainActivity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            DouyinDevice.install();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));

            // need false sends the share straight to the channel that shareSource names, rather
            // than showing the panel.
            game.call("requestNeedUsePanel", "{\"need\":false}");
            // shareSource 6 maps to DOUYIN, as ShareSourceMappingTest checks, which is why the
            // answer names that channel.
            game.call("requestShareContent", "{\"data\":{\"contentType\":1,\"shareSource\":6,"
                    + "\"imagePath\":\"/data/local/tmp/poster.png\",\"aweHashtag\":\"nvwa,rpg\"}}");
            JSONObject result = game.await("requestShareContentResult", 10);
            assertEquals(0, result.getInt("code"));
            assertEquals(10000, result.getInt("extraErrorCode"));
            assertEquals("DOUYIN", result.getString("channel"));

            Intent share = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull(share);
            assertEquals(DouYinLiteOpenApi.ACTION_SHARE, share.getAction());
            assertEquals("com.ss.android.ugc.aweme", share.getPackage());
            // The single image path becomes a one-entry list, and the comma-separated hashtags
            // nvwa,rpg become the two-entry list nvwa, rpg.
            assertEquals(Arrays.asList("/data/local/tmp/poster.png"),
                    share.getStringArrayListExtra("_aweme_open_sdk_params_media_paths"));
            assertEquals(Arrays.asList("nvwa", "rpg"), share.getStringArrayListExtra("_aweme_open_sdk_params_hashtags"));
        } finally {
            SdkServer.stop();
        }
    }
}
