/*
 * Opens a page on a host outside the GSDK server URL and checks that its close call is answered
 * with code -1.
 */
package com.bytedance.ttgame.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.elderex.nvwa.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewUnsafePageTest {
    @Test
    public void aCallFromAPageOffTheSafeHostsIsRefused() throws Exception {
        SdkServer.start();
        try {
            WebPageDriver web = WebPageDriver.open("https://gamesvc.example.evil.test/bridge.html");
            assertEquals(-1, web.call("close", new JSONObject()).getInt("code"));
            // A code alone is not enough: the activity must also still be running after the
            // refused close.
            assertFalse(web.page.isFinishing());
        } finally {
            SdkServer.stop();
        }
    }
}
