/*
 * Starts TransparentActivity with the share bundle a web page hands over, with platform all, so a
 * dialog is shown. Clicking its first entry shares. The activity then finishes with result code 2
 * and a result bundle whose code is 0. Douyin is installed and the SDK is inited first.
 */
package com.bytedance.ttgame.module.share.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ug.sdk.share.impl.ui.panel.c;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TransparentActivityPanelTest {
    @Test
    public void aWebShareWithThePanelEndsWithTheSharesResult() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            DouyinDevice.install();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));

            // what WebShareBridgeModule hands over from the web view process
            Bundle params = new Bundle();
            params.putString("platform", "all");
            params.putString("share_type", "2");
            params.putString("image", "/data/local/tmp/poster.png");
            // The bundle travels as the params extra; share_type and every other value in it are
            // strings here.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class).putExtra("params", params);
            TransparentActivity host = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();

            c panel = null;
            // The dialog appears asynchronously, so the looper is idled and the latest dialog is
            // polled for up to 10 seconds.
            long deadline = System.currentTimeMillis() + 10_000;
            while (panel == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                panel = (c) ShadowDialog.getLatestDialog();
                Thread.sleep(20);
            }
            assertTrue(panel.isShowing());
            panel.item(0).performClick();
            // Finishing follows the share's answer, so a second poll with a fresh 10-second
            // deadline waits for it.
            deadline = System.currentTimeMillis() + 10_000;
            while (!host.isFinishing() && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }

            assertTrue(host.isFinishing());
            assertEquals(2, Shadows.shadowOf(host).getResultCode());
            // The result values are strings, so the code is compared as the text 0.
            Bundle result = Shadows.shadowOf(host).getResultIntent().getBundleExtra("result");
            assertEquals("0", result.getString("code"));
            assertEquals("success", result.getString("error_message"));
        } finally {
            SdkServer.stop();
        }
    }
}
