/*
 * Checks that a pay started after init, with no one signed in, fails with code -399800 and still
 * names product "gem_60". Stopping the server in finally keeps a failed assert from leaving it
 * running for later tests.
 */
package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayWithoutLoginTest {
    @Test
    public void aPayBeforeLoginIsRefusedWithTheLoginCode() throws Exception {
        SdkServer.start();
        try {
            PayWaiter.init();
            PayWaiter pay = new PayWaiter();
            RocketCn.getInstance().pay(PayWaiter.activity(), PayWaiter.product("open_1"), pay);
            // await returns even when no callback came. In that case the assertNotNull below
            // fails.
            pay.await(5);
            assertNotNull(pay.failure);
            assertEquals(-399800, pay.failure.gsdkError.getCode());
            assertEquals("gem_60", pay.failure.getGameProductId());
        } finally {
            SdkServer.stop();
        }
    }
}
