/*
 * Puts two files in the download folder, one last modified two hours ago and one thirty minutes
 * ago, then inits voice with an expire time of 3600 seconds. Only the older file exceeds that
 * time, so only it should be deleted. No SdkServer is started for this test.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceModuleExpiredFilesTest {
    @Test
    public void initDeletesTheDownloadedVoicesOlderThanTheExpireTime() throws Exception {
        VoiceGame game = new VoiceGame();
        File downloads = new File(game.main.getExternalFilesDir("voice"), "audio/download");
        downloads.mkdirs();
        File old = new File(downloads, "v_old.wav");
        File fresh = new File(downloads, "v_fresh.wav");
        Files.write(old.toPath(), new byte[]{1});
        Files.write(fresh.toPath(), new byte[]{2});
        old.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000L);
        fresh.setLastModified(System.currentTimeMillis() - 1800 * 1000L);

        game.init("voice", 3600);
        // Polls up to 50 times at 100 ms each, about 5 seconds of device clock, and stops early
        // once the file is gone.
        for (int i = 0; i < 50 && old.exists(); i++) {
            VoiceGame.idle(100);
        }
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}
