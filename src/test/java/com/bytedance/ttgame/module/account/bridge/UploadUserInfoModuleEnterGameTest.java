/*
 * Checks that reporting entry into the game stores the role and server ids in the SDK
 * configuration. After SDK init and a guest login through GameSide, the test sends
 * requestEnterGameUpload with cpUploadInfo and then reads IGameSdkConfigService directly.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UploadUserInfoModuleEnterGameTest {
    @Test
    public void theRoleThatEntersTheGameBecomesTheSdksRole() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("guestLoginDomesticInterface", "{}");
            assertEquals(0, game.await("guestLoginDomesticInterface", 10).getInt("code"));

            // The roleid and serverId values are the ones asserted below; the role and server
            // names are sent but not checked.
            game.call("requestEnterGameUpload",
                    "{\"cpUploadInfo\":{\"roleid\":\"1001\",\"rolename\":\"Player\",\"serverId\":\"7\",\"serverName\":\"Server 7\"}}");
            // No answer event comes back, so instead of awaiting one, the main looper is drained
            // to let queued work that records the role run.
            ShadowLooper.idleMainLooper(); // the report has no answer
            IGameSdkConfigService config = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
            assertEquals("1001", config.getRoleId());
            assertEquals("7", config.getServerId());
        } finally {
            SdkServer.stop();
        }
    }
}
