/*
 * Uploads photo.png under a token, then reads its CDN URLs back through a single fetch, a resized
 * fetch and a batch fetch. Init and guest login come first, since an upload needs a signed-in
 * player. Each URL is the stored image's base URL plus a template suffix. The batch result maps
 * only the uuids that resolve, and a single fetch of an unknown uuid fails.
 */
package com.bytedance.ttgame.module.mediaupload.bridge;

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
public class MediaFetchUrlsTest {
    /**
     * Base URL of the uploaded photo; the test appends the template suffix each call is expected
     * to add.
     */
    private static final String URL = "http://127.0.0.1:18080/cdn/gimage/"
            + "4611ab4f29655d437680e955d411e2f5c4f09aa54017221009f2da3ab1102dee";

    @Test
    public void theUrlsOfAReviewedImageAreFetchedOneAndMany() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);
            game.call("guestLoginDomesticInterface", "{}");
            game.await("guestLoginDomesticInterface", 10);
            game.call("uploadGameImage", "{\"params\":{\"file_path\":\"src/test/resources/media/photo.png\","
                    + "\"image_token\":\"token-fetch\",\"task_id\":\"up\"}}");
            assertEquals(0, game.await("imageUploadCompletion", 20).getInt("code"));

            // The token given at upload serves as the image_uuid here, which is why the upload has
            // to finish with code 0 first.
            game.call("fetchGameImage", "{\"image_uuid\":\"token-fetch\",\"task_id\":\"f1\"}");
            JSONObject one = game.await("fetchGameImage", 10);
            assertEquals(URL + "~tplv-gimage-origin.image", one.getString("url"));
            assertEquals("f1", one.getString("taskId"));

            // Unlike the single fetch, the rescale call nests its fields under data; width 64 and
            // height 48 become the suffix resize:64:48.
            game.call("fetchGameRescaleImage", "{\"data\":{\"image_uuid\":\"token-fetch\",\"task_id\":\"f2\","
                    + "\"image_width\":64,\"image_height\":48}}");
            assertEquals(URL + "~tplv-gimage-resize:64:48.image", game.await("fetchGameRescaleImage", 10).getString("url"));

            // An unknown uuid has no url; the known one is mapped.
            game.call("fetchGameImages", "{\"image_uuids\":[\"token-fetch\",\"unknown\"],\"task_id\":\"f3\"}");
            JSONObject mapping = game.await("fetchGameImages", 10).getJSONObject("mapping");
            assertEquals(URL + "~tplv-gimage-origin.image", mapping.getString("token-fetch"));
            assertFalse(mapping.has("unknown"));

            game.call("fetchGameImage", "{\"image_uuid\":\"unknown\",\"task_id\":\"f4\"}");
            // The failure is read through a GameSide made after the call, so the test relies on
            // answers not being bound to the GameSide that sent the call.
            GameSide after = new GameSide();
            assertEquals(-180005, after.await("fetchGameImage", 10).getInt("code"));
        } finally {
            SdkServer.stop();
        }
    }
}
