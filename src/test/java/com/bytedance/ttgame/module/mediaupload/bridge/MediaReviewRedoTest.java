/*
 * Checks fastRequestReview, which asks again for the review of an image already uploaded under a
 * token. After init, guest login and an upload under token-redo, a second review of that token
 * passes and echoes its task id. A review for a token that was never uploaded fails with -180004
 * and still echoes its task id.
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
public class MediaReviewRedoTest {
    @Test
    public void aReviewIsAskedAgainAndFailsForATokenWithoutImage() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);
            game.call("guestLoginDomesticInterface", "{}");
            game.await("guestLoginDomesticInterface", 10);
            game.call("uploadGameImage", "{\"params\":{\"file_path\":\"src/test/resources/media/photo.png\","
                    + "\"image_token\":\"token-redo\",\"task_id\":\"up\"}}");
            assertEquals(0, game.await("imageUploadCompletion", 20).getInt("code"));

            // security_policy is sent as an empty string, and the review still passes for the
            // uploaded token.
            game.call("fastRequestReview", "{\"image_token\":\"token-redo\",\"security_policy\":\"\",\"task_id\":\"r1\"}");
            JSONObject redo = game.await("fastRequestReview", 10);
            assertEquals(0, redo.getInt("code"));
            assertTrue(redo.getBoolean("reviewResult"));
            assertEquals("r1", redo.getString("taskId"));

            // The failure is awaited on a fresh GameSide while the call goes through the first
            // one, so this answer cannot be confused with the one already taken from game.
            GameSide failed = new GameSide();
            game.call("fastRequestReview", "{\"image_token\":\"token-without-image\",\"security_policy\":\"\",\"task_id\":\"r2\"}");
            JSONObject answer = failed.await("fastRequestReview", 10);
            assertEquals(-180004, answer.getInt("code"));
            assertEquals("r2", answer.getString("taskId"));
        } finally {
            SdkServer.stop();
        }
    }
}
