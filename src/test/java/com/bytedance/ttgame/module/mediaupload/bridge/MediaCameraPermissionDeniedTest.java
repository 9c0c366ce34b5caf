/*
 * Checks what happens when the camera permission asked for by an image access is denied. The
 * access call makes the main activity start ProxyPermissionActivity. The test builds that activity
 * from the started intent, reads the permission request it made, and hands it a denial as the
 * system would. The first test expects the failure code, the denial message, a toast and the proxy
 * finishing. The second test delivers the denial only after the proxy was recreated between the
 * request and the result.
 */
package com.bytedance.ttgame.module.mediaupload.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.ttgame.module.mediaupload.ProxyPermissionActivity;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaCameraPermissionDeniedTest {
    @Test
    public void aCameraPermissionDeniedForGoodFailsTheAccessAndTellsThePlayer() throws Exception {
        SdkServer.start();
        try {
            Activity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);

            game.call("accessLocalImage", "{\"params\":{\"source_type\":2,\"need_crop\":false}}");
            // Taking the next started intent removes it from the shadow's list; the proxy is then
            // built with that same intent, so it sees what the SDK sent.
            Intent asked = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(ProxyPermissionActivity.class.getName(), asked.getComponent().getClassName());
            Activity proxy = Robolectric.buildActivity(ProxyPermissionActivity.class, asked).setup().get();
            // After setup() the proxy has already asked for the permission; its request code is
            // echoed back below so the proxy can match the result to its question.
            ShadowActivity.PermissionsRequest request = Shadows.shadowOf(proxy).getLastRequestedPermission();
            // the player denies and the system will not ask again (no rationale to show)
            proxy.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});

            JSONObject answer = game.await("accessLocalImage", 5);
            assertEquals(-180010, answer.getInt("code"));
            assertEquals("相机权限被拒绝", answer.getString("message"));
            assertEquals("相机权限已被禁止，请在系统设置中开启", ShadowToast.getTextOfLatestToast());
            assertTrue(proxy.isFinishing());
        } finally {
            SdkServer.stop();
        }
    }

    /** The system may recreate the proxy while its question is open; the denial still counts. */
    @Test
    public void aDenialAfterTheProxyWasRecreatedStillFailsTheAccess() throws Exception {
        SdkServer.start();
        try {
            Activity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            game.await("requestSDKInit", 30);

            game.call("accessLocalImage", "{\"params\":{\"source_type\":2,\"need_crop\":false}}");
            ActivityController<ProxyPermissionActivity> controller =
                    Robolectric.buildActivity(ProxyPermissionActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup();
            // The request is read from the first instance before recreate(), so the result below
            // carries the code that instance asked with.
            ShadowActivity.PermissionsRequest request = Shadows.shadowOf(controller.get()).getLastRequestedPermission();
            // recreate() destroys the proxy and builds a new one; controller.get() afterwards
            // returns the new instance, which is the one that receives the result.
            controller.recreate();
            controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});

            // Only the code is checked here; the message, toast and finishing are covered by the
            // first test.
            assertEquals(-180010, game.await("accessLocalImage", 5).getInt("code"));
        } finally {
            SdkServer.stop();
        }
    }
}
