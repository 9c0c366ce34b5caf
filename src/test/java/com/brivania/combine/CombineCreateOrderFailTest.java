package com.brivania.combine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivania.combine.model.FYCombineResponse;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombineCreateOrderFailTest {
    /**
     * When the server makes no order (no signed-in player, a bad amount, no server at all) the
     * channel pay never starts: the game gets status 11004 with the reason, through a "doPay" event.
     */
    @Test
    public void failedOrderAnswersWithoutPaying() throws Exception {
        CombineGame game;
        SdkServer.start();
        try {
            game = CombineGame.init();
            FYCombine.getInstance().pay(CombineGame.payInfo("600"));
            game.await("doPay", 1);
            FYCombineResponse noLogin = game.answers.remove("pay");
            assertEquals(11004, noLogin.getStatus());
            assertEquals("unknown open_id", noLogin.getMessage());

            FYCombine.getInstance().login();
            game.await("FYCombineLoginCallback");
            FYCombine.getInstance().pay(CombineGame.payInfo("six"));
            game.await("doPay", 2);
            assertEquals(11004, game.answers.remove("pay").getStatus());
        } finally {
            SdkServer.stop();
        }

        FYCombine.getInstance().pay(CombineGame.payInfo("600"));
        game.await("doPay", 3);
        assertEquals(11004, game.answers.get("pay").getStatus());
        assertTrue(game.count("FYCombinePayCallback") == 0);
    }
}
