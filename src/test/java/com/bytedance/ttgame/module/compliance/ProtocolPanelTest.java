/*
 * Checks the protocol features once RocketCn is initialised against the local server.
 * openProtocolPanel shows a dialog whose two radio buttons carry the two protocol titles.
 * protocolAddress returns the user agreement and privacy policy URLs served by the server.
 * checkProtocolVersion reports a new version once after the updateProtocolTag preference is set.
 */
package com.bytedance.ttgame.module.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.RadioButton;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;
import com.bytedance.ttgame.module.compliance.impl.protocol.R;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.InitWaiter;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The protocol panel shows both protocols; the addresses come from the cloud config; a new version is told once. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolPanelTest {
    @Test
    public void thePanelTheAddressesAndTheVersionFlag() throws Exception {
        SdkServer.start();
        try {
            Activity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            assertEquals(0, new InitWaiter() {{
                RocketCn.getInstance().init(game.getApplication(), this);
            }}.await(30).result.code);

            RocketCn.getInstance().openProtocolPanel(game);
            // Draining the main looper first lets any posted show run before the latest dialog is
            // read.
            ShadowLooper.idleMainLooper();
            Dialog panel = ShadowDialog.getLatestDialog();
            assertTrue(panel.isShowing());
            assertEquals("用户协议", ((RadioButton) panel.findViewById(R.id.rb_one)).getText().toString());
            assertEquals("隐私政策", ((RadioButton) panel.findViewById(R.id.rb_two)).getText().toString());

            List<ProtocolAddressData> addresses = new ArrayList<>();
            // onFailed does nothing, so a failure leaves the list empty; the wait below then runs
            // out its 10 seconds before get(0) throws.
            RocketCn.getInstance().protocolAddress(game, new ICallback<ProtocolAddressData>() {
                @Override
                public void onSuccess(ProtocolAddressData data) {
                    addresses.add(data);
                }

                @Override
                public void onFailed(ProtocolAddressData data) {
                }
            });
            long deadline = System.currentTimeMillis() + 10_000;
            while (addresses.isEmpty() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // Only the path endings are checked, so the host part can follow whatever address and
            // port the local server uses.
            assertTrue(addresses.get(0).userAgreementUrl.endsWith("/agreement/user_20240101"));
            assertTrue(addresses.get(0).privacyPolicy.endsWith("/agreement/privacy_20240101"));

            // commit() writes synchronously, so the flag is stored before the first check reads
            // it.
            game.getSharedPreferences("gsdk", Context.MODE_PRIVATE).edit().putBoolean("updateProtocolTag", true).commit();
            assertTrue(RocketCn.getInstance().checkProtocolVersion());
            // The first check answers true and uses up the flag, so a second call right after
            // answers false.
            assertFalse(RocketCn.getInstance().checkProtocolVersion());
        } finally {
            SdkServer.stop();
        }
    }
}
