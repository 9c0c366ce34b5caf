/*
 * Runs a whole guest session against the local server. Init comes first, then the login state is
 * false. Guest login returns a token and sets both the bridge state and the flag in the "tt_game"
 * preferences. getLoginResult returns the same token and an sdkOpenId. The role list has one
 * entry. Logout clears both flags again. The login also writes on AsyncTask's pool, so the test
 * waits for that pool to go idle before it logs out.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleGuestLoginTest {
    @Test
    public void aGuestLogsInReadsTheUserAndItsRolesThenLogsOut() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            // Before any login the state is false.
            assertFalse(game.call("requestLoginState", "{}").getBoolean("data"));

            game.call("guestLoginDomesticInterface", "{}");
            JSONObject login = game.await("guestLoginDomesticInterface", 10);
            assertEquals(0, login.getInt("code"));
            String token = login.getString("token");
            assertFalse(token.isEmpty());
            assertTrue(game.call("requestLoginState", "{}").getBoolean("data"));
            // The login flag is also stored in shared preferences, and the test reads it there
            // directly.
            assertTrue(prefs().getBoolean("key_gsdk_account_is_login", false));

            game.call("getLoginResult", "{}");
            JSONObject user = game.await("getLoginResult", 10);
            // getLoginResult gives back the token the login returned.
            assertEquals(token, user.getString("token"));
            assertFalse(user.getString("sdkOpenId").isEmpty());

            // The role list is read with the signed-in player's access token.
            game.call("requestRoleList", "{}");
            JSONObject roles = game.await("requestRoleList", 10);
            assertEquals(0, roles.getInt("code"));
            // roleList arrives as a JSON string, so it is parsed before it is counted.
            assertEquals(1, new JSONArray(roles.getString("roleList")).length());

            // The login stores the channel's user on AsyncTask's pool, and that sets the login flag
            // once more: the player logs out after it.
            awaitPoolIdle();
            game.call("requestLogout", "{}");
            assertEquals(0, game.await("requestLogout", 10).getInt("code"));
            assertFalse(game.call("requestLoginState", "{}").getBoolean("data"));
            // The default here is true, so the check passes only if the key exists and holds
            // false.
            assertFalse(prefs().getBoolean("key_gsdk_account_is_login", true));
        } finally {
            SdkServer.stop();
        }
    }

    /**
     * Polls the active thread count every 20 ms for at most 10 seconds, then returns without an
     * error even if threads are still busy. getActiveCount counts only running tasks, so work
     * still queued and not yet started is not waited for.
     */
    private static void awaitPoolIdle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10000;
        while (pool.getActiveCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /**
     * The same preferences file the SDK writes its login flag to.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tt_game", Context.MODE_PRIVATE);
    }
}
