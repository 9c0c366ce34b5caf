/*
 * Opens the bridge page served by the local SdkServer under the GSDK server URL. It sets portrait
 * through view.setOrientation and checks the activity's requested orientation, then sends close
 * and checks that the activity finishes. Both bridge answers are expected with code 1.
 */
package com.bytedance.ttgame.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewPageTest {
    @Test
    public void aPageOfTheSdkServerActsOnItsPageThroughTheBridgeAndClosesIt() throws Exception {
        SdkServer.start();
        try {
            WebPageDriver web = WebPageDriver.open(ChannelConstants.GSDK_SERVER_URL + "gsdk/web/bridge.html");
            JSONObject answer = web.call("view.setOrientation", new JSONObject().put("orientation", "portrait"));
            assertEquals(1, answer.getInt("code"));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, web.page.getRequestedOrientation());
            // The page is still open at this point, so the finishing state seen after close can
            // only come from that call.
            assertFalse(web.page.isFinishing());

            assertEquals(1, web.call("close", new JSONObject()).getInt("code"));
            assertTrue(web.page.isFinishing());
        } finally {
            SdkServer.stop();
        }
    }
}
