/*
 * Drives the pay flow through the RocketCn singleton in three steps that run strictly in order. If
 * no account is signed in, it logs in without UI; then it pays for one product using the latest
 * user's open id; then it queries the goods list. Each SDK call answers through a callback that
 * writes a message into its own AtomicReference. AppStart.idleUntil polls that reference for up to
 * 15 s so the callback gets a chance to run, and AppStart.say prints the answer or a no-answer
 * line before the next step starts.
 */
package com.elderex.nvwa.host;

import android.app.Activity;

import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.elderex.nvwa.AppStart;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The game's Java side of pay (the game reaches pay only through RocketCn; no bridge module for
 * pay exists): signs in when no one is (the guest login the bridge's guestLoginDomesticInterface
 * makes), pays for one product and queries the goods, printing each answer. Run by
 * `mvn -B -ntp -q test -Dtest=AppStart -Dhost=Pay` (or after a calls file).
 */
public class PayHost implements AppStart.Host {
    @Override
    public void play(Activity main) throws Exception {
        RocketCn sdk = RocketCn.getInstance();
        // Login runs only when no session exists, so the open id read further down comes from
        // whichever session is current.
        if (!sdk.isLogin()) {
            // The AtomicReference carries the callback's message to the polling lambda, whatever
            // thread the callback runs on; null means no answer yet.
            final AtomicReference<String> login = new AtomicReference<>();
            sdk.loginNoUI(main, 1, new IAccountCallback<UserInfoResult>() {
                @Override
                public void onSuccess(UserInfoResult result) {
                    login.set("login success");
                }

                @Override
                public void onFailed(UserInfoResult result) {
                    login.set("login failed: " + (result == null ? null : result.gsdkError));
                }
            });
            // On a 15 s timeout login stays null, and the next line prints the no-answer text
            // instead of "null".
            AppStart.idleUntil(() -> login.get() != null, 15);
            AppStart.say(login.get() == null ? "login gave no answer in 15 s" : login.get());
        }
        // This is read after the login step. With no user, the pay request goes out with a null
        // open id rather than stopping here.
        LatestUserInfo user = sdk.getLatestUserInfoSync();
        RocketPayInfo info = new RocketPayInfo();
        info.setProductId("gem_60");
        info.setSdkOpenId(user == null ? null : user.sdkOpenId);
        info.setServerId("1");
        info.setRoleId("1001");
        info.setRoleName("Player");
        info.setRoleLevel("1");
        info.setCurrency("CNY");
        AppStart.say("pay " + info.getProductId() + " for " + info.getSdkOpenId());
        final AtomicReference<String> pay = new AtomicReference<>();
        sdk.pay(main, info, new IPayCallback<RocketPayResult>() {
            @Override
            public void onSuccess(RocketPayResult result) {
                pay.set("pay success: " + result.gsdkError + ", product " + result.getGameProductId() + ", order " + result.getGameOrderId());
            }

            @Override
            public void onFailed(RocketPayResult result) {
                // A null result still sets a message ("pay failed: null"), so the wait below ends
                // instead of timing out.
                pay.set("pay failed: " + (result == null ? null : result.gsdkError + ", product " + result.getGameProductId()));
            }
        });
        // The goods query starts only after pay has answered or its 15 s have run out.
        AppStart.idleUntil(() -> pay.get() != null, 15);
        AppStart.say(pay.get() == null ? "pay gave no answer in 15 s" : pay.get());

        final AtomicReference<String> goods = new AtomicReference<>();
        // QueryGoodsParams is sent with no fields set.
        sdk.queryGoods(main, new QueryGoodsParams(), new IPayCallback<RocketGoods>() {
            @Override
            public void onSuccess(RocketGoods result) {
                goods.set("goods: " + result.gsdkError + ", " + result.rocketGoods);
            }

            @Override
            public void onFailed(RocketGoods result) {
                goods.set("goods failed: " + (result == null ? null : result.gsdkError));
            }
        });
        AppStart.idleUntil(() -> goods.get() != null, 15);
        AppStart.say(goods.get() == null ? "queryGoods gave no answer in 15 s" : goods.get());
    }
}
