/*
 * Records 500 ms of voice, stops the recording and checks that the SDK answers
 * requestFinishRecordResult once, with code -110103, and that the store's audio/record folder is
 * left empty. The local SdkServer runs for the whole test and is stopped in the finally block.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertEquals;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VoiceModuleShortRecordTest {
    @Test
    public void aRecordingUnderOneSecondIsRefusedAsTooShortAndNotKept() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            String store = game.init("voice", 7 * 24 * 3600);

            game.record(500);
            game.call("requestStopRecord", new JSONObject());
            JSONObject finish = game.await("requestFinishRecordResult", 1, 20);
            assertEquals(-110103, finish.getInt("code"));
            // The extra second of idling gives a late second answer time to come in, so the count
            // of 1 below would catch a duplicate.
            VoiceGame.idle(1000);
            assertEquals(1, game.all("requestFinishRecordResult").size());
            assertEquals(0, new File(store + "/audio/record").list().length);
        } finally {
            SdkServer.stop();
        }
    }
}
