/*
 * FloatingBall subclass that stores the platform's scaled touch slop, the travel in pixels that
 * DragTouchListener requires before treating a touch as a drag.
 */
package app.anchor.debug;

import android.content.Context;
import android.view.ViewConfiguration;

import app.anchor.debug.ball.FloatingBall;

/**
 * fast access anchor info
 */
public class SuspendBall extends FloatingBall {
    public int touchSlop;

    public SuspendBall(Context context) {
        super(context);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}
