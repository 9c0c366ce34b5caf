/*
 * Checks that the player's answer to a runtime permission request reaches the game. After init,
 * the game asks for RECORD_AUDIO and CAMERA. The test takes the request the activity made from
 * Robolectric's shadow and feeds back one grant and one denial. The game then receives
 * requestPermissionsResult.
 */
package com.bytedance.ttgame.module.main.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SdkModulePermissionTest {
    @Test
    public void thePlayersAnswerToAPermissionRequestReachesTheGame() throws Exception {
        SdkServer.start();
        try {
            Activity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);

            game.call("requestPermission", "{\"permissions\":[\"" + Manifest.permission.RECORD_AUDIO
                    + "\",\"" + Manifest.permission.CAMERA + "\"]}");
            // The recorded request code and permissions are handed back exactly as made, so the
            // result belongs to this request.
            ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

            JSONObject answer = game.await("requestPermissionsResult", 5);
            // One denial is enough to make isAllGranted false; the grant results keep the
            // requested order, granted then denied.
            assertFalse(answer.getBoolean("isAllGranted"));
            // Both sides go through JSONArray.toString, so spacing in the answer's string does not
            // affect the comparison.
            assertEquals(new JSONArray("[" + PackageManager.PERMISSION_GRANTED + "," + PackageManager.PERMISSION_DENIED + "]").toString(),
                    new JSONArray(answer.getString("grantResults")).toString());
        } finally {
            SdkServer.stop();
        }
    }
}
