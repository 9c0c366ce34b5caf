/*
 * Drives one session against the local SDK server: login, logout, account switch and user center,
 * each observed through CombineGame's recorded events and answers.
 */
package com.brivania.combine;

import static org.junit.Assert.assertEquals;

import com.brivania.combine.model.FYCombineUserCenterInfo;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombineAccountTest {
    /** Logout answers status 0; switching account and the user center both sign in again. */
    @Test
    public void logoutSwitchAndUserCenter() throws Exception {
        SdkServer.start();
        try {
            CombineGame game = CombineGame.init();
            FYCombine.getInstance().login();
            // The wait counts are cumulative because the event list is never cleared; login is
            // event 1, the switch waits for event 2 and the user center for event 3.
            game.await("FYCombineLoginCallback", 1);

            FYCombine.getInstance().logout();
            game.await("FYCombineLogoutCallback");
            assertEquals(0, game.answers.get("logout").getStatus());

            FYCombine.getInstance().switchAccount();
            game.await("FYCombineLoginCallback", 2);
            assertEquals(2, game.count("FYCombineLoginCallback"));

            FYCombine.getInstance().userCenter(new FYCombineUserCenterInfo());
            game.await("FYCombineLoginCallback", 3);
            assertEquals(3, game.count("FYCombineLoginCallback"));
            // answers keeps only the latest login response, so this checks the user-center
            // sign-in.
            assertEquals(0, game.answers.get("login").getStatus());
        } finally {
            // The server is stopped in finally, so a failing assertion does not leave it running
            // for the next test.
            SdkServer.stop();
        }
    }
}
