/*
 * Checks QR code login after a guest login. Each scan request gets two scanQRCodeLoginResult
 * answers, collected with awaitAll. A token is confirmed with status 1 and then status 2. An empty
 * token also gets two answers, the second of which is the server's refusal with -103001 and
 * extraErrorCode 1002. Each scan is made from a new GameSide.
 */
package com.bytedance.ttgame.module.account.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginModuleQrCodeLoginTest {
    @Test
    public void aScannedCodeIsConfirmedByTheLoginServerAndAnEmptyOneIsRefused() throws Exception {
        SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            game.call("guestLoginDomesticInterface", "{}");
            assertEquals(0, game.await("guestLoginDomesticInterface", 10).getInt("code"));

            GameSide scan = new GameSide();
            scan.call("requestScanQRCodeLogin", "{\"token\":\"qr-7f3a9c\"}");
            // Waits for two answers of the same name and gives them back in the order they
            // arrived.
            List<JSONObject> statuses = scan.awaitAll("scanQRCodeLoginResult", 2, 10);
            // Status 1 comes first and status 2 second.
            assertEquals(1, statuses.get(0).getInt("status"));
            assertEquals(2, statuses.get(1).getInt("status"));

            // A code without a ticket: taken, then refused by the server.
            GameSide empty = new GameSide();
            empty.call("requestScanQRCodeLogin", "{\"token\":\"\"}");
            // Only the second answer holds the refusal, so the first is not checked.
            JSONObject refused = empty.awaitAll("scanQRCodeLoginResult", 2, 10).get(1);
            assertEquals(-103001, refused.getInt("code"));
            assertEquals(1002, refused.getInt("extraErrorCode"));
        } finally {
            SdkServer.stop();
        }
    }
}
