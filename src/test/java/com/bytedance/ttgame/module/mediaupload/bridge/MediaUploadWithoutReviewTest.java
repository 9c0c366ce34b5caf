/*
 * Checks an upload with need_review set to false. No image_token is sent, and server_id and
 * role_id go in extra_params as strings. The completion must carry the store uri, the CDN URL
 * built from it with the origin template, and the local path that was passed in.
 */
package com.bytedance.ttgame.module.mediaupload.bridge;

import static org.junit.Assert.assertEquals;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaUploadWithoutReviewTest {
    /** The store uri the server stand-in gives photo.png: its bytes' SHA-256. */
    private static final String STORE_URI = "gimage/4611ab4f29655d437680e955d411e2f5c4f09aa54017221009f2da3ab1102dee";

    @Test
    public void anImageUploadedWithoutReviewGetsItsStoreUriAndCdnUrl() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);
            game.call("guestLoginDomesticInterface", "{}");
            game.await("guestLoginDomesticInterface", 10);

            game.call("uploadGameImage", "{\"params\":{\"file_path\":\"src/test/resources/media/photo.png\",\"task_id\":\"t2\","
                    + "\"extra_params\":{\"need_review\":\"false\",\"server_id\":\"1\",\"role_id\":\"1001\"}}}");
            JSONObject done = game.await("imageUploadCompletion", 20);
            assertEquals(0, done.getInt("code"));
            assertEquals(STORE_URI, done.getString("storeUri"));
            // imageUrl is the CDN base, then the store uri, then ~tplv-gimage-origin.image, the
            // same suffix the fetch test expects.
            assertEquals("https://127.0.0.1:18080/cdn/" + STORE_URI + "~tplv-gimage-origin.image", done.getString("imageUrl"));
            // imagePath echoes file_path exactly as given, still relative.
            assertEquals("src/test/resources/media/photo.png", done.getString("imagePath"));
        } finally {
            SdkServer.stop();
        }
    }
}
