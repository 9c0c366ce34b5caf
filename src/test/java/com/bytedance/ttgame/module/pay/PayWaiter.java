/*
 * Holds the pay callback that pay tests wait on, plus the shared setup steps. A test first calls
 * init, then optionally signIn against a running SdkServer, then pays for product(openId) from
 * activity() with a new PayWaiter. After that it calls await and checks success or failure.
 * onSuccess and onFailed only record the result and count it. await drives the Robolectric main
 * looper so those callbacks can run on the test thread.
 */
package com.bytedance.ttgame.module.pay;

import android.app.Activity;

import com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfig;
import com.bytedance.ttgame.channel.account.LatestLoginInfoManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.elderex.nvwa.InitWaiter;
import com.elderex.nvwa.server.SdkServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A pay callback the test waits on, and the steps the pay tests share: init, a signed-in player,
 * a pay for one product.
 */
public class PayWaiter implements IPayCallback<RocketPayResult> {
    /**
     * Set by onSuccess and left null until then; a test that got a failure sees null here.
     */
    public volatile RocketPayResult success;
    public volatile RocketPayResult failure;
    /**
     * Counts callbacks of either kind; await stops as soon as this is non-zero.
     */
    public volatile int answers;

    @Override
    public void onSuccess(RocketPayResult result) {
        success = result;
        answers++;
    }

    @Override
    public void onFailed(RocketPayResult result) {
        failure = result;
        answers++;
    }

    /**
     * Returns this on timeout too, so a missing answer shows up only as null fields in the
     * caller's asserts. For example, await(5) sets a deadline 5000 ms from now.
     */
    public PayWaiter await(long seconds) throws InterruptedException {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (answers == 0 && System.currentTimeMillis() < deadline) {
            // Running the main looper for 100 ms lets callbacks posted there be delivered. The
            // short sleep gives background work time to post them.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return this;
    }

    static void init() throws Exception {
        InitWaiter init = new InitWaiter();
        RocketCn.getInstance().init(RuntimeEnvironment.getApplication(), init);
        // A null result after the 30-second wait means init did not succeed. The thrown error then
        // carries whatever init reported.
        init.await(30);
        if (init.result == null) {
            throw new AssertionError("init failed: " + init.error);
        }
    }

    /** A player signed in on the server stand-in, as the login leaves the SDK; gives the open id. */
    static String signIn(SdkServer server) {
        String openId = "open_4711";
        String token = server.signIn("4711");
        // Puts the token the server issued into the config service, the unique id and the latest
        // user info. The SDK then finds the player signed in without going through login.
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setAccessToken(token);
        GameSdkConfig.setUniqueId(openId);
        LatestUserInfo user = new LatestUserInfo();
        user.token = token;
        user.sdkOpenId = openId;
        LatestLoginInfoManager.setLatestUserInfo(user);
        return openId;
    }

    /**
     * Builds the one product the pay tests use: product "gem_60" on server "101" for role "r1",
     * priced in CNY, bought by the given open id.
     */
    static RocketPayInfo product(String openId) {
        RocketPayInfo info = new RocketPayInfo();
        info.setProductId("gem_60");
        info.setSdkOpenId(openId);
        info.setServerId("101");
        info.setRoleId("r1");
        info.setCurrency("CNY");
        return info;
    }

    /**
     * Returns a created, started and resumed Activity to pass to pay.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
