/*
 * Checks device state and switches the game reaches through GameSide, with no SDK init or local
 * server: screen brightness, the permission state map, and the debug, BOE and sandbox flags. Each
 * setter is followed by idle() so its main-thread work has run before the getter. The getter's
 * answer is read straight from call.
 */
package com.bytedance.ttgame.module.main.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.elderex.nvwa.GameSide;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SdkModuleDeviceTest {
    @Test
    public void theGameReadsAndSetsDeviceStateAndSwitches() throws Exception {
        Robolectric.buildActivity(GameMainActivity.class).setup();
        // Only this one permission is granted before the states are read.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GameSide game = new GameSide();

        game.call("setScreenBrightness", "{\"brightness\":0.4}");
        idle();
        assertEquals(0.4, game.call("getScreenBrightness", "{}").getDouble("data"), 0.001);

        JSONObject states = game.call("getAllPermissionsStates", "{}").getJSONObject("data");
        assertTrue(states.getBoolean("2"));
        assertFalse(states.getBoolean("1"));
        // The change to key 2 must show in the next read, once the looper has been idled.
        game.call("changePermissionState", "{\"permission\":2,\"newState\":false}");
        idle();
        assertFalse(game.call("getAllPermissionsStates", "{}").getJSONObject("data").getBoolean("2"));

        game.call("setDebug", "{\"enable\":true}");
        game.call("setBOEEnable", "{\"enable\":true,\"boeHeader\":\"boe_test\"}");
        idle();
        assertTrue(game.call("SdkIsDebugEnable", "{}").getBoolean("data"));
        assertTrue(game.call("SdkIsBOEEnable", "{}").getBoolean("data"));
        // Sandbox was never switched on, so it stays false while debug and BOE read true.
        assertFalse(game.call("SdkIsSandboxEnable", "{}").getBoolean("data"));
    }

    /**
     * Runs main-looper tasks that are already due, without advancing the looper's clock.
     */
    private static void idle() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
