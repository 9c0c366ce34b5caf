/*
 * Checks the refusals of uploadGameImage, each read as the code of its imageUploadCompletion
 * answer. Three files are made in a temporary directory first: a 2:1 PNG, a small PNG padded past
 * the size limit, and a text file named .png. Before guest login the upload fails for lack of a
 * player. After it, a missing path, the text file, the wide image and the large file each get
 * their own code.
 */
package com.bytedance.ttgame.module.mediaupload.bridge;

import static org.junit.Assert.assertEquals;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MediaUploadChecksTest {
    @Test
    public void uploadsAreRefusedWithoutPlayerAndForMissingWrongWideOrLargeFiles() throws Exception {
        File dir = Files.createTempDirectory("media-checks").toFile();
        File wide = new File(dir, "wide.png");
        // 400 / 200 = 2.0 against 16 / 9 ≈ 1.78, so only the ratio trips this file, which stays
        // far under the size limit.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", wide);
        File large = new File(dir, "large.png");
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png", large);
        // The stream opens in append mode, so the PNG stays readable; the 2049 × 1024 = 2,098,176
        // zero bytes alone pass 2048 KB (2,097,152 bytes).
        try (FileOutputStream out = new FileOutputStream(large, true)) {
            out.write(new byte[2049 * 1024]);
        }
        File text = new File(dir, "note.png");
        Files.write(text.toPath(), "not an image".getBytes("UTF-8"));

        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);
            // No player signed in: no unique id.
            assertEquals(-189800, upload("src/test/resources/media/photo.png"));

            game.call("guestLoginDomesticInterface", "{}");
            game.await("guestLoginDomesticInterface", 10);
            assertEquals(-180007, upload(new File(dir, "missing.png").getPath()));
            assertEquals(-180008, upload(text.getPath()));
            // 2:1 is wider than the review's 16:9
            assertEquals(-180009, upload(wide.getPath()));
            // over the server's 2048 KB
            assertEquals(-180001, upload(large.getPath()));
        } finally {
            SdkServer.stop();
        }
    }

    /**
     * Each check uses a new GameSide with the same token and task id, and returns only the
     * completion code.
     */
    private static int upload(String path) throws Exception {
        GameSide game = new GameSide();
        game.call("uploadGameImage", "{\"params\":{\"file_path\":\"" + path + "\",\"image_token\":\"token-checks\",\"task_id\":\"c\"}}");
        return game.await("imageUploadCompletion", 10).getInt("code");
    }
}
