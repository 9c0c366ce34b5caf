/*
 * Checks that loginNotifyServerOrderInfo resends a stored failed notice for the signed-in player,
 * and removes it only once the server accepts it. A pay adapter with a notice URL on the SDK
 * server is installed, and one failed notice for order-1 is inserted off the main thread. The
 * server's static reNotify switch decides the answer. With reNotify on, the first resend is asked
 * to notice again, so the row stays. With it off, the second resend is accepted, so the row goes.
 */
package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.channel.adapter.ChannelAdapterPay;
import com.bytedance.ttgame.channel.dao.ChannelDbManager;
import com.bytedance.ttgame.channel.dao.NotifyOrderInfoData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.elderex.nvwa.server.PayPaths;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PayNoticeTest {
    /**
     * The resend of paid-order notices (loginNotifyServerOrderInfo), for a channel that names a
     * notice URL (Xiaomi's adapter names none): an order whose notice failed before is sent again;
     * while the server asks to notice it again it stays stored, once the server takes it it is
     * removed.
     */
    @Test
    public void aStoredNoticeIsSentAgainUntilTheServerTakesIt() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            PayWaiter.init();
            String openId = PayWaiter.signIn(server);
            PayService payService = (PayService) ModuleManager.INSTANCE.getService(IPayService.class);
            // The base ChannelAdapterPay is subclassed only to give noticeServerUrl a URL; the
            // server records each noticed order id, which PayPaths.noticed() reads back.
            ChannelAdapterPay adapter = new ChannelAdapterPay() {
                @Override
                public String noticeServerUrl() {
                    return ChannelConstants.GSDK_SERVER_URL + "gsdk/payment/notice/xiaomi";
                }
            };
            adapter.init(RuntimeEnvironment.getApplication(), true, "{}", null);
            payService.setChannelAdapterPay(adapter);
            // Only the open id and order id are set; the same open id is used below to query the
            // stored rows.
            NotifyOrderInfoData failed = new NotifyOrderInfoData();
            failed.sdkOpenId = openId;
            failed.orderId = "order-1";
            offMain(() -> {
                ChannelDbManager.getInstance().getSdkDatabase().requestNotifyOrderDao().insertNotifyOrder(failed);
                return null;
            });

            // reNotify is static server state, which is why the finally block resets it for later
            // tests.
            PayPaths.reNotify = true;
            payService.loginNotifyServerOrderInfo(openId);
            assertTrue(until(() -> PayPaths.noticed().contains("order-1")));
            // Seeing the notice does not show the row was kept, since its removal could come just
            // after; the 300 ms pause lets that happen before the count is checked.
            Thread.sleep(300);
            assertEquals(1, stored(openId).size());

            PayPaths.reNotify = false;
            payService.loginNotifyServerOrderInfo(openId);
            // A frequency of 2 means both resends reached the server; the empty list shows the
            // accepted one removed the row.
            assertTrue(until(() -> Collections.frequency(PayPaths.noticed(), "order-1") == 2 && stored(openId).isEmpty()));
        } finally {
            PayPaths.reNotify = false;
            SdkServer.stop();
        }
    }

    private static List<NotifyOrderInfoData> stored(String openId) throws Exception {
        return offMain(() -> ChannelDbManager.getInstance().getSdkDatabase().requestNotifyOrderDao().getAllFailedNotifyData(openId));
    }

    /** Room refuses the main thread. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Polls for up to 10 seconds, idling the main looper so posted callbacks run. The final call
     * decides the result, so a condition met just at the deadline still counts.
     */
    private static boolean until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return condition.call();
    }
}
