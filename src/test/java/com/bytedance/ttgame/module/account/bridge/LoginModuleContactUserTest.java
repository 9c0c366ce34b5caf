/*
 * Shows the conditions requestContactUser checks in order, told apart by extraErrorCode. With no
 * login the code is 2. After a guest login but without the contacts permission it is 1. Once the
 * application holds READ_CONTACTS, the server's answer comes through as an object with no code
 * key. Each request comes from a new GameSide, while init and login go through the first. The
 * login made through game still counts for the later ones.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleContactUserTest {
    @Test
    public void contactsNeedALoginAndTheirPermissionThenTheServerAnswers() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            // Init goes first, so the not-logged-in case fails on the login, not on a missing
            // init.
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));

            GameSide notLoggedIn = new GameSide();
            notLoggedIn.call("requestContactUser", "{}");
            // No login yet gives extraErrorCode 2.
            assertEquals(2, notLoggedIn.await("requestContactUserResult", 10).getInt("extraErrorCode"));

            game.call("guestLoginDomesticInterface", "{}");
            assertEquals(0, game.await("guestLoginDomesticInterface", 10).getInt("code"));
            GameSide noPermission = new GameSide();
            noPermission.call("requestContactUser", "{}");
            // Logged in, but without the permission, the code is 1.
            assertEquals(1, noPermission.await("requestContactUserResult", 10).getInt("extraErrorCode"));

            // The player lets the game read the contacts: the server's answer is a success, which
            // LoginModule sends as an empty object.
            Application app = RuntimeEnvironment.getApplication();
            // The permission is granted on the application's shadow, which the later request sees.
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
            GameSide allowed = new GameSide();
            allowed.call("requestContactUser", "{}");
            // Success is shown by the missing code key, not by a code of 0.
            assertFalse(allowed.await("requestContactUserResult", 10).has("code"));
        } finally {
            SdkServer.stop();
        }
    }
}
