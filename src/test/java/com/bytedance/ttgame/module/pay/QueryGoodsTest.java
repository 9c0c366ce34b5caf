/*
 * Checks that queryGoods, once a player is signed in, answers success with code 0 and a goods list
 * of exactly one product, "gem_60". The test inits the SDK and signs in against a started
 * SdkServer. It then passes a callback that stores the answer in a two-slot array and polls the
 * main looper until either slot is filled or 15 seconds pass.
 */
package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QueryGoodsTest {
    /** The signed-in player's goods come back from the server's (v3, encoded) goods list. */
    @Test
    public void theGoodsListComesBack() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            PayWaiter.init();
            PayWaiter.signIn(server);
            // Slot 0 holds a success and slot 1 a failure. An array lets the anonymous callback
            // write results the test method can read.
            final RocketGoods[] answer = new RocketGoods[2];
            RocketCn.getInstance().queryGoods(RuntimeEnvironment.getApplication(), new QueryGoodsParams(),
                    new IPayCallback<RocketGoods>() {
                        @Override
                        public void onSuccess(RocketGoods result) {
                            answer[0] = result;
                        }

                        @Override
                        public void onFailed(RocketGoods result) {
                            answer[1] = result;
                        }
                    });
            // Polls the same way as PayWaiter.await, but with its own 15-second limit, because
            // this callback is not a PayWaiter.
            long deadline = System.currentTimeMillis() + 15000;
            while (answer[0] == null && answer[1] == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            // Passes only when no failure arrived. If one did, the failure's gsdkError text
            // becomes the assertion message.
            assertNull(answer[1] == null ? null : String.valueOf(answer[1].gsdkError), answer[1]);
            assertNotNull(answer[0]);
            assertEquals(0, answer[0].gsdkError.getCode());
            assertNotNull(answer[0].rocketGoods);
            assertEquals(1, answer[0].rocketGoods.goods.size());
            assertEquals("gem_60", answer[0].rocketGoods.goods.get(0).productId);
        } finally {
            SdkServer.stop();
        }
    }
}
