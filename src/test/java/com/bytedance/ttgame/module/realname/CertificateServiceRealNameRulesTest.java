/*
 * Checks the refusals on the real-name path. Without a logged-in user the request answers -105999
 * and opens no page. After a guest login, the page's face check with an empty name reports error
 * 40002, and the server refuses a submit whose number differs from RIGHT_NUMBER in its last
 * characters with error 1003. Through all of this the page stays open and the game gets no answer.
 * The test drives init and login through GameSide, reaches the page through the intent the request
 * starts, and calls the page's bridge through H5Page.
 */
package com.bytedance.ttgame.module.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.realname.ui.VerifyDialog;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.realname.ICertificateService;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.H5Page;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CertificateServiceRealNameRulesTest {
    /**
     * The number the successful verification uses as well. The refused submit below changes only
     * its end.
     */
    private static final String RIGHT_NUMBER = "110101199003077774";

    @Test
    public void noUserNoPageAndAnEmptyNameOrAWrongNumberOnThePageIsRefused() throws Exception {
        SdkServer.start();
        try {
            Activity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            // The game's init answer must carry code 0 within 30 seconds before any service is
            // used.
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            ICertificateService certificate = RocketCn.getInstance().getComponent(ICertificateService.class);

            // Without a logged-in user there is no page.
            AtomicReference<GSDKError> result = new AtomicReference<>();
            certificate.requestComplianceRealNameAuth(main, result::set);
            assertTrue(AppStart.idleUntil(() -> result.get() != null, 10));
            // Before login the request answers without starting any activity.
            assertEquals(-105999, result.get().getCode());

            game.call("guestLoginDomesticInterface", "{}");
            assertEquals(0, game.await("guestLoginDomesticInterface", 10).getInt("code"));
            // Waits until the login has stored the user in the database, not just until the game
            // got its answer.
            assertTrue(AppStart.idleUntil(() -> CertificateServiceRealNameTest.storedUser() != null, 10));
            // Cleared so the null check at the end sees only answers from this second request.
            result.set(null);
            certificate.requestComplianceRealNameAuth(main, result::set);
            Intent started = CertificateServiceRealNameTest.waitForStart(main);
            // Building the dialog from the started intent is what loads the page. H5Page.of then
            // waits up to 10 seconds for it.
            Activity dialog = Robolectric.buildActivity(VerifyDialog.class, started).setup().get();
            H5Page page = H5Page.of(dialog, 10);
            // The ticket the page holds; every call below must send it back.
            String ticket = page.scriptValue("ticket");

            // The face check needs a name to check the face against.
            JSONObject face = page.call("faceIdentify", new JSONObject().put("code", RIGHT_NUMBER)
                    .put("name", "").put("ticket", ticket).put("youth_cert_scene", 0), 10);
            // The bridge call itself succeeds with code 0, and the refusal is carried inside data.
            assertEquals(0, face.getInt("code"));
            assertEquals(40002, face.getJSONObject("data").getInt("error_code"));

            // The server refuses a number whose check character is wrong.
            JSONObject fetch = page.call("fetch", new JSONObject().put("url", "/h5/personal_protection/submit")
                    .put("method", "POST").put("data", new JSONObject().put("ticket", ticket)
                            .put("name", "张三").put("code", "110101199003077777")), 10);
            assertEquals(1003, fetch.getJSONObject("data").getInt("error_code"));

            // The page stays open and the game has no answer yet.
            assertFalse(dialog.isFinishing());
            // Neither refusal answered the game, so the result stays null.
            assertNull(result.get());
        } finally {
            SdkServer.stop();
        }
    }
}
