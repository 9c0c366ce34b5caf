/*
 * Records two seconds, stops with upload and checks each stage of the voice. It expects a start
 * answer of 0, a volume event above 0.1 from the installed microphone, and a finish whose duration
 * is from 2000 up to 2500 ms. It also expects a WAV copy in the store's download folder, an empty
 * record folder, and the same bytes served at the URL the server lists for the voice id.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VoiceModuleRecordUploadTest {
    @Test
    public void aRecordingStoppedWithUploadReachesTheGameAsAVoiceIdTheServerHoldsTheWavOf() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            String store = game.init("voice", 7 * 24 * 3600);

            game.record(2000);
            assertEquals(0, game.await("requestStartRecordResult", 1, 5).getInt("code"));
            assertTrue(game.all("requestNotifyVolumeResult").stream().anyMatch(v -> v.optDouble("volume") > 0.1));
            game.call("requestStopRecord", new JSONObject());
            JSONObject finish = game.await("requestFinishRecordResult", 1, 20);

            assertEquals(0, finish.getInt("code"));
            long duration = finish.getLong("voiceDuration");
            assertTrue("duration " + duration, duration >= 2000 && duration < 2500);
            String voiceId = finish.getString("voiceId");
            File local = new File(store + "/audio/download/" + voiceId + ".wav");
            VoiceGame.idle(500);
            assertTrue(local.isFile());
            assertFalse(new File(store + "/audio/record").list().length > 0);

            byte[] wav = Files.readAllBytes(local.toPath());
            // The first 44 bytes are a WAV header, read little-endian as RIFF requires: offset 24
            // holds the sample rate, 28 the byte rate and 40 the data size, which must equal the
            // bytes after the header.
            ByteBuffer header = ByteBuffer.wrap(wav, 0, 44).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(16000, header.getInt(24));
            assertEquals(wav.length - 44, header.getInt(40));
            // Data size over byte rate gives whole seconds, truncated. For example, 64000 bytes at
            // 32000 bytes a second gives 2, so the range of 1 to 3 allows for the truncation and
            // the recording's length.
            long seconds = header.getInt(40) / header.getInt(28);
            assertTrue("seconds " + seconds, seconds >= 1 && seconds <= 3);

            // Asks the server for the voice's download URL, then fetches data.main_url from that
            // answer directly and compares its bytes with the stored copy.
            JSONObject url = new JSONObject(read(new URL("http://127.0.0.1:18080/gsdk/voice/download_url?voice_id=" + voiceId)));
            assertArrayEquals(wav, readBytes(new URL(url.getJSONObject("data").getString("main_url"))));
        } finally {
            SdkServer.stop();
        }
    }

    static String read(URL url) throws Exception {
        return new String(readBytes(url), "UTF-8");
    }

    /**
     * Reads the whole body, and try-with-resources closes the stream even when reading fails.
     */
    static byte[] readBytes(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            return in.readAllBytes();
        }
    }
}
