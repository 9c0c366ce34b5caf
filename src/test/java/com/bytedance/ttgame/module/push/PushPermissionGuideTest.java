/*
 * Checks that on a first launch with the app's notifications off, the guide dialog appears after
 * init. The test then confirms that its confirm button starts the app's notification settings and
 * dismisses the dialog. The application class turns notifications off before the app starts. The
 * test starts the SdkServer, sets up the main activity, inits, and runs the main looper before
 * looking for the dialog.
 */
package com.bytedance.ttgame.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elderex.nvwa.AgreedApplication;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.InitWaiter;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = PushPermissionGuideTest.NotificationsOff.class)
public class PushPermissionGuideTest {
    /** The app's first launch on a device where its notifications are turned off. */
    public static class NotificationsOff extends AgreedApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // Notifications must be off before the app attaches, or the first-run check would find
            // them on.
            shadowOf((NotificationManager) base.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
            super.attachBaseContext(base);
        }
    }

    /**
     * On the first run with notifications off, the guide opens over the main activity once the
     * SDK is initialized; its confirm button opens the app's notification settings and closes it.
     */
    @Test
    public void theGuideOpensOnFirstRunWithNotificationsOff() throws Exception {
        SdkServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(GameMainActivity.class).setup();
            InitWaiter waiter = new InitWaiter();
            RocketCn.getInstance().init(app, waiter);
            waiter.await(30);
            assertNotNull(waiter.result);
            // The guide appears only after the work init posted to the main thread has run.
            ShadowLooper.idleMainLooper();

            // The latest dialog is expected to be the guide. The cast fails the test if it is a
            // different kind of dialog.
            AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
            assertNotNull(guide);
            // Empties the queue of started activities, so the next intent read after the click is
            // the one the button started.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // what init opened
            }
            // Clicking confirm must start the notification settings screen for this package and
            // close the dialog.
            guide.findViewById(R.id.btn_confirm).performClick();
            Intent settings = shadowOf(app).getNextStartedActivity();
            assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
            assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
            assertFalse(guide.isShowing());
        } finally {
            SdkServer.stop();
        }
    }
}
