/*
 * Records and uploads one voice, then re-inits voice with a new store that lacks the voice's file
 * and asks for its local path. The fetch must download the file into the new store and answer that
 * path, with bytes equal to the recorded copy. An unknown id answers code 3 with an empty path.
 * With two fetches sent back to back, the test expects the third answer overall to be the known
 * voice's.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceModuleFetchLocalPathTest {
    @Test
    public void theLocalPathOfAVoiceIdIsItsFileDownloadedIntoTheStore() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            String recorded = game.init("voice", 7 * 24 * 3600);
            String voiceId = game.recordAndUpload(1500);
            // Gives the uploaded voice's copy in the recording store's download folder time to be
            // written before it is read.
            VoiceGame.idle(500);
            byte[] wav = Files.readAllBytes(new File(recorded + "/audio/download/" + voiceId + ".wav").toPath());

            // Release followed by init with another folder leaves the module with an empty store,
            // so the voice can't be found locally.
            game.call("requestRelease", new JSONObject());
            String store = game.main.getExternalFilesDir("another-store").getPath();
            game.call("requestInitIM", new JSONObject().put("savePath", store).put("playMode", 1).put("expireTime", 3600));
            game.call("requestFetchLocalPath", new JSONObject().put("data", new JSONObject().put("voiceId", voiceId)));
            JSONObject fetched = game.await("requestFetchLocalPathResult", 1, 20);

            assertEquals(0, fetched.getInt("code"));
            assertEquals(voiceId, fetched.getString("voiceId"));
            // The path is built from the new store, not from the store that recorded the voice.
            assertEquals(store + "/audio/download/" + voiceId + ".wav", fetched.getString("localPath"));
            assertArrayEquals(wav, Files.readAllBytes(new File(fetched.getString("localPath")).toPath()));

            game.call("requestFetchLocalPath", new JSONObject().put("data", new JSONObject().put("voiceId", "v404")));
            JSONObject unknown = game.await("requestFetchLocalPathResult", 2, 20);
            // An id the server does not know answers code 3 and an empty path; nothing is thrown.
            assertEquals(3, unknown.getInt("code"));
            assertEquals("", unknown.getString("localPath"));

            // A fetch made while another is still on its way gets its own voice's answer.
            game.call("requestRelease", new JSONObject());
            String third = game.main.getExternalFilesDir("third-store").getPath();
            game.call("requestInitIM", new JSONObject().put("savePath", third).put("playMode", 1).put("expireTime", 3600));
            game.call("requestFetchLocalPath", new JSONObject().put("data", new JSONObject().put("voiceId", "v404")));
            game.call("requestFetchLocalPath", new JSONObject().put("data", new JSONObject().put("voiceId", voiceId)));
            // Answers are counted across the whole test. Two came before, so #3 is whichever
            // answer of this pair arrives first, and it must be the known voice's.
            JSONObject latest = game.await("requestFetchLocalPathResult", 3, 20);
            assertEquals(0, latest.getInt("code"));
            assertEquals(voiceId, latest.getString("voiceId"));
            assertEquals(third + "/audio/download/" + voiceId + ".wav", latest.getString("localPath"));
        } finally {
            SdkServer.stop();
        }
    }
}
