/*
 * Checks a paid order. The channel platform's static payAnswer is set to 0 before the pay, so the
 * bill answers paid. The game must then get a success with code 0, the product id and a non-empty
 * order id.
 */
package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.server.SdkServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayPaidTest {
    @Test
    public void aPaidBillAnswersTheGameWithTheServersOrder() throws Exception {
        SdkServer server = SdkServer.start();
        MiCommplatform.payAnswer = 0;
        try {
            PayWaiter.init();
            String openId = PayWaiter.signIn(server);
            PayWaiter pay = new PayWaiter();
            RocketCn.getInstance().pay(PayWaiter.activity(), PayWaiter.product(openId), pay);
            pay.await(15);
            // On failure, the message shows the SDK error's text, so the cause is visible rather
            // than a bare null check.
            assertNull(pay.failure == null ? null : pay.failure.gsdkError.toString(), pay.failure);
            assertNotNull(pay.success);
            assertEquals(0, pay.success.gsdkError.getCode());
            assertEquals("gem_60", pay.success.getGameProductId());
            assertFalse(pay.success.getGameOrderId().isEmpty());
        } finally {
            // payAnswer is static and was set before the try, so it is set back to -18004 here for
            // later tests, whatever this test's result.
            MiCommplatform.payAnswer = -18004;
            SdkServer.stop();
        }
    }
}
