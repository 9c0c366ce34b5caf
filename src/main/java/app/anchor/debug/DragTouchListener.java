/*
 * Turns raw touch events on a SuspendBall into drags or taps. ACTION_DOWN resets the accumulated
 * travel. Each MOVE shifts the ball by the step since the previous event once total travel on
 * either axis exceeds the ball's touchSlop. UP applies the final step and, if travel stayed below
 * the slop on both axes, opens a DebugInfoDialog through the AnchorViewHolder reached via the
 * ball's listener.
 */
package app.anchor.debug;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.anchor.debug.ball.FloatingBall;

public class DragTouchListener implements View.OnTouchListener {
    public final SuspendBall ball;

    public DragTouchListener(SuspendBall ball) {
        this.ball = ball;
    }

    /**
     * Latest raw coordinates, updated on every event.
     */
    public float rawX;
    public float rawY;

    public int deltaX;
    public int deltaY;

    public float lastRawX;
    public float lastRawY;

    /**
     * Sums of absolute per-event steps, not net displacement, so moving back and forth still
     * counts toward the slop.
     */
    public float totalMoveX;
    public float totalMoveY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();

        final float currentRawX = event.getRawX();
        final float currentRawY = event.getRawY();

        rawX = currentRawX;
        rawY = currentRawY;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = currentRawX;
                lastRawY = currentRawY;

                totalMoveX = 0;
                totalMoveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Casting truncates each step while lastRaw takes the exact float, so fractions
                // are dropped. With touchSlop 8 and two 5 px steps, the first brings the total to
                // 5 and does not move the ball; the second brings it to 10 and moves the ball only
                // 5, so the first step is never applied.
                deltaX = (int) (currentRawX - lastRawX);
                deltaY = (int) (currentRawY - lastRawY);

                totalMoveX += Math.abs(deltaX);
                totalMoveY += Math.abs(deltaY);

                lastRawX = currentRawX;
                lastRawY = currentRawY;

                if (totalMoveX > ball.touchSlop ||
                        totalMoveY > ball.touchSlop) {
                    ball.move(deltaX, deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                deltaX = (int) (currentRawX - lastRawX);
                deltaY = (int) (currentRawY - lastRawY);

                // This check uses the total from before the final step, so the release step alone
                // cannot start a drag.
                if (totalMoveX > ball.touchSlop ||
                        totalMoveY > ball.touchSlop) {
                    ball.move(deltaX, deltaY);
                }

                // 累加处理

                totalMoveX += Math.abs(deltaX);
                totalMoveY += Math.abs(deltaY);

                // Both axes must be strictly below the slop; a total exactly equal to the slop
                // counts as neither a drag nor a tap.
                if (totalMoveX < ball.touchSlop && totalMoveY < ball.touchSlop) {
                    if (ball.listener != null) { // only when the listener is not null!
                        // The view's context is cast to Activity, and a tap on a finishing or
                        // destroyed activity is ignored.
                        Activity activity = (Activity) view.getContext();

                        if (activity.isFinishing() || activity.isDestroyed()) {
                            break;
                        }

                        FloatingBall.FloatingBallListener listener
                                = (FloatingBall.FloatingBallListener) ball.listener;

                        // do show dialog
                        AnchorViewHolder holder = listener.holder;

                        // Each tap creates a new dialog and replaces the holder's reference, so
                        // closeSuspendDebugBall2 dismisses only the most recent one.
                        holder.debugDialog = new DebugInfoDialog(holder.activity);
                        holder.debugDialog.show2(listener.anchorInfo);
                        break;
                    }
                }

                break;
            default:
                break;
        }

        // Returning true consumes ACTION_DOWN, which keeps MOVE and UP events arriving at this
        // listener.
        return true;
    }
}
