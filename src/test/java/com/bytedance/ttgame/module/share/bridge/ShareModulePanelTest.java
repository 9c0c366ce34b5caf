/*
 * With the panel turned on, a share request shows a dialog. Clicking its first entry shares to
 * Douyin, and cancelling a second dialog answers code 10001. Douyin is installed, so its entries
 * are offered.
 */
package com.bytedance.ttgame.module.share.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.ug.sdk.share.impl.ui.panel.c;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareModulePanelTest {
    @Test
    public void thePanelSharesToThePickedChannelAndAnswersACloseAsACancel() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            DouyinDevice.install();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("requestNeedUsePanel", "{\"need\":true}");

            // the panel offers the installed Douyin and Douyin IM; the player picks Douyin
            game.call("requestShareContent", "{\"data\":{\"contentType\":1,\"imagePath\":\"/data/local/tmp/poster.png\"}}");
            // The dialog is built on the main looper, so the looper is idled before the latest
            // dialog is read.
            ShadowLooper.idleMainLooper();
            c panel = (c) ShadowDialog.getLatestDialog();
            assertTrue(panel.isShowing());
            assertEquals("抖音", panel.item(0).getText().toString());
            assertEquals("抖音好友", panel.item(1).getText().toString());
            // A click on the first entry must answer code 0 with channel DOUYIN.
            panel.item(0).performClick();
            JSONObject picked = game.await("requestShareContentResult", 10);
            assertEquals(0, picked.getInt("code"));
            assertEquals("DOUYIN", picked.getString("channel"));

            // the next panel is closed without a pick
            ShadowDialog.reset();
            // requestNeedUsePanel is not sent again, so the second request relies on the panel
            // setting from before; its answer is awaited on its own GameSide.
            GameSide later = new GameSide();
            later.call("requestShareContent", "{\"data\":{\"contentType\":1,\"imagePath\":\"/data/local/tmp/poster.png\"}}");
            ShadowLooper.idleMainLooper();
            c second = (c) ShadowDialog.getLatestDialog();
            second.cancel();
            // Idling after cancel lets the cancel reach the share before its answer is awaited.
            ShadowLooper.idleMainLooper();
            JSONObject canceled = later.await("requestShareContentResult", 10);
            assertEquals(10001, canceled.getInt("code"));
        } finally {
            SdkServer.stop();
        }
    }
}
