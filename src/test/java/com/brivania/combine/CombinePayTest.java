package com.brivania.combine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brivania.combine.model.FYCombineResponse;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CombinePayTest {
    /**
     * After login the order is made on the combine server and paid through Xiaomi, whose player
     * cancels: the game gets status 11003 (cancel) with the server's order id and its own order id.
     */
    @Test
    public void payMakesTheOrderThenTheChannelAnswersCancelled() throws Exception {
        SdkServer.start();
        try {
            CombineGame game = CombineGame.init();
            FYCombine.getInstance().login();
            game.await("FYCombineLoginCallback");

            FYCombine.getInstance().pay(CombineGame.payInfo("650"));
            game.await("FYCombinePayCallback");
            FYCombineResponse pay = game.answers.get("pay");
            assertEquals(11003, pay.getStatus());
            assertFalse(((String) pay.getDataValue("order_id")).isEmpty());
            assertEquals("game-order-1", pay.getDataValue("game_order_id"));
            assertEquals("game-order-1", pay.getDataValue("cp_order_id"));
            assertEquals(0, game.count("doPay"));
        } finally {
            SdkServer.stop();
        }
    }
}
