/*
 * Checks the one-call flow that picks an image, crops it, uploads it and has it reviewed, ending
 * in a single imageUploadCompletion answer. Init and guest login come first. The host media side
 * is played on the main activity after the call, so that the pick can finish before the answer is
 * awaited.
 */
package com.bytedance.ttgame.module.mediaupload.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.host.MediaHost;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaOneKeyUploadTest {
    @Test
    public void anImagePickedAndCroppedIsUploadedAndReviewedInOneCall() throws Exception {
        SdkServer.start();
        try {
            Activity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);
            game.call("guestLoginDomesticInterface", "{}");
            game.await("guestLoginDomesticInterface", 10);

            // The task id k1 sent here is expected back in the completion; aspect 4:3 is passed as
            // strings in extra_params.
            game.call("oneKeyUploadGameImage", "{\"params\":{\"source_type\":1,\"need_crop\":true,\"image_token\":\"token-one-key\","
                    + "\"task_id\":\"k1\",\"extra_params\":{\"aspect_x\":\"4\",\"aspect_y\":\"3\"}}}");
            new MediaHost().play(main);
            JSONObject done = game.await("imageUploadCompletion", 10);
            assertEquals(0, done.getInt("code"));
            assertTrue(done.getBoolean("reviewResult"));
            assertEquals("k1", done.getString("taskId"));
            // the album's 480x270 image, cropped 4:3
            assertEquals(360, done.getJSONObject("imageInfo").getInt("imageWidth"));
            assertEquals(270, done.getJSONObject("imageInfo").getInt("imageHeight"));
        } finally {
            SdkServer.stop();
        }
    }
}
