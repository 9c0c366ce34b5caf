package com.elderex.nvwa;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.game.share.video.sdk.anchor.AnchorSdk;
import com.bytedance.ttnet.TTNetClient;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The anchor SDK (com.bytedance.game.share.video.sdk.anchor) from the game's side: init2 with the
 * game's Douyin client key (the showcase server stand-in binds it to a game and an activity),
 * getAnchorInfo2 with the game's extra data (what a Douyin video carries as its game anchor), then
 * setSdkDebug2(true) and initView3, which float the debug ball over the game; a tap on the ball
 * opens the debug dialog. Prints each step. Not a test: run it with
 * mvn -B -ntp -q test -Dtest=AnchorStart
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorStart {
    @Test
    public void start() throws Exception {
        SdkServer.start();
        try {
            Activity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
            // the app's HTTP engine with its settings, as the game SDK's start sets it up
            TTNetClient.init(game);
            AnchorSdk sdk = AnchorSdk.getInstance();
            sdk.setListener((gameName, gameId) -> say("game info: name " + gameName + ", id " + gameId));
            sdk.init2("awnvwa0000000000", game);
            long deadline = System.currentTimeMillis() + 10_000;
            while (sdk.sdkConfig.getEntranceId() < 0 && !sdk.anchorFailed && !sdk.activityFailed
                    && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            say("activity: id " + sdk.sdkConfig.getActivityId() + ", entrance " + sdk.sdkConfig.getEntranceId());

            sdk.getAnchorInfo2(new JSONObject("{\"aid\":\"10001\",\"role_id\":\"role-1\",\"server_id\":\"1\"}"),
                    (code, data) -> say("anchor info: code " + code + ", " + data));

            sdk.setSdkDebug2(true);
            sdk.initView3(game);
            ShadowLooper.idleMainLooper();
            boolean showing = sdk.anchorViewHolder.suspendBall != null && sdk.anchorViewHolder.suspendBall.showing;
            say("debug ball " + (showing ? "showing" : "not showing"));
            if (!showing) {
                return;
            }

            View ball = sdk.anchorViewHolder.suspendBall.view;
            long now = SystemClock.uptimeMillis();
            ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
            ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            say("tap on the ball: debug dialog " + (dialog != null && dialog.isShowing() ? "showing" : "not showing"));
            if (dialog != null) {
                printTexts(sdk.anchorViewHolder.debugDialog.contentView);
            }
        } finally {
            SdkServer.stop();
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView) {
            say("  | " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void say(String line) {
        System.out.println("[game] " + line);
    }
}
