/*
 * Checks isLocalSharkBlock, which says whether an order string is held back. The unique id is set
 * to open_7, and the device id is read from the main internal service. Only an order whose exts
 * carry both of those is let through. A wrong device, a wrong or empty open id, an order without
 * exts and an empty string are all blocked.
 */
package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalOrderCheckTest {
    /** An order goes to the channel only when its device id and open id are this device's and player's. */
    @Test
    public void anOrderForAnotherDeviceOrPlayerIsBlocked() throws Exception {
        SdkServer.start();
        try {
            PayWaiter.init();
            // The unique id set here is the open id that an order's sdk_open_id is compared with.
            GameSdkConfig.setUniqueId("open_7");
            String did = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
            PayService pay = (PayService) ModuleManager.INSTANCE.getService(IPayService.class);

            assertFalse(pay.isLocalSharkBlock(order("open_7", did)));
            assertTrue(pay.isLocalSharkBlock(order("open_7", "another_device")));
            assertTrue(pay.isLocalSharkBlock(order("open_8", did)));
            assertTrue(pay.isLocalSharkBlock(order("", did)));
            assertTrue(pay.isLocalSharkBlock("{\"out_order_no\":\"1\"}"));
            assertTrue(pay.isLocalSharkBlock(""));
        } finally {
            SdkServer.stop();
        }
    }

    private static String order(String openId, String deviceId) throws Exception {
        // exts is put into the order as a JSON string, not as a nested object, so the ids sit
        // inside a string field of the order.
        JSONObject exts = new JSONObject().put("sdk_open_id", openId).put("device_id", deviceId);
        return new JSONObject().put("out_order_no", "1").put("total_amount", 600).put("exts", exts.toString()).toString();
    }
}
