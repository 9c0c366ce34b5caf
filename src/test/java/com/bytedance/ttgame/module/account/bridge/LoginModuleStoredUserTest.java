/*
 * Checks that a guest login leaves the user in the SDK's local database. The test starts the local
 * SDK server, sets up the game activity, inits the SDK and logs in as a guest through GameSide,
 * then polls the database service until a history row appears. That row's token and user id must
 * match the login answer. The same row read through the session DAO must hold the token encrypted,
 * and a new Room instance opened on the same file must still return it. Every database read goes
 * through offMain.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.Room;

import com.bytedance.ttgame.module.database.SdkDatabase;

import org.robolectric.RuntimeEnvironment;

import gsdk.impl.account.DEFAULT.DaoSession;
import gsdk.impl.account.DEFAULT.SdkDbManager;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleStoredUserTest {
    @Test
    public void theLoggedInUserIsStoredEncryptedReadBackDecryptedAndSurvivesARestart() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("guestLoginDomesticInterface", "{}");
            JSONObject login = game.await("guestLoginDomesticInterface", 10);
            String token = login.getString("token");

            List<UserInfoData> users = null;
            // The row may be written after the login answer arrives, so the read is retried every
            // 50 ms for up to 10 seconds; if it never appears, the isEmpty assertion fails.
            long deadline = System.currentTimeMillis() + 10_000;
            while ((users == null || users.isEmpty()) && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                users = offMain(() -> ModuleManager.INSTANCE.getService(IDatabaseService.class).getUserInfoDao().getHistoryAccountByThread());
            }
            assertFalse(users.isEmpty());
            // Read through the database service, the token comes back equal to the plain token the
            // login answered with.
            assertEquals(token, users.get(0).token);
            assertEquals(new JSONObject(login.getString("userInfo")).getLong("userId"), users.get(0).userId);

            // The row itself holds the token encrypted.
            UserInfoData stored = offMain(() -> SdkDbManager.Companion.getInstance().getDaoSession().loadUserInfoDao().getHistoryAccountByThread()).get(0);
            assertTrue(stored.encrypted);
            assertNotEquals(token, stored.token);

            // A restart: the database is closed and opened again from its file, as a new process
            // opens it; the row is still there.
            SdkDbManager.Companion.getInstance().getSdkDatabase().close();
            // A fresh Room instance built with the same name reads the file the closed instance
            // left, so a match below shows the row was persisted rather than held in memory.
            SdkDatabase reopened = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SdkDatabase.class, SdkDatabase.DB_NAME).build();
            try {
                UserInfoData again = offMain(() -> new DaoSession(reopened).loadUserInfoDao().getHistoryAccountByThread()).get(0);
                assertEquals(stored.userId, again.userId);
                // Both rows come from the session DAO, so the still-encrypted tokens are compared
                // with each other.
                assertEquals(stored.token, again.token);
            } finally {
                reopened.close();
            }
        } finally {
            SdkServer.stop();
        }
    }

    /** Room refuses the main thread. */
    private static <T> T offMain(Callable<T> read) throws Exception {
        // Each call gets its own single-thread executor, and shutdown in finally lets that thread
        // end after the one task. get() waits for the read and rethrows its failure wrapped in
        // ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(read).get();
        } finally {
            executor.shutdown();
        }
    }
}
