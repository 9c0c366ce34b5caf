/*
 * Runs a real-name check with UI. It logs in as a guest and waits until the login has answered and
 * the account database holds a user. It then asks ICertificateService for real-name auth and waits
 * for either a started activity or a direct answer. If an activity starts, it is built as
 * VerifyDialog and its H5 page is loaded. The page's faceIdentify, fetch and close calls are then
 * made in order with the page's ticket and fixed identity values, and the answer the game receives
 * through result is printed. Every wait has a timeout in seconds.
 */
package com.elderex.nvwa.host;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.realname.ui.VerifyDialog;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.realname.ICertificateService;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.H5Page;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Real name with UI (-Dhost=RealName, after init): the game's Java side logs in as guest and asks
 * ICertificateService for the real-name page; the page (from the server) is then played as its
 * script would run in a WebView: the person's face check (faceIdentify, the face-liveness device),
 * the verify at the page's server (fetch), and close, which answers the game.
 */
public class RealNameHost implements AppStart.Host {
    /**
     * The same fixed identity goes to both faceIdentify and fetch, so the two calls refer to the
     * same person.
     */
    private static final String NAME = "张三";
    private static final String NUMBER = "110101199003077774";

    @Override
    public void play(Activity main) throws Exception {
        AtomicReference<String> login = new AtomicReference<>();
        RocketCn.getInstance().loginVistor(main, new IAccountCallback<UserInfoResult>() {
            @Override
            public void onSuccess(UserInfoResult result) {
                login.set("guest login: " + result.data.getToken());
            }

            @Override
            public void onFailed(UserInfoResult result) {
                login.set("guest login failed: " + result.gsdkError);
            }
        });
        // The wait does not end on the login callback alone; it also needs storedUsers to see a
        // saved account, so the steps below start only after both.
        AppStart.idleUntil(() -> login.get() != null && storedUsers() > 0, 10);
        AppStart.say(login.get());

        AtomicReference<GSDKError> result = new AtomicReference<>();
        ICertificateService certificate = RocketCn.getInstance().getComponent(ICertificateService.class);
        // result::set records the GSDKError answer the service gives the game.
        certificate.requestComplianceRealNameAuth(main, result::set);
        AtomicReference<Intent> started = new AtomicReference<>();
        AppStart.idleUntil(() -> {
            // getNextStartedActivity pops its entry, so compareAndSet keeps the first activity
            // found instead of overwriting it with a later null.
            started.compareAndSet(null, Shadows.shadowOf(main).getNextStartedActivity());
            return started.get() != null || result.get() != null;
        }, 10);
        // If no activity started within 10 s, only the direct answer is printed, and it may be
        // null.
        if (started.get() == null) {
            AppStart.say("no real-name page; the game heard " + result.get());
            return;
        }
        AppStart.say("started " + started.get().getComponent().getClassName() + " " + started.get().getStringExtra("url"));
        Activity dialog = Robolectric.buildActivity(VerifyDialog.class, started.get()).setup().get();
        H5Page page = H5Page.of(dialog, 10);
        AppStart.say("page loaded from " + page.url());
        // The ticket is read from the page's script once and reused in both faceIdentify and
        // fetch.
        String ticket = page.scriptValue("ticket");

        JSONObject face = page.call("faceIdentify", new JSONObject().put("code", NUMBER).put("name", NAME)
                .put("ticket", ticket).put("youth_cert_scene", 0), 10);
        AppStart.say("page <- faceIdentify " + face);
        JSONObject fetch = page.call("fetch", new JSONObject().put("url", "/h5/personal_protection/submit")
                .put("method", "POST").put("data", new JSONObject().put("ticket", ticket).put("name", NAME)
                        .put("code", NUMBER)), 10);
        AppStart.say("page <- fetch " + fetch);
        JSONObject close = page.call("close", new JSONObject(), 10);
        AppStart.say("page <- close " + close);
        // close is the call that should reach the game, so up to 5 s are given for result to be
        // set.
        AppStart.idleUntil(() -> result.get() != null, 5);
        AppStart.say("page finishing: " + dialog.isFinishing() + "; the game heard " + result.get());
    }

    /**
     * Reads the history accounts on a new single-thread executor and blocks until they arrive, so
     * the database query does not run on the calling thread. Any exception, or a null list, counts
     * as 0 users.
     */
    private static int storedUsers() {
        try {
            List<?> users = Executors.newSingleThreadExecutor().submit(() -> ModuleManager.INSTANCE
                    .getService(IDatabaseService.class).getUserInfoDao().getHistoryAccountByThread()).get();
            return users == null ? 0 : users.size();
        } catch (Exception e) {
            return 0;
        }
    }
}
