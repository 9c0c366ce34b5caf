package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayGatesTest {
    /**
     * One pay in flight: a second pay before the first answers gets no answer. The 1 s throttle:
     * a pay right after the first answered, within its second, gets none either. Past the second a
     * pay goes through, and the stand-in's bill answers not paid (cancelled).
     */
    @Test
    public void aPayInFlightOrWithinTheSecondIsDropped() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            PayWaiter.init();
            String openId = PayWaiter.signIn(server);
            Activity activity = PayWaiter.activity();

            long start = System.currentTimeMillis();
            PayWaiter first = new PayWaiter();
            PayWaiter inFlight = new PayWaiter();
            RocketCn.getInstance().pay(activity, PayWaiter.product(openId), first);
            RocketCn.getInstance().pay(activity, PayWaiter.product(openId), inFlight);
            first.await(15);
            assertNotNull(first.failure);
            assertEquals(-390009, first.failure.gsdkError.getCode());
            assertEquals(0, inFlight.answers);

            PayWaiter throttled = new PayWaiter();
            if (System.currentTimeMillis() - start < 900) {
                // Only while the first pay's second still runs; a slower machine checks the rest.
                RocketCn.getInstance().pay(activity, PayWaiter.product(openId), throttled);
                throttled.await(1);
                assertEquals(0, throttled.answers);
            }

            Thread.sleep(Math.max(0, 1100 - (System.currentTimeMillis() - start)));
            PayWaiter later = new PayWaiter();
            RocketCn.getInstance().pay(activity, PayWaiter.product(openId), later);
            later.await(15);
            assertEquals(1, later.answers);
            assertEquals(0, inFlight.answers + throttled.answers);
        } finally {
            SdkServer.stop();
        }
    }
}
