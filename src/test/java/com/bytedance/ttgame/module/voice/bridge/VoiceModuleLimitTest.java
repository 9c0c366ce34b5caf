/*
 * Records without stopping and checks how the recording ends by itself. There is no countdown in
 * the first 48 seconds, then at least nine falling left-second ticks that start at 10 or below. An
 * exceed-limit answer with code 0 follows, and then a finish with upload whose duration is from
 * 59000 up to 60000 ms.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceModuleLimitTest {
    @Test
    public void aRecordingStopsItselfAt59SecondsAfterCountingDownItsLastTenAndIsUploaded() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            game.init("voice", 7 * 24 * 3600);

            // At 48 s the recording is still before the last ten seconds of the 59-second limit
            // (59 - 10 = 49), so no tick may have come yet.
            game.record(48000);
            assertTrue(game.all("requestNotifyLeftSecondResult").isEmpty());
            // 48 + 12 = 60 s of device clock, past the limit, so the countdown and the stop have
            // both had time to happen.
            VoiceGame.idle(12000);
            List<JSONObject> left = game.all("requestNotifyLeftSecondResult");
            assertTrue("ticks " + left.size(), left.size() >= 9);
            assertTrue(left.get(0).getLong("leftSecond") <= 10);
            // Each tick must be strictly below the one before it.
            for (int i = 1; i < left.size(); i++) {
                assertTrue(left.get(i).getLong("leftSecond") < left.get(i - 1).getLong("leftSecond"));
            }
            assertEquals(0, game.await("requestExceedLimitTimeResult", 1, 5).getInt("code"));

            JSONObject finish = game.await("requestFinishRecordResult", 1, 30);
            assertEquals(0, finish.getInt("code"));
            long duration = finish.getLong("voiceDuration");
            assertTrue("duration " + duration, duration >= 59000 && duration < 60000);
            assertTrue(finish.getString("voiceId").length() > 0);
        } finally {
            SdkServer.stop();
        }
    }
}
