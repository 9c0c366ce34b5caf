/*
 * Makes the server stall upgrade checks and counts the check requests that reach it. This shows
 * that a stalled check is sent again, and that each new tryForceUpgrade call gets a fresh budget
 * of retries.
 */
package com.bytedance.ttgame.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.server.SdkServer;
import com.elderex.nvwa.server.UpgradePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckRetryTest {
    @Test
    public void aTimedOutCheckIsAskedAgainUpToFiveTimesEachTime() throws Exception {
        SdkServer.start();
        try {
            UpgradeWaiter game = new UpgradeWaiter();
            // Five time-outs, then the answer: still within the five retries.
            UpgradePaths.stallChecks(5);
            assertTrue(game.tryForceUpgrade(40));
            assertNull(game.error);
            assertNotNull(game.result);
            // Five stalled requests plus the one that answered: 5 + 1 = 6.
            assertEquals(6, UpgradePaths.checks());
            // Dismissed so this check's dialog is no longer reported as shown when the next check
            // runs.
            UpgradeWaiter.shown().dismiss();

            // A later check has its own five retries.
            UpgradePaths.stallChecks(1);
            assertTrue(game.tryForceUpgrade(15));
            assertNull(game.error);
            assertNotNull(game.result);
            // The count runs across the test: 6 from before, plus one stall and one answer, gives
            // 8.
            assertEquals(8, UpgradePaths.checks());
        } finally {
            SdkServer.stop();
        }
    }
}
