/*
 * Drives an invite deep link through the router from a plain activity. It checks that the
 * invitation code, the host's open id and the host's role id are stored where InvitationConfig and
 * the IRUService read them. React Native init comes first, and the SDK server runs for the whole
 * test.
 */
package com.bytedance.ttgame.module.rn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.rn.api.IRUService;
import com.bytedance.ttgame.rn.market.InvitationConfig;
import com.bytedance.ttgame.sdk.module.utils.AesCbcUtils;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RnInviteDeepLinkTest {
    @Test
    public void anInviteDeepLinkGivesTheCodeAndTheHost() throws Exception {
        SdkServer.start();
        try {
            RnGame.init();
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            // The open id goes into the link encrypted with AesCbcUtils, yet the service must give
            // back the plain value, so the link's handling must decrypt it on the way in; the
            // server id is sent but never checked.
            String link = new Uri.Builder().scheme("snssdk10001").authority("bt.InviteBind").path("/InviteBind")
                    .appendQueryParameter("invitation_code", "GUMI2026")
                    .appendQueryParameter("host_gsdk_open_id", AesCbcUtils.encrypt("host-open-id"))
                    .appendQueryParameter("host_role_id", "2002")
                    .appendQueryParameter("host_server_id", "2")
                    .build().toString();
            com.bytedance.router.j.a(game, link).a();

            assertEquals("GUMI2026", InvitationConfig.getInvitationCode());
            IRUService ru = ModuleManager.INSTANCE.getService(IRUService.class);
            assertEquals("host-open-id", ru.getHostGsdkOpenId());
            assertEquals("2002", ru.getHostRoleId());
        } finally {
            SdkServer.stop();
        }
    }
}
