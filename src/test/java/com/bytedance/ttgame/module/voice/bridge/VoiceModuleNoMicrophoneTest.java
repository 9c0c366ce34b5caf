/*
 * Replaces AudioRecord's minimum buffer size with -1 through a Robolectric shadow, so the
 * microphone can't be opened. It checks that two recordings in a row both start and then finish
 * with the same error code. The second start shows that a failed opening does not block the next
 * recording.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertEquals;

import android.media.AudioRecord;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceModuleNoMicrophoneTest.NoMicrophone.class)
public class VoiceModuleNoMicrophoneTest {
    /** A device whose microphone can't be opened: AudioRecord knows no buffer size for it. */
    @Implements(AudioRecord.class)
    public static class NoMicrophone {
        /**
         * Robolectric calls this in place of AudioRecord's native method; -1 is AudioRecord.ERROR.
         */
        @Implementation
        protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
            return -1;
        }
    }

    @Test
    public void aMicrophoneThatCannotBeOpenedEndsTheRecordingWithAnErrorAndTheNextOneStarts() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            game.init("voice", 3600);

            // No microphone opening gets counted here, so record's wait ends at its 2-second
            // deadline before the 1500 ms of clock runs.
            game.record(1500);
            assertEquals(-112101, game.await("requestFinishRecordResult", 1, 5).getInt("code"));
            game.record(1500);
            assertEquals(2, game.all("requestStartRecordResult").size());
            assertEquals(-112101, game.await("requestFinishRecordResult", 2, 5).getInt("code"));
        } finally {
            SdkServer.stop();
        }
    }
}
