package com.elderex.nvwa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The start command (README): with the server stand-in running, starts the app under Robolectric
 * from its manifest (the Application, the launcher, then the main activity it leads to), calls the
 * SDK's init as the game does, and prints what happens. Not a test: surefire runs it only when
 * named. -Dstart.log=true also prints the SDK's own log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        SdkServer.start();
        try {
            run();
        } finally {
            SdkServer.stop();
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + " attached");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        say("launcher " + launcher.getClass().getName() + " created");

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            say("launcher started nothing");
            return;
        }
        say("launcher started " + next.getComponent().getClassName() + " and " + (launcher.isFinishing() ? "finished" : "stays"));
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        say("main activity " + main.getClass().getName() + " created");

        final AtomicReference<String> outcome = new AtomicReference<>();
        RocketCn.getInstance().init(app, new InitCallback() {
            @Override
            public void onSuccess(InitResult result) {
                outcome.set("init success: code " + result.code + ", device id " + result.did);
            }

            @Override
            public void onFailed(GSDKError error) {
                outcome.set("init failed: " + error);
            }
        });
        long deadline = System.currentTimeMillis() + 30_000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        say(outcome.get() == null ? "init gave no answer in 30 s" : outcome.get());
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
