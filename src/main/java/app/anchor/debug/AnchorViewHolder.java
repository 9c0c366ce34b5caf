/*
 * Holds the per-activity debug UI: a draggable SuspendBall and the DebugInfoDialog that a tap on
 * it opens. initView2 shows or tears down that UI depending on DebugConfig.enabled. The ball's
 * FloatingBallListener keeps a reference back to this holder, so DragTouchListener can store each
 * dialog it creates in debugDialog, where closeSuspendDebugBall2 later finds and dismisses it.
 */
package app.anchor.debug;

import android.app.Activity;

import app.anchor.config.DebugConfig;
import app.anchor.debug.ball.FloatingBall;
import app.anchor.log.AnchorLogger;
import app.anchor.model.AnchorInfo;

public class AnchorViewHolder {
    public DebugInfoDialog debugDialog;

    public Activity activity;
    public SuspendBall suspendBall;

    public void closeSuspendDebugBall2() {
        AnchorLogger.logDebug(AnchorViewHolder.class.getSimpleName(), "closeSuspendDebugBall() called");
        // The ball is hidden only if it is showing. Both references are then cleared so the next
        // show builds fresh objects.
        if (suspendBall != null && suspendBall.showing) {
            suspendBall.hide();
        }

        if (debugDialog != null && debugDialog.dialog != null) {
            debugDialog.dialog.dismiss();

            debugDialog.dialog = null;
        }

        suspendBall = null;
        debugDialog = null;
    }

    /**
     * show debug info
     */
    public void showSuspendDebugBall2(AnchorInfo anchorInfo) {
        AnchorLogger.logDebug(AnchorViewHolder.class.getSimpleName(), "showSuspendDebugBall() called");

        // A ball that is already showing is kept along with the listener it was built with, so a
        // different anchorInfo passed now is not picked up until the ball is rebuilt.
        if (suspendBall == null || !suspendBall.showing) { // no view created before
            suspendBall = new SuspendBall(activity); // construct debug view
            suspendBall.listener = new FloatingBall.FloatingBallListener(this, anchorInfo);
            // Dimensions are passed to FloatingBall.setSize, which applies them.
            suspendBall.setSize(400, 500);
        }
    }

    public AnchorViewHolder(Activity activity) {
        this.activity = activity;
    }

    public void initView2(AnchorInfo anchorInfo) {
        AnchorLogger.logDebug(AnchorViewHolder.class.getSimpleName(), "initView() called");

        if (DebugConfig.enabled) {
            showSuspendDebugBall2(anchorInfo); // for debug use
        } else {
            closeSuspendDebugBall2(); // close debug use ball
        }
    }
}
