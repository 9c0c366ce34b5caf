package com.elderex.nvwa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


/**
 * The start command (README): starts the app under Robolectric from its manifest, the Application
 * and then the launcher, and prints what happens. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + " attached");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        say("launcher " + launcher.getClass().getName() + " created");

        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        say(next == null ? "launcher started nothing" : "launcher started " + next.getComponent().getClassName());
        say("launcher " + (launcher.isFinishing() ? "finished" : "still showing"));
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
