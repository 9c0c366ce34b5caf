/*
 * Uploads two recordings of 1.5 s and 3 s, re-inits voice with an empty store and plays both ids
 * as one list. The first voice must be downloaded into the new store before it starts, and it must
 * finish before the second one starts. The second voice's finish must wait until it has played.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceModulePlayTest {
    @Test
    public void voiceIdsNotInTheStoreAreDownloadedAndPlayedOneAfterTheOtherForTheirLength() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            String recorded = game.init("voice", 7 * 24 * 3600);
            String first = game.recordAndUpload(1500);
            String second = game.recordAndUpload(3000);
            // Gives the first voice's downloaded copy time to land in the recording store, so its
            // bytes can be read.
            VoiceGame.idle(500);
            byte[] firstWav = Files.readAllBytes(new File(recorded + "/audio/download/" + first + ".wav").toPath());

            game.call("requestRelease", new JSONObject());
            String store = game.main.getExternalFilesDir("another-store").getPath();
            game.call("requestInitIM", new JSONObject().put("savePath", store).put("playMode", 1).put("expireTime", 3600));
            // The ids are sent as JSON array text inside the string parameter voiceIds, not as a
            // nested array.
            game.call("requestStartPlay", new JSONObject().put("voiceIds", new JSONArray().put(first).put(second).toString()));

            JSONObject start = game.await("requestStartPlayResult", 1, 20);
            assertEquals(0, start.getInt("code"));
            assertEquals(first, start.getString("voiceId"));
            assertArrayEquals(firstWav, Files.readAllBytes(new File(store + "/audio/download/" + first + ".wav").toPath()));
            // No finish yet: the start answer comes before the first voice's playback ends.
            assertTrue(game.all("requestFinishPlayResult").isEmpty());

            assertEquals(first, game.await("requestFinishPlayResult", 1, 20).getString("voiceId"));
            assertEquals(second, game.await("requestStartPlayResult", 2, 20).getString("voiceId"));
            // One second after the second voice starts, which is less than its 3-second length,
            // only the first finish may exist.
            VoiceGame.idle(1000);
            assertEquals(1, game.all("requestFinishPlayResult").size());
            JSONObject end = game.await("requestFinishPlayResult", 2, 20);
            assertEquals(0, end.getInt("code"));
            assertEquals(second, end.getString("voiceId"));
        } finally {
            SdkServer.stop();
        }
    }
}
