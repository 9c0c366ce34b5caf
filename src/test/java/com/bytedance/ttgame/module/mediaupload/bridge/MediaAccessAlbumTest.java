/*
 * Checks picking an image from the album. After init, the game asks accessLocalImage with source
 * type 1 and no crop, and MediaHost is played against the activity. The answer must describe a 480
 * by 270 PNG copied into the app's external Pictures directory.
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

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MediaAccessAlbumTest {
    @Test
    public void anImagePickedFromTheAlbumIsCopiedIntoTheAppsPictures() throws Exception {
        SdkServer.start();
        try {
            Activity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);

            game.call("accessLocalImage", "{\"params\":{\"source_type\":1,\"need_crop\":false}}");
            // MediaHost is played after the request and before the wait, so the picker has its
            // answer by the time the answer event is awaited.
            new MediaHost().play(main);
            JSONObject image = game.await("accessLocalImage", 5);
            assertEquals(0, image.getInt("code"));
            assertEquals(480, image.getInt("imageWidth"));
            assertEquals(270, image.getInt("imageHeight"));
            assertEquals("image/png", image.getString("mime"));
            File copy = new File(image.getString("imagePath"));
            assertEquals(main.getExternalFilesDir("Pictures"), copy.getParentFile());
            // The reported size must equal the copy's length on disk, so the copy is complete when
            // the answer arrives.
            assertEquals(copy.length(), image.getLong("fileSize"));
            // The image is also exposed as a content URI from the test's file provider, not only
            // as a file path.
            assertTrue(image.getString("imageUri").startsWith("content://com.elderex.nvwa.mediafileprovider/"));
        } finally {
            SdkServer.stop();
        }
    }
}
