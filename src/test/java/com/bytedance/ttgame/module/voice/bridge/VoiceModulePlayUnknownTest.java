/*
 * Plays two single voices that can't be played. One id is unknown to the server; its start answers
 * code 3 and it never finishes. The other is a stored file that holds plain text; its start first
 * answers 0, then a second start answer with a non-zero code follows. Neither one ever sends a
 * finish.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceModulePlayUnknownTest {
    @Test
    public void aVoiceIdTheServerDoesNotKnowOrAStoredFileThePlayerCannotDecodeAnswersAnError() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            String store = game.init("voice", 7 * 24 * 3600);

            game.call("requestStartPlaySingleVoice", new JSONObject().put("voiceId", "v404"));
            JSONObject start = game.await("requestStartPlayResult", 1, 20);
            assertEquals(3, start.getInt("code"));
            // Two seconds of device clock give any late finish time to arrive, so its absence
            // means none was sent.
            VoiceGame.idle(2000);
            assertTrue(game.all("requestFinishPlayResult").isEmpty());

            // A stored voice that the player cannot decode starts, then answers an error.
            File broken = new File(store + "/audio/download/broken.wav");
            // Placed in the download folder under the id's name, where the other tests find each
            // voice's stored copy.
            broken.getParentFile().mkdirs();
            Files.write(broken.toPath(), "not a wav".getBytes(StandardCharsets.UTF_8));

            game.call("requestStartPlaySingleVoice", new JSONObject().put("voiceId", "broken"));
            assertEquals(0, game.await("requestStartPlayResult", 2, 20).getInt("code"));
            // Counted across the test, #3 is the second answer for broken: the failure comes as
            // another start answer, not as a finish.
            assertNotEquals(0, game.await("requestStartPlayResult", 3, 20).getInt("code"));
            assertTrue(game.all("requestFinishPlayResult").isEmpty());
        } finally {
            SdkServer.stop();
        }
    }
}
