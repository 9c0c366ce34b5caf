/*
 * Cancels two recordings, one of 2000 ms and one of 500 ms, and checks that neither gave a finish
 * callback or left a file in the store's record folder. A third recording, which is uploaded,
 * shows that cancelling leaves the module able to record again.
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
public class VoiceModuleCancelTest {
    @Test
    public void aCancelledRecordingEndsWithoutResultOrFileWhateverItsLength() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            String store = game.init("voice", 7 * 24 * 3600);

            game.record(2000);
            game.call("requestCancelRecord", new JSONObject());
            VoiceGame.idle(1500);
            game.record(500);
            game.call("requestCancelRecord", new JSONObject());
            VoiceGame.idle(1500);
            // No finish callback may appear after a cancel, whether with or without upload.
            assertTrue(game.all("requestFinishRecordResult").isEmpty());
            assertTrue(game.all("requestFinishRecordWithoutUploadResult").isEmpty());
            assertEquals(0, new File(store + "/audio/record").list().length);

            String voiceId = game.recordAndUpload(1500);
            // Three starts: the two cancelled recordings and the uploaded one.
            assertEquals(3, game.all("requestStartRecordResult").size());
            assertTrue(voiceId.length() > 0);
        } finally {
            SdkServer.stop();
        }
    }
}
