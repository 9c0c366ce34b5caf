/*
 * Records and uploads two seconds of voice, then asks for a translation by voice id and another of
 * the downloaded local .wav file. Each answer is checked for its code, for the id or path it
 * echoes, and for a phrase in its text. It then sends an unknown voice id and a path with no file
 * behind it, and expects the refusal codes -110203 and -110208. The SdkServer runs only inside the
 * try block.
 */
package com.bytedance.ttgame.module.voice.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceModuleTranslateTest {
    @Test
    public void anUploadedVoiceAndALocalFileAreTranslatedAndAnUnknownVoiceIdIsRefused() throws Exception {
        SdkServer.start();
        try {
            VoiceGame game = new VoiceGame();
            String store = game.init("voice", 7 * 24 * 3600);
            String voiceId = game.recordAndUpload(2000);
            // The pause gives the uploaded voice time to land in the store's audio/download
            // folder, which the local translation reads below.
            VoiceGame.idle(500);

            game.call("requestTranslate", new JSONObject().put("voiceId", voiceId).put("translateLanguage", "en"));
            JSONObject byId = game.await("requestTranslate", 1, 20);
            assertEquals(0, byId.getInt("code"));
            assertEquals(voiceId, byId.getString("voiceId"));
            // Passing the content as the assertion message prints the actual text whenever the
            // expected phrase is missing.
            assertTrue(byId.getString("voiceContent"), byId.getString("voiceContent").contains("seconds of speech"));

            String path = store + "/audio/download/" + voiceId + ".wav";
            game.call("requestTranslateLocal", new JSONObject().put("localVoicePath", path)
                    .put("voiceLanguage", "zh").put("translateLanguage", "zh").put("region", "CN"));
            JSONObject local = game.await("requestTranslateLocal", 1, 20);
            assertEquals(0, local.getInt("code"));
            assertEquals(path, local.getString("localVoicePath"));
            assertTrue(local.getString("voiceContent"), local.getString("voiceContent").contains("秒的语音"));

            game.call("requestTranslate", new JSONObject().put("voiceId", "v404").put("translateLanguage", "en"));
            // The second argument is 2 here because one requestTranslate answer has already come
            // in during this run.
            assertEquals(-110203, game.await("requestTranslate", 2, 20).getInt("code"));
            game.call("requestTranslateLocal", new JSONObject().put("localVoicePath", store + "/none.wav")
                    .put("voiceLanguage", "zh").put("translateLanguage", "en").put("region", "CN"));
            assertEquals(-110208, game.await("requestTranslateLocal", 2, 20).getInt("code"));
        } finally {
            SdkServer.stop();
        }
    }
}
