/*
 * Seeds the ReactKVConfig preferences with a cached config before the SDK starts. It then checks
 * that a key query right after init answers from that cache, and that the config later fetched
 * from the SDK server replaces the cached string.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RnKvConfigCacheTest {
    @Test
    public void theCachedKvConfigAnswersAtStartAndTheFetchedOneIsCached() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
        // commit writes synchronously, so the seeded values are in place before init reads them.
        prefs.edit().putString("KVString", "{\"cpConfig\":{\"activity_entry\":\"cached\"}}").putBoolean("success", true).commit();
        SdkServer.start();
        try {
            GameSide game = RnGame.init();
            game.call("queryConfigValueByKey", "{\"key\":\"activity_entry\"}");
            assertEquals("cached", game.await("queryConfigValueByKey", 5).getString("values"));

            // The fetched config is expected to carry activity_entry set to on, so finding that in
            // KVString shows the fetch result was written back to the same preferences.
            assertTrue(AppStart.idleUntil(() -> prefs.getString("KVString", "").contains("\"activity_entry\":\"on\""), 20));
        } finally {
            SdkServer.stop();
        }
    }
}
