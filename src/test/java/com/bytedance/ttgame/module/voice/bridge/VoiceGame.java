package com.bytedance.ttgame.module.voice.bridge;

import android.app.Activity;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.elderex.nvwa.host.VoiceHost;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The game's side of the voice bridge in the voice tests: the main activity, the device of the
 * start's VoiceHost (microphone, WAV decoder, record permission unless told not to), the calls,
 * and every callback and event the SDK sends back, in order.
 */
class VoiceGame {
    static final String TUNNEL = "unity";

    final Activity main;
    private final List<JSONObject> messages = new ArrayList<>();

    VoiceGame() {
        this(true);
    }

    VoiceGame(boolean device) {
        if (device) {
            VoiceHost.installDevice();
        }
        final PrintStream original = System.out;
        System.setOut(new PrintStream(original, true) {
            @Override
            public void println(String line) {
                super.println(line);
                if (line != null && line.startsWith("[unity] GBridge.")) {
                    try {
                        JSONObject message = new JSONObject(line.substring(line.indexOf(' ', 8) + 1));
                        synchronized (messages) {
                            messages.add(message);
                        }
                    } catch (Exception ignored) {
                        // not a message of the bridge
                    }
                }
            }
        });
        main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
    }

    /** The SDK's init and the voice module's, with its store in the given folder of the app. */
    String init(String folder, long expireSeconds) throws Exception {
        call("requestSDKInit", new JSONObject());
        await("requestSDKInit", 1, 30);
        String store = main.getExternalFilesDir(folder).getPath();
        call("requestInitIM", new JSONObject().put("savePath", store).put("playMode", 1).put("expireTime", expireSeconds));
        return store;
    }

    String call(String callName, JSONObject params) {
        return GBridgeManager.call(TUNNEL, callName, params.toString());
    }

    /** Starts a recording and lets the device's clock run for the given time. */
    void record(long millis) throws Exception {
        int opened = VoiceHost.microphonesOpened;
        call("requestStartRecord", new JSONObject().put("voiceLanguage", "zh").put("voiceRegion", "CN"));
        // The recording starts on the SDK's own thread: the clock runs once it reads the microphone.
        long deadline = System.currentTimeMillis() + 2000;
        while (VoiceHost.microphonesOpened == opened && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        idle(millis);
    }

    /** Records and uploads; the voice id the SDK answers. */
    String recordAndUpload(long millis) throws Exception {
        int before = all("requestFinishRecordResult").size();
        record(millis);
        call("requestStopRecord", new JSONObject());
        return await("requestFinishRecordResult", before + 1, 20).getString("voiceId");
    }

    /** Runs the main looper (the device's clock) for the given time, letting the threads work. */
    static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The data of every callback or event of that name so far. */
    List<JSONObject> all(String callOrEvent) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        synchronized (messages) {
            for (JSONObject message : messages) {
                if (callOrEvent.equals(message.optString("callName")) || callOrEvent.equals(message.optString("event"))) {
                    found.add(message.getJSONObject("data"));
                }
            }
        }
        return found;
    }

    /** Waits until the nth callback or event of that name has come, and gives its data. */
    JSONObject await(String callOrEvent, int nth, long seconds) throws Exception {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < deadline) {
            List<JSONObject> found = all(callOrEvent);
            if (found.size() >= nth) {
                return found.get(nth - 1);
            }
            idle(100);
        }
        throw new AssertionError("no " + callOrEvent + " #" + nth);
    }
}
