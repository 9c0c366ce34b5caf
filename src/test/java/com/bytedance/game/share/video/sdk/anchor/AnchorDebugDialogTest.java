/*
 * Checks the anchor SDK's debug path on a plain Robolectric activity. The singleton's config gets
 * a client id and a game id, debug is switched on, and initView3 must then show the suspended
 * ball. A tap on the ball opens a dialog. That dialog's copy button puts every info line on the
 * system clipboard and shows a toast, and both are read back through Robolectric's shadows.
 */
package com.bytedance.game.share.video.sdk.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnchorDebugDialogTest {
    @Test
    public void aTapOnTheDebugBallOpensTheInfoWhoseCopyButtonCopiesEveryLine() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AnchorSdk sdk = AnchorSdk.getInstance();
        sdk.sdkConfig.mClientId = "awnvwa0000000000";
        sdk.sdkConfig.mGameId = "54192";
        // Debug is turned on before initView3, and the showing check right after it runs in that
        // order.
        sdk.setSdkDebug2(true);
        sdk.initView3(game);
        assertTrue(sdk.anchorViewHolder.suspendBall.showing);

        View ball = sdk.anchorViewHolder.suspendBall.view;
        long now = SystemClock.uptimeMillis();
        // The down and up events hit the same point (20, 20) 50 ms apart, so there is no movement
        // between them and the ball gets a tap, not a drag.
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // Runs the work the tap queued on the main looper, so the dialog is showing before
        // getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.debug_info_copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the title line followed by one "key: value" line for each field, each
        // ending in a newline. gameExtra and gameName are empty, activityId and entranceId are
        // still -1 in this test, and the last line is Copy.
        assertEquals("锚点调试信息\nclientId: awnvwa0000000000\ngameExtra: \ngameId: 54192\ngameName: \n"
                + "activityId: -1\nentranceId: -1\nCopy\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
    }
}
