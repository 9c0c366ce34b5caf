package com.elderex.nvwa.host;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.GameSide;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The device and the game's side around voice messages (start: -Dcalls=voice-calls.txt
 * -Dhost=Voice). Made before the calls, it sets up the device: the microphone permission granted,
 * a microphone that speaks (samples it makes, at the recorder's rate, as the clock goes on), and
 * MediaPlayer's decoder reading the length of the WAV files it is given. After the calls it plays
 * the part of the game that needs what the SDK answered: it uploads the recording kept by its
 * unique id, then (as on a phone with an empty voice store) fetches a voice's local path, plays
 * the voice ids (downloaded first), and translates a voice and a local file.
 */
public class VoiceHost implements AppStart.Host {
    private final GameSide game;

    public VoiceHost() {
        installDevice();
        game = new GameSide();
    }

    @Override
    public void play(Activity main) throws Exception {
        String voiceId = game.await("requestFinishRecordResult", 10).getString("voiceId");
        String uniqueId = game.await("requestFinishRecordWithoutUploadResult", 10).getString("uniqueId");
        JSONObject upload = call("requestUploadVoiceFile", new JSONObject().put("uniqueId", uniqueId));
        String secondId = upload.getString("voiceId");

        call("requestRelease", new JSONObject());
        call("requestInitIM", new JSONObject()
                .put("savePath", main.getExternalFilesDir("voice-another-phone").getPath())
                .put("playMode", 1).put("expireTime", 7 * 24 * 3600));
        JSONObject fetched = call("requestFetchLocalPath", new JSONObject().put("data", new JSONObject().put("voiceId", voiceId)));
        call("requestStartPlay", new JSONObject().put("voiceIds", new JSONArray().put(voiceId).put(secondId).toString()));
        AppStart.idleUntil(() -> false, 8);
        call("requestTranslate", new JSONObject().put("voiceId", voiceId).put("translateLanguage", "en"));
        call("requestTranslateLocal", new JSONObject().put("localVoicePath", fetched.getString("localPath"))
                .put("voiceLanguage", "zh").put("translateLanguage", "zh").put("region", "CN"));
    }

    /** One call as the game makes it; waits for its answer (a callback or the event named after it). */
    private JSONObject call(String callName, JSONObject params) throws Exception {
        System.out.println("[game] -> " + GameSide.TUNNEL + " " + callName + " " + params);
        System.out.println("[game] <- " + GBridgeManager.call(GameSide.TUNNEL, callName, params.toString()));
        switch (callName) {
            case "requestUploadVoiceFile":
            case "requestTranslate":
            case "requestTranslateLocal":
                return game.await(callName, 20);
            case "requestFetchLocalPath":
                return game.await("requestFetchLocalPathResult", 20);
            default:
                AppStart.idleUntil(() -> false, 1);
                return new JSONObject();
        }
    }

    /** How many recordings have read from the microphone so far. */
    public static volatile int microphonesOpened;

    /** The device: permission to record, a microphone that speaks, a decoder that knows WAV. */
    public static void installDevice() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSourceProvider(audioRecord -> new Microphone(audioRecord.getSampleRate()));
        ShadowMediaPlayer.setMediaInfoProvider(VoiceHost::decode);
    }

    /**
     * A voice: a 220 Hz tone with its overtone, loud and soft three times a second like syllables.
     * Each read gives the samples of the time gone by on the device's clock since the last one (or
     * of the buffer's length once that much real time has passed, if the clock stands still).
     */
    static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private final int rate;
        private long start = -1;
        private long produced;

        Microphone(int rate) {
            this.rate = rate;
        }

        @Override
        public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
            if (start < 0) {
                start = SystemClock.uptimeMillis();
                microphonesOpened++;
            }
            int samples = size / 2;
            long due = (produced + samples) * 1000 / rate;
            long realStart = System.currentTimeMillis();
            long bufferMs = samples * 1000L / rate;
            while (SystemClock.uptimeMillis() - start < due && System.currentTimeMillis() - realStart < bufferMs) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
            }
            for (int i = 0; i < samples; i++, produced++) {
                double t = produced / (double) rate;
                double syllables = 0.5 + 0.5 * Math.sin(2 * Math.PI * 3 * t);
                double value = 0.4 * syllables * (Math.sin(2 * Math.PI * 220 * t) + 0.3 * Math.sin(2 * Math.PI * 440 * t));
                short sample = (short) Math.round(Math.max(-1, Math.min(1, value)) * 32767);
                buffer[offset + 2 * i] = (byte) sample;
                buffer[offset + 2 * i + 1] = (byte) (sample >> 8);
            }
            return samples * 2;
        }
    }

    /** MediaPlayer's decoder: a WAV file plays for its data size over its byte rate. */
    static ShadowMediaPlayer.MediaInfo decode(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String path = (String) field.get(source);
            byte[] header = new byte[44];
            try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
                file.readFully(header);
            }
            ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            if (wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) {
                return null;
            }
            int byteRate = wav.getInt(28);
            int dataSize = wav.getInt(40);
            return new ShadowMediaPlayer.MediaInfo((int) (dataSize * 1000L / byteRate), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
