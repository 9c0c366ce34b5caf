/*
 * Checks that a game exception logged through the bridge reaches the local crash endpoint along
 * with what the game added. After init, the test adds a game_version tag and logs an exception
 * with name, reason, stack, filters and params. It then waits for the server to record a report
 * and parses that report's JSON body.
 */
package com.bytedance.ttgame.module.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The game's exception reaches the crash server with its name and reason, tags, filters and values. */
@RunWith(RobolectricTestRunner.class)
public class CrashModuleReportTest {
    @Test
    public void aGameExceptionIsUploadedWithWhatTheGameAdded() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            // The tag is added before the exception is logged, and it must appear in that report's
            // tags.
            game.call("requestGMAddTags", "{\"data\":{\"game_version\":\"1.0.3\"}}");
            game.call("requestGMLogException", "{\"reason\":\"IndexOutOfRangeException\",\"name\":\"Bag.Open\","
                    + "\"stack\":\"at Bag.Open ()\",\"filters\":{\"scene\":\"bag\"},\"params\":{\"items\":\"41\"}}");
            // The upload does not finish within the call, so the server's recorded reports are
            // polled every 50 ms for up to 10 seconds, draining the main looper each round.
            long deadline = System.currentTimeMillis() + 10_000;
            while (server.crashReports().isEmpty() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            // Each recorded report is the request path, a space, then the JSON body; indexOf(' ')
            // finds the first space, which ends the path.
            String report = server.crashReports().get(0);
            assertTrue(report.startsWith("/monitor/collect/c/exception "));
            JSONObject json = new JSONObject(report.substring(report.indexOf(' ') + 1));
            assertEquals("GAME", json.getString("crash_type"));
            assertEquals("Bag.Open", json.getString("name"));
            assertEquals("IndexOutOfRangeException", json.getString("reason"));
            assertEquals("1.0.3", json.getJSONObject("tags").getString("game_version"));
            assertEquals("bag", json.getJSONObject("filters").getString("scene"));
            // The params the game sent come back under custom, not params.
            assertEquals("41", json.getJSONObject("custom").getString("items"));
        } finally {
            SdkServer.stop();
        }
    }
}
