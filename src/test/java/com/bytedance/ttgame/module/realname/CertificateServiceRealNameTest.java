/*
 * Checks the full real-name path. After init and a guest login, the request starts VerifyDialog
 * with a verify URL. On that page a face check, a submit with a valid name and number, and a close
 * succeed, which finishes the dialog and answers the game with code 0. Once the stored user is
 * marked verified, a second request answers -105002 without a page. waitForStart and storedUser
 * are shared with the rules test. storedUser reads the database off the main thread, because Room
 * refuses queries there.
 */
package com.bytedance.ttgame.module.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.database.api.UserInfoData;
import com.bytedance.ttgame.module.realname.ui.VerifyDialog;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.realname.ICertificateService;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.H5Page;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CertificateServiceRealNameTest {
    @Test
    public void thePageFromTheServerVerifiesThroughFaceCheckAndFetchThenCloses() throws Exception {
        SdkServer.start();
        try {
            Activity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("guestLoginDomesticInterface", "{}");
            assertEquals(0, game.await("guestLoginDomesticInterface", 10).getInt("code"));
            // The login answers the game before it stores the user. Waiting for the stored row
            // keeps the request from running ahead of it.
            assertTrue(AppStart.idleUntil(() -> storedUser() != null, 10));

            AtomicReference<GSDKError> result = new AtomicReference<>();
            ICertificateService certificate = RocketCn.getInstance().getComponent(ICertificateService.class);
            certificate.requestComplianceRealNameAuth(main, result::set);
            // The request answers nothing yet; it starts the page activity, which waitForStart
            // picks up.
            Intent started = waitForStart(main);
            assertEquals(VerifyDialog.class.getName(), started.getComponent().getClassName());
            // The page URL must start with the verify path on the certificate host.
            assertTrue(started.getStringExtra("url").startsWith("https://cert.example/h5/personal_protection/verify?"));

            Activity dialog = Robolectric.buildActivity(VerifyDialog.class, started).setup().get();
            H5Page page = H5Page.of(dialog, 10);
            String ticket = page.scriptValue("ticket");

            JSONObject face = page.call("faceIdentify", new JSONObject().put("code", "110101199003077774")
                    .put("name", "张三").put("ticket", ticket).put("youth_cert_scene", 0), 10);
            // With a name and number present, the face check bridge answers code 1.
            assertEquals(1, face.getInt("code"));
            JSONObject fetch = page.call("fetch", new JSONObject().put("url", "/h5/personal_protection/submit")
                    .put("method", "POST").put("data", new JSONObject().put("ticket", ticket)
                            .put("name", "张三").put("code", "110101199003077774")), 10);
            // The fetch answer wraps the server's body, so the status sits two levels down under
            // data.data.
            assertEquals(0, fetch.getJSONObject("data").getJSONObject("data").getInt("status_code"));
            JSONObject close = page.call("close", new JSONObject(), 10);
            assertEquals(1, close.getInt("code"));

            // Closing the page finishes the dialog and delivers the result. The game's answer is
            // code 0.
            assertTrue(dialog.isFinishing());
            assertEquals(0, result.get().getCode());
            // The user is marked verified, so a second request needs no page.
            assertTrue(AppStart.idleUntil(() -> verifiedInDb(), 10));
            result.set(null);
            certificate.requestComplianceRealNameAuth(main, result::set);
            assertTrue(AppStart.idleUntil(() -> result.get() != null, 10));
            // This time the request answers at once, without starting a page.
            assertEquals(-105002, result.get().getCode());
        } finally {
            SdkServer.stop();
        }
    }

    /**
     * Each poll consumes the next started intent. compareAndSet keeps the first non-null one, so
     * later polls that return null cannot overwrite it. The assert fails the test if nothing
     * started within 10 seconds.
     */
    static Intent waitForStart(Activity main) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        AppStart.idleUntil(() -> {
            next.compareAndSet(null, Shadows.shadowOf(main).getNextStartedActivity());
            return next.get() != null;
        }, 10);
        assertNotNull("no activity started", next.get());
        return next.get();
    }

    /**
     * False while the user is not stored yet, so idleUntil keeps polling.
     */
    private static boolean verifiedInDb() {
        UserInfoData user = storedUser();
        return user != null && user.isVerified;
    }

    /** The current user in user_info (the login stores it after answering); Room refuses the main thread. */
    static UserInfoData storedUser() {
        try {
            // The query runs on a new single thread and the caller blocks on get. The first row of
            // the history is taken as the current user.
            List<UserInfoData> users = Executors.newSingleThreadExecutor().submit(() -> ModuleManager.INSTANCE
                    .getService(IDatabaseService.class).getUserInfoDao().getHistoryAccountByThread()).get();
            return users == null || users.isEmpty() ? null : users.get(0);
        } catch (Exception e) {
            // Any failure, including a database not ready yet, counts as no user, so callers keep
            // polling instead of failing.
            return null;
        }
    }
}
