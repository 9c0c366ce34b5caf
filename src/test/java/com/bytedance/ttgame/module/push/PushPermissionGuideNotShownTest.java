/*
 * Checks that on a later launch, with the app's notifications turned off, the SDK opens no dialog
 * once init has finished and the main looper has run. The application class prepares the device
 * and the cached state before the app starts.
 */
package com.bytedance.ttgame.module.push;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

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
@Config(application = PushPermissionGuideNotShownTest.LaterRunNotificationsOff.class)
public class PushPermissionGuideNotShownTest {
    /** A later launch (the first one is over) on a device where the app's notifications are off. */
    public static class LaterRunNotificationsOff extends AgreedApplication {
        @Override
        protected void attachBaseContext(Context base) {
            // Notifications are turned off before the base context is attached, so the SDK sees
            // them off from its very start.
            shadowOf((NotificationManager) base.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
            // Written before super.attachBaseContext so the values are already cached when the app
            // starts. This is the only setup that differs from the guide-shown test.
            base.getSharedPreferences("gsdk_cache_tt_game", Context.MODE_PRIVATE).edit()
                    .putBoolean("FirstRun", false).putInt("IsShowToast", 1).commit();
            super.attachBaseContext(base);
        }
    }

    /** After the first run the guide does not open again, though notifications are still off. */
    @Test
    public void theGuideStaysClosedAfterTheFirstRun() throws Exception {
        SdkServer.start();
        try {
            // As in the guide-shown test, the main activity is up before init, so a dialog would
            // have an activity to appear over.
            Robolectric.buildActivity(GameMainActivity.class).setup();
            InitWaiter waiter = new InitWaiter();
            RocketCn.getInstance().init(RuntimeEnvironment.getApplication(), waiter);
            waiter.await(30);
            assertNotNull(waiter.result);
            // Runs the work init posted to the main thread. Without this the check below could
            // pass only because the guide was not yet due.
            ShadowLooper.idleMainLooper();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            SdkServer.stop();
        }
    }
}
