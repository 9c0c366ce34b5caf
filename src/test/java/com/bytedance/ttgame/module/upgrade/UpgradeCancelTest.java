/*
 * Runs two upgrade checks on the same game and clicks the dialog's cancel button each time. The
 * first release's minimum version is already met by the app, and the second release's minimum
 * equals the release itself. The same UpgradeWaiter and activity serve both checks, so the second
 * part only runs if cancelling the first dialog left the activity open.
 */
package com.bytedance.ttgame.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.module.upgrade.impl.R;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.server.SdkServer;
import com.elderex.nvwa.server.UpgradePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeCancelTest {
    @Test
    public void cancellingAForcedUpgradeClosesTheGameButNotAnOptionalOne() throws Exception {
        SdkServer.start();
        try {
            UpgradeWaiter game = new UpgradeWaiter();
            // Optional: the app is not below the release's minimum version.
            UpgradePaths.release("2.0.0", "", 2);
            assertTrue(game.tryForceUpgrade(15));
            assertFalse(game.result.forceUpdate);
            assertTrue(AppStart.idleUntil(() -> UpgradeWaiter.shown() != null, 5));
            assertEquals(game.activity.getString(R.string.gsdk_upgrade_cancel), UpgradeWaiter.text(UpgradeWaiter.shown(), R.id.btn_cancel));
            UpgradeWaiter.shown().findViewById(R.id.btn_cancel).performClick();
            assertFalse(game.activity.isFinishing());

            // The minimum is now the release version itself, so the check answers forceUpdate
            // true. The cancel button's text becomes the exit string.
            UpgradePaths.release("2.0.0", "2.0.0", 2);
            assertTrue(game.tryForceUpgrade(15));
            assertTrue(game.result.forceUpdate);
            assertTrue(AppStart.idleUntil(() -> UpgradeWaiter.shown() != null, 5));
            assertEquals(game.activity.getString(R.string.gsdk_upgrade_exit), UpgradeWaiter.text(UpgradeWaiter.shown(), R.id.btn_cancel));
            UpgradeWaiter.shown().findViewById(R.id.btn_cancel).performClick();
            // Only in the forced case does cancelling finish the game's activity.
            assertTrue(game.activity.isFinishing());
        } finally {
            // Stopped in finally, so the server stops even when an assertion fails.
            SdkServer.stop();
        }
    }
}
