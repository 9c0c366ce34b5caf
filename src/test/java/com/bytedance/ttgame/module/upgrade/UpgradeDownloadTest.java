/*
 * Walks a confirmed upgrade through its chain of dialogs: the upgrade offer, the mobile-network
 * reminder, the download that ends in a finish button, and the install intent. Each step waits
 * with AppStart.idleUntil, because a dialog appears only after the main looper has run. The file's
 * path and size tie the success text to the package the server sends.
 */
package com.bytedance.ttgame.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.bytedance.ttgame.module.upgrade.impl.R;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpgradeDownloadTest {
    @Test
    public void aConfirmedUpgradeDownloadsThePackageAndOffersItsInstall() throws Exception {
        SdkServer.start();
        try {
            UpgradeWaiter game = new UpgradeWaiter();
            assertTrue(game.tryForceUpgrade(15));
            assertEquals("2.0.0", game.result.version);
            assertTrue(AppStart.idleUntil(() -> UpgradeWaiter.shown() != null, 5));
            UpgradeWaiter.shown().findViewById(R.id.btn_confirm).performClick();

            // Robolectric's network is mobile data: the reminder asks first.
            assertTrue(AppStart.idleUntil(() -> UpgradeWaiter.shown() != null, 5));
            assertEquals(game.activity.getString(R.string.gsdk_upgrade_mobile_network), UpgradeWaiter.text(UpgradeWaiter.shown(), R.id.tv_tip));
            UpgradeWaiter.shown().findViewById(R.id.btn_confirm).performClick();

            // Waits up to 20 seconds, because the download runs before the finish button appears.
            // Checking for the button tells this dialog apart from the reminder that was the
            // latest one shown before.
            assertTrue(AppStart.idleUntil(() -> UpgradeWaiter.shown() != null
                    && UpgradeWaiter.shown().findViewById(R.id.btn_finish_upgrade) != null, 20));
            Dialog finish = UpgradeWaiter.shown();
            assertEquals(game.activity.getString(R.string.gsdk_upgrade_download_success), UpgradeWaiter.text(finish, R.id.tv_status));
            // The package is expected under the app's external files folder, with the release
            // version 2.0.0 in its name.
            File apk = new File(game.activity.getExternalFilesDir(null), "upgrade/upgrade_2.0.0.apk");
            // 300 * 1024 = 307200 bytes.
            assertEquals(300 * 1024, apk.length());

            finish.findViewById(R.id.btn_finish_upgrade).performClick();
            // Robolectric records started activities instead of launching them, so the install
            // intent is read back from the activity's shadow.
            Intent install = Shadows.shadowOf(game.activity).getNextStartedActivity();
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            SdkServer.stop();
        }
    }
}
