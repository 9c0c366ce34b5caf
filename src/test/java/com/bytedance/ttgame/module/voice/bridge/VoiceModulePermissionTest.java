package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class VoiceModulePermissionTest {
    /**
     * Without the microphone permission, voice asks the media upload module's permission proxy with
     * request code 10011; the proxy answers its receiver with the request code it was given and
     * each permission's result, and that answer reaches the game.
     */
    @Test
    public void theProxysAnswerToVoicesPermissionRequestReachesTheGame() throws Exception {
        VoiceGame game = new VoiceGame(false);
        game.init("voice", 3600);

        game.record(100);
        Intent request = Shadows.shadowOf(game.main).getNextStartedActivity();
        assertEquals("com.bytedance.ttgame.module.mediaupload.ProxyPermissionActivity", request.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.getStringArrayExtra("permissions"));
        answer(request, 0);
        VoiceGame.idle(200);
        JSONObject granted = game.await("requestFinishRecordResult", 1, 5);
        assertEquals(-110102, granted.getInt("code"));

        game.record(100);
        answer(Shadows.shadowOf(game.main).getNextStartedActivity(), -2);
        VoiceGame.idle(200);
        assertEquals(-110101, game.await("requestFinishRecordResult", 2, 5).getInt("code"));
        assertTrue(game.all("requestStartRecordResult").isEmpty());
    }

    /** An answer that comes after the game released voice is dropped, without a crash. */
    @Test
    public void anAnswerAfterTheReleaseIsDropped() throws Exception {
        VoiceGame game = new VoiceGame(false);
        game.init("voice", 3600);

        game.record(100);
        Intent request = Shadows.shadowOf(game.main).getNextStartedActivity();
        game.call("requestRelease", new JSONObject());
        answer(request, 0);
        VoiceGame.idle(200);
        assertTrue(game.all("requestFinishRecordResult").isEmpty());
    }

    /** What the proxy sends back: the request code of the intent, each permission's result. */
    private static void answer(Intent request, int result) {
        Bundle results = new Bundle();
        for (String permission : request.getStringArrayExtra("permissions")) {
            results.putInt(permission, result);
        }
        ResultReceiver receiver = request.getParcelableExtra("result_receiver");
        receiver.send(request.getIntExtra("request_code", 0), results);
    }
}
