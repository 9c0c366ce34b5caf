/*
 * Checks a reviewed upload of photo.png end to end. After init and guest login, the upload answers
 * code 0 with a passed review, the task id, the image width and the file size. Progress is awaited
 * only after completion, with a short wait, so at least one progress answer must already have been
 * sent during the upload.
 */
package com.bytedance.ttgame.module.mediaupload.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaUploadWithReviewTest {
    @Test
    public void anImageIsUploadedWithProgressThenPassesTheReview() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);
            game.call("guestLoginDomesticInterface", "{}");
            game.await("guestLoginDomesticInterface", 10);

            game.call("uploadGameImage", "{\"params\":{\"file_path\":\"src/test/resources/media/photo.png\","
                    + "\"image_token\":\"token-review\",\"task_id\":\"t1\"}}");
            JSONObject done = game.await("imageUploadCompletion", 20);
            assertEquals(0, done.getInt("code"));
            assertTrue(done.getBoolean("reviewResult"));
            assertEquals("t1", done.getString("taskId"));
            assertEquals(320, done.getJSONObject("imageInfo").getInt("imageWidth"));
            // 126984 is the byte size of src/test/resources/media/photo.png; replacing that file
            // changes this expectation and the 320 width above.
            assertEquals(126984, done.getJSONObject("imageInfo").getLong("fileSize"));
            JSONObject progress = game.await("imageUploadProgress", 1);
            assertEquals("t1", progress.getString("taskId"));
            // Only a positive value is required, not a particular step or a final 1.0.
            assertTrue(progress.getDouble("progress") > 0);
        } finally {
            SdkServer.stop();
        }
    }
}
