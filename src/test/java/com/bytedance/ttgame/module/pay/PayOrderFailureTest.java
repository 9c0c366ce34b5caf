/*
 * Checks how a pay is answered when the server refuses to create the order. The access token is
 * set to one the server does not know. The unique id and the latest user info both name open_9, so
 * the pay reaches the server as that player. The game must then get -397000, with the server's -1
 * kept as the extra code.
 */
package com.bytedance.ttgame.module.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bytedance.ttgame.channel.account.LatestLoginInfoManager;
import com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayOrderFailureTest {
    /** The server refuses the order (code -1, a token it does not know): the game gets -397000 with -1 kept. */
    @Test
    public void aRefusedOrderIsMappedAsTheCodeMapsIt() throws Exception {
        SdkServer.start();
        try {
            PayWaiter.init();
            ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setAccessToken("stale_token");
            GameSdkConfig.setUniqueId("open_9");
            LatestUserInfo user = new LatestUserInfo();
            user.sdkOpenId = "open_9";
            // The latest user's open id matches the unique id and the product's open id, so all
            // three name the same player.
            LatestLoginInfoManager.setLatestUserInfo(user);

            PayWaiter pay = new PayWaiter();
            RocketCn.getInstance().pay(PayWaiter.activity(), PayWaiter.product("open_9"), pay);
            pay.await(15);
            assertNotNull(pay.failure);
            assertEquals(-397000, pay.failure.gsdkError.getCode());
            // The server's own code survives as the extra error code beside the mapped one.
            assertEquals(-1, pay.failure.gsdkError.getExtraErrorCode());
        } finally {
            SdkServer.stop();
        }
    }
}
