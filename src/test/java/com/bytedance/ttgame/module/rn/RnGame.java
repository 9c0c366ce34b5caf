package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bytedance.react.framework.core.BRNWindowManager;
import com.elderex.nvwa.GameSide;
import com.facebook.react.bridge.CatalystInstance;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The game's side for the React Native tests: init, and the page URLs of the built-in bundle. */
final class RnGame {
    static final String PAGE_URL = "snssdk10001://rnpage?rctModule=gumiho_demo&rctModuleName=GumihoDemo&rctModuleParams=%7B%7D";
    static final String WINDOW_URL = "snssdk10001://rnpage?rctModule=gumiho_demo&rctModuleName=GumihoDemo&rctModuleParams=%7B%22window%22%3A1%7D";

    private RnGame() {
    }

    /**
     * The game's main activity, started as the device does (the launcher, then the activity it
     * leads to): pages and windows open over it, and React Native's boot task waits for it.
     */
    static Activity gameActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** With the game's activity on top, inits the SDK as the game does; waits for its answer and React Native's boot task. */
    static GameSide init() throws Exception {
        gameActivity();
        GameSide game = new GameSide();
        game.call("requestSDKInit", "{}");
        assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
        awaitRnInit();
        return game;
    }

    static void awaitRnInit() throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!RNBaseServiceModule.getInstance().isInitFinished() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        if (!RNBaseServiceModule.getInstance().isInitFinished()) {
            throw new AssertionError("React Native did not init");
        }
    }

    static String openParams(String url, String inGameId) throws Exception {
        return new JSONObject().put("url", url).put("inGameId", inGameId).put("params", "{}").toString();
    }

    /** The JS side of an open window. */
    static CatalystInstance js(String windowId) {
        return BRNWindowManager.getReactContext(windowId).getCatalystInstance();
    }
}
