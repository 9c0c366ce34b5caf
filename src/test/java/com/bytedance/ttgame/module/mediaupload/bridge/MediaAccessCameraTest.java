/*
 * Checks that an image access with source_type 2 and need_crop true answers code 0 with a PNG
 * cropped to the asked ratio. The main activity is set up and the SDK initialized first. The
 * access call is issued, then the host media side is played on the main activity, and only then is
 * the answer awaited.
 */
package com.bytedance.ttgame.module.mediaupload.bridge;

import static org.junit.Assert.assertEquals;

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
public class MediaAccessCameraTest {
    @Test
    public void aPhotoIsShotAfterTheCameraPermissionAndCroppedToTheAskedRatio() throws Exception {
        SdkServer.start();
        try {
            Activity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);

            // aspect_x and aspect_y go as strings inside extra_params, not as numbers.
            game.call("accessLocalImage", "{\"params\":{\"source_type\":2,\"need_crop\":true,"
                    + "\"extra_params\":{\"aspect_x\":\"1\",\"aspect_y\":\"1\"}}}");
            new MediaHost().play(main);
            JSONObject image = game.await("accessLocalImage", 5);
            assertEquals(0, image.getInt("code"));
            // the 400x300 photo, cropped 1:1 to PNG
            assertEquals(300, image.getInt("imageWidth"));
            assertEquals(300, image.getInt("imageHeight"));
            assertEquals("png", image.getString("format"));
        } finally {
            SdkServer.stop();
        }
    }
}
