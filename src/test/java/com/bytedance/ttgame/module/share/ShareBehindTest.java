/*
 * Follows a share that needs Douyin authorization. The game's main activity is up, a Douyin
 * package is installed, the SDK is inited and the login way is set to douyin. The share request
 * leads to an authorize intent. The answer built by DouyinApp is launched on
 * DYShareCallbackActivity, and the share then reports its result. A second request without a video
 * then gets its own result.
 */
package com.bytedance.ttgame.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.bytedance.sdk.open.tt.DouYinLiteOpenApi;
import com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfig;
import com.elderex.nvwa.GameSide;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;
import com.ss.android.ugc.aweme.DouyinApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareBehindTest {
    @Test
    public void theVideoIsPublishedOnDouyinAfterThePlayerAuthorizesInTheDouyinApp() throws Exception {
        SdkServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            GameMainActivity main = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            PackageInfo douyin = new PackageInfo();
            douyin.packageName = "com.ss.android.ugc.aweme";
            // A PackageInfo with only the package name is enough to register the app with the
            // shadow package manager.
            Shadows.shadowOf(app.getPackageManager()).installPackage(douyin);
            GameSide game = new GameSide();
            game.call("requestSDKInit", "{}");
            assertEquals(0, game.await("requestSDKInit", 30).getInt("code"));
            // the player signed in with Douyin (nothing in this build sets the login way yet)
            GameSdkConfig.setLoginWay("douyin");

            // The video path is relative to the test's working directory, and aweExtraJson is
            // itself a JSON string, hence the doubled escaping.
            game.call("requestShareContentBehindWithStatus", "{\"data\":{\"withAnchor\":true,"
                    + "\"videoPath\":\"src/test/resources/share/nvwa.mp4\",\"title\":\"nvwa\",\"aweHashtag\":\"nvwa\","
                    + "\"aweExtraJson\":\"{\\\"aid\\\":\\\"10001\\\"}\"}}");

            // the SDK server has no Douyin token yet: the player is sent to the Douyin app
            Intent authorize = null;
            // The authorize intent only comes after the SDK's round trip to the server, so the
            // main looper is idled and the main activity's started activities are polled for up to
            // 10 seconds.
            long deadline = System.currentTimeMillis() + 10_000;
            while (authorize == null && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                authorize = Shadows.shadowOf(main).getNextStartedActivity();
                Thread.sleep(20);
            }
            assertNotNull(authorize);
            assertEquals(DouYinLiteOpenApi.ACTION_AUTHORIZE, authorize.getAction());
            // The scope asked for is read from the intent's extra and must be video.create.
            assertEquals("video.create", authorize.getStringExtra("_aweme_open_sdk_params_scope"));

            // the player agrees; Douyin answers on the share's callback page
            Intent answer = DouyinApp.answerAuthorization(app, authorize, true);
            assertEquals(DYShareCallbackActivity.class.getName(), answer.getComponent().getClassName());
            // Launching the callback activity with the answer is what lets the pending share go on
            // and report.
            Robolectric.buildActivity(DYShareCallbackActivity.class, answer).setup();

            JSONObject result = game.await("requestShareContentBehindResult", 20);
            assertEquals(0, result.getInt("code"));
            // Both values must hold: code 0 and extraErrorCode 10000.
            assertEquals(10000, result.getInt("extraErrorCode"));

            // the player is authorized now; a share without a video is refused, not sent to Douyin
            game.call("requestShareContentBehindWithStatus", "{\"data\":{\"title\":\"nvwa\"}}");
            // awaitAll is asked for two results on the same name and index 1 is taken, because the
            // first result belongs to the earlier share; the refusal carries extraErrorCode 10061.
            assertEquals(10061, game.awaitAll("requestShareContentBehindResult", 2, 20).get(1).getInt("extraErrorCode"));
        } finally {
            SdkServer.stop();
        }
    }
}
