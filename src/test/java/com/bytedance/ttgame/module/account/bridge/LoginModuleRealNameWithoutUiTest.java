/*
 * Checks real-name verification without UI after a guest login. An empty name gives 1003. A number
 * whose last character differs from the one that passes also gives 1003, and requestIsVerified
 * stays false. The right name and number give 0, and requestIsVerified turns true. The answer
 * comes under the same name as the call.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleRealNameWithoutUiTest {
    /**
     * Used both to make the call and to await its answer.
     */
    private static final String CALL = "requestRealNameAuthWithoutUI";

    @Test
    public void anEmptyNameOrAWrongIdNumberIsRefusedAndARightOneVerifies() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("guestLoginDomesticInterface", "{}");
            assertEquals(0, game.await("guestLoginDomesticInterface", 10).getInt("code"));

            GameSide emptyName = new GameSide();
            emptyName.call(CALL, "{\"name\":\"\",\"idCardNum\":\"110101199003077774\"}");
            // Even the number that passes later is refused when the name is empty.
            assertEquals(1003, emptyName.await(CALL, 10).getInt("code"));

            // The last character does not match the check of the first 17.
            GameSide wrongNumber = new GameSide();
            wrongNumber.call(CALL, "{\"name\":\"张三\",\"idCardNum\":\"110101199003077777\"}");
            // The two numbers differ only in their last character, and this one gives 1003 as
            // well.
            assertEquals(1003, wrongNumber.await(CALL, 10).getInt("code"));
            // A refused check leaves the user unverified.
            assertFalse(game.call("requestIsVerified", "{}").getBoolean("data"));

            GameSide right = new GameSide();
            right.call(CALL, "{\"name\":\"张三\",\"idCardNum\":\"110101199003077774\"}");
            assertEquals(0, right.await(CALL, 10).getInt("code"));
            // Verification is read through the first GameSide, while the checks were made from
            // others.
            assertTrue(game.call("requestIsVerified", "{}").getBoolean("data"));
        } finally {
            SdkServer.stop();
        }
    }
}
