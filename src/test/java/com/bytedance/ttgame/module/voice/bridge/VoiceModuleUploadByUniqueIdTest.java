/*
 * Records 1.5 s and stops without uploading, then checks the answer. It expects a uniqueId, a
 * duration of at least 1500 ms, a .wav under audio/record and no requestFinishRecordResult answer.
 * The uniqueId then drives requestUploadVoiceFile, whose voiceId names a file that appears in
 * audio/download. An id that was never recorded is refused with -110107.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VoiceModuleUploadByUniqueIdTest {
    @Test
    public void aRecordingKeptWithoutUploadIsUploadedLaterByItsUniqueId() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            String store = game.init("voice", 7 * 24 * 3600);

            game.record(1500);
            game.call("requestStopRecordWithoutUpload", new JSONObject());
            JSONObject kept = game.await("requestFinishRecordWithoutUploadResult", 1, 20);
            assertEquals(0, kept.getInt("code"));
            // The check uses at least rather than equal because the reported length may run past
            // the 1500 ms that was recorded.
            assertTrue(kept.getLong("voiceDuration") >= 1500);
            String uniqueId = kept.getString("uniqueId");
            assertTrue(new File(store + "/audio/record/" + uniqueId + ".wav").isFile());
            assertTrue(game.all("requestFinishRecordResult").isEmpty());

            game.call("requestUploadVoiceFile", new JSONObject().put("uniqueId", uniqueId));
            JSONObject uploaded = game.await("requestUploadVoiceFile", 1, 20);
            assertEquals(0, uploaded.getInt("code"));
            String voiceId = uploaded.getString("voiceId");
            // The half-second idle lets the downloaded copy appear in audio/download before the
            // file check.
            VoiceGame.idle(500);
            assertTrue(new File(store + "/audio/download/" + voiceId + ".wav").isFile());

            game.call("requestUploadVoiceFile", new JSONObject().put("uniqueId", "voice_never_recorded"));
            assertEquals(-110107, game.await("requestUploadVoiceFile", 2, 20).getInt("code"));
        } finally {
            SdkServer.stop();
        }
    }
}
