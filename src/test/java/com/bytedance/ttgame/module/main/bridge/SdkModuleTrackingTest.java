/*
 * Checks that an event the game tracks through GameSide after init reaches the log endpoint of the
 * local SDK server, by polling the event names the server has received.
 */
package com.bytedance.ttgame.module.main.bridge;

import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SdkModuleTrackingTest {
    @Test
    public void theGamesEventReachesTheLogServer() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);
            game.call("requestTrackEvent", "{\"eventName\":\"level_start\",\"eventParams\":{\"level\":1}}");
            // Sending may be delayed, so each round advances the main looper clock by 100 ms and
            // then sleeps 50 ms, for up to 15 seconds.
            long deadline = System.currentTimeMillis() + 15_000;
            while (!server.receivedEvents().contains("level_start") && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            // If the event is missing, the failure message lists the events that did arrive.
            assertTrue(server.receivedEvents().toString(), server.receivedEvents().contains("level_start"));
        } finally {
            SdkServer.stop();
        }
    }
}
