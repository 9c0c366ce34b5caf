/*
 * Acts as both the FYCombine callback and the event listener. Event names go into events in
 * arrival order and their latest JSON goes into eventJson. Each typed callback stores its response
 * in answers under a short key, replacing the previous one. await and settle poll these
 * collections while advancing the main looper.
 */
package com.brivania.combine;

import android.app.Activity;

import com.brivania.combine.model.FYCombineInitInfo;
import com.brivania.combine.model.FYCombinePayInfo;
import com.brivania.combine.model.FYCombineResponse;
import com.obdavex.sxd.GameMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The game's side of FYCombine for the tests: records each callback event (name and JSON) and each
 * response the game callback gets, and waits for them while running the main looper.
 */
class CombineGame implements FYCombine.FYCombineCallback, FYCombine.FYCombineEventListener {
    /**
     * Duplicates are kept so count can tally repeats; the copy-on-write list allows count to
     * iterate while a callback appends.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    final Map<String, String> eventJson = new ConcurrentHashMap<>();
    /**
     * There is one slot per callback kind, so tests call remove to tell a new response from an
     * earlier one.
     */
    final Map<String, FYCombineResponse> answers = new ConcurrentHashMap<>();

    /** Starts the game's activity and calls init; waits for the init event. */
    static CombineGame init() throws InterruptedException {
        // setup() takes the activity through create, start and resume before init receives it.
        Activity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        CombineGame side = new CombineGame();
        // The listener is set before init, so the init event itself is recorded.
        FYCombine.getInstance().setEventListener(side);
        FYCombine.getInstance().init(game, new FYCombineInitInfo(), side);
        side.await("FYCombineInitCallback");
        return side;
    }

    static FYCombinePayInfo payInfo(String amount) {
        FYCombinePayInfo info = new FYCombinePayInfo();
        info.setPlayerId("role-1");
        info.setGameOrderId("game-order-1");
        info.setPayAmount(amount);
        info.setGoodsName("60 gems");
        return info;
    }

    /** Waits up to 10 s until the event has come count times in all. */
    void await(String event, int count) throws InterruptedException {
        // On timeout this returns quietly instead of failing; the caller's assertions report a
        // missing event. Each round idles the looper up to 100 ms and then sleeps 20 ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (count(event) < count && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }

    void await(String event) throws InterruptedException {
        await(event, 1);
    }

    /** Runs the main looper for about the given time (for answers that are not expected to come). */
    void settle(long millis) throws InterruptedException {
        // There is no early exit: this always spends the full time, so it can show that nothing
        // arrived.
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(20);
        }
    }

    int count(String event) {
        // This is a linear scan of events; for example, three login events give 3.
        int n = 0;
        for (String e : events) {
            if (e.equals(event)) {
                n++;
            }
        }
        return n;
    }

    private static void idle() {
        // This runs main-looper tasks due within the next 100 ms of looper time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onEvent(String event, String json, String message, String extraMessage) {
        // The JSON is stored before the name is appended, so once await sees the event, its JSON
        // is already readable.
        eventJson.put(event, json);
        events.add(event);
    }

    @Override
    public void initCallback(FYCombineResponse response) {
        answers.put("init", response);
    }

    @Override
    public void loginCallback(FYCombineResponse response) {
        answers.put("login", response);
    }

    @Override
    public void logoutCallback(FYCombineResponse response) {
        answers.put("logout", response);
    }

    @Override
    public void payCallback(FYCombineResponse response) {
        answers.put("pay", response);
    }

    @Override
    public void exitGameCallback(FYCombineResponse response) {
        answers.put("exit", response);
    }

    @Override
    public void pausePageCallback(FYCombineResponse response) {
        answers.put("pause", response);
    }

    @Override
    public void realNameCallback(FYCombineResponse response) {
        answers.put("realName", response);
    }

    @Override
    public void queryLocalProductsCallback(FYCombineResponse response) {
        answers.put("queryLocalProducts", response);
    }

    @Override
    public void bindCallback(FYCombineResponse response) {
        answers.put("bind", response);
    }
}
