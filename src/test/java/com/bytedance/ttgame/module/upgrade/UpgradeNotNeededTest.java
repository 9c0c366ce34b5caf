/*
 * Withdraws the release on the server, then checks that the upgrade check fails with a fixed error
 * code, gives no result and shows no dialog.
 */
package com.bytedance.ttgame.module.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.server.SdkServer;
import com.elderex.nvwa.server.UpgradePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeNotNeededTest {
    @Test
    public void withoutANewerReleaseTheGameIsToldNoUpgradeIsNeededAndNoDialogShows() throws Exception {
        SdkServer.start();
        try {
            // Done before the UpgradeWaiter inits the SDK, so no release is on offer from the
            // start.
            UpgradePaths.withdraw();
            UpgradeWaiter game = new UpgradeWaiter();
            assertTrue(game.tryForceUpgrade(15));
            assertNull(game.result);
            assertEquals(-380002, game.error.getCode());
            assertNull(UpgradeWaiter.shown());
        } finally {
            SdkServer.stop();
        }
    }
}
