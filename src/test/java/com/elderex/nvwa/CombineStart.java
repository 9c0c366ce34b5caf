/*
 * Drives the combine SDK from the game's side with the local SdkServer running, and prints every
 * event that comes back. It builds the combine splash, lets the clock run 2 s and then builds
 * whatever activity the splash started, or keeps the splash as the game. It then sends init,
 * login, pay, pause, setting, collect info and exit, in that order. Steps that should answer wait
 * for their named event through await, which only prints when the event is missing, so a lost
 * callback never fails the run. The typed callbacks are empty; progress is read from onEvent
 * alone.
 */
package com.elderex.nvwa;

import android.app.Activity;
import android.content.Intent;

import com.brivania.combine.FYCombine;
import com.brivania.combine.activity.FYCombineSplashActivity;
import com.brivania.combine.model.FYCombineInitInfo;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.elderex.nvwa.server.SdkServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The combine SDK (com.brivania) from the game's side: starts FYCombineSplashActivity, then calls
 * init, login, pay, pause, setting, collect info and exit (the player confirms leaving) through
 * FYCombine and prints each callback event. Not a test: run it
 * with mvn -B -ntp -q test -Dtest=CombineStart
 */
@RunWith(RobolectricTestRunner.class)
public class CombineStart implements FYCombine.FYCombineCallback, FYCombine.FYCombineEventListener {
    /**
     * Holds event names in the order they arrive. await checks only for membership, so an earlier
     * event with the same name would also satisfy a later wait.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void start() throws Exception {
        SdkServer.start();
        try {
            Activity splash = Robolectric.buildActivity(FYCombineSplashActivity.class).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
            say("splash started " + (next == null ? "nothing" : next.getComponent().getClassName()));
            // When the splash started nothing, the splash itself is the activity that init is
            // given.
            Activity game = next == null ? splash
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

            FYCombine combine = FYCombine.getInstance();
            // The listener is set before init so that the init event is recorded in events.
            combine.setEventListener(this);
            combine.init(game, new FYCombineInitInfo(), this);
            await("FYCombineInitCallback", 10);
            combine.login();
            await("FYCombineLoginCallback", 10);
            FYCombinePayInfo pay = new FYCombinePayInfo();
            pay.setPlayerId("role-1");
            pay.setGameOrderId("game-order-1");
            pay.setPayAmount("600");
            pay.setGoodsName("60 gems");
            combine.pay(pay);
            await("FYCombinePayCallback", 10);
            // Xiaomi's container does nothing for pause, setting and collect info: no event follows.
            combine.pause();
            combine.setting(true);
            combine.collectInfo(java.util.Collections.singletonMap("role_id", "role-1"));
            // Taking the count before idling lets the line below report how many events the three
            // calls produced within 300 ms.
            int before = events.size();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            say("pause, setting, collect info: " + (events.size() - before) + " events");
            // The player confirms leaving in Xiaomi's exit dialog.
            MiCommplatform.exitAnswer = 10001;
            combine.exitGame();
            await("FYCombineExitGameCallback", 5);
        } finally {
            // Setting it back in finally keeps the static value from carrying into later tests in
            // the same JVM, even when a step throws.
            MiCommplatform.exitAnswer = 10002;
            SdkServer.stop();
        }
    }

    @Override
    public void onEvent(String event, String json, String message, String extraMessage) {
        say("event " + event + " " + json);
        events.add(event);
    }

    private void await(String event, int seconds) throws InterruptedException {
        // Multiplying by 1000L keeps the product in long arithmetic.
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        // The wall-clock deadline ends the wait, not the looper's clock. Each pass advances the
        // main looper by 100 ms and then sleeps 20 ms, giving work on other threads time to post
        // back.
        while (!events.contains(event) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // A missing event is only printed, and the run goes on to the next step.
        if (!events.contains(event)) {
            say("no " + event + " in " + seconds + " s");
        }
    }

    private static void say(String line) {
        System.out.println("[game] " + line);
    }

    /**
     * Left empty, as are the other typed callbacks below; results are followed through the event
     * names that onEvent records.
     */
    @Override
    public void initCallback(FYCombineResponse response) {
    }

    @Override
    public void loginCallback(FYCombineResponse response) {
    }

    @Override
    public void logoutCallback(FYCombineResponse response) {
    }

    @Override
    public void payCallback(FYCombineResponse response) {
    }

    @Override
    public void exitGameCallback(FYCombineResponse response) {
    }

    @Override
    public void pausePageCallback(FYCombineResponse response) {
    }

    @Override
    public void realNameCallback(FYCombineResponse response) {
    }

    @Override
    public void queryLocalProductsCallback(FYCombineResponse response) {
    }

    @Override
    public void bindCallback(FYCombineResponse response) {
    }
}
