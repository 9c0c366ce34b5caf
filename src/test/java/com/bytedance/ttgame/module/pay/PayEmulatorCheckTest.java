/*
 * Checks that a pay call sends its emulator check events before the order event. After init and
 * sign-in against the local server, the pay is expected to fail. The test then polls the server's
 * received events until mgame_create_order shows up or 15 seconds pass. It finally asserts that
 * the call, result and order events arrive in that order.
 */
package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PayEmulatorCheckTest {
    /**
     * The cloud config does not pass emulator payment, so the pay checks for an emulator before it
     * creates the order: the check's call and result events reach the log server, then the order.
     */
    @Test
    public void thePayChecksForAnEmulatorBeforeTheOrder() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            PayWaiter.init();
            String openId = PayWaiter.signIn(server);
            PayWaiter pay = new PayWaiter();
            RocketCn.getInstance().pay(PayWaiter.activity(), PayWaiter.product(openId), pay);
            pay.await(15);
            assertNotNull(pay.failure);
            // Events may still be arriving after the pay answers, so the loop idles the main
            // looper for 100 ms to run posted work and sleeps 50 ms between checks.
            long deadline = System.currentTimeMillis() + 15_000;
            while (!server.receivedEvents().contains("mgame_create_order") && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            String events = server.receivedEvents().toString();
            // indexOf gives -1 for an absent event. call >= 0 proves the call event is there, and
            // each later index being greater proves both presence and order; the full event list
            // is the failure message.
            int call = server.receivedEvents().indexOf("mgame_simulator_call");
            int result = server.receivedEvents().indexOf("mgame_simulator_result");
            int order = server.receivedEvents().indexOf("mgame_create_order");
            assertTrue(events, call >= 0 && result > call && order > result);
        } finally {
            SdkServer.stop();
        }
    }
}
