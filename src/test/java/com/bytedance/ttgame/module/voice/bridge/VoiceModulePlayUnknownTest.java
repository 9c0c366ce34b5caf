package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceModulePlayUnknownTest {
    @Test
    public void playingAVoiceIdTheServerDoesNotKnowAnswersADownloadError() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            game.init("voice", 7 * 24 * 3600);

            game.call("requestStartPlaySingleVoice", new JSONObject().put("voiceId", "v404"));
            JSONObject start = game.await("requestStartPlayResult", 1, 20);
            assertEquals(3, start.getInt("code"));
            VoiceGame.idle(2000);
            assertTrue(game.all("requestFinishPlayResult").isEmpty());
        } finally {
            SdkServer.stop();
        }
    }
}
