/*
 * Adds an inflated ball layout to the window manager as a non-focusable translucent panel anchored
 * at the top-left. The constructor shows it right away, and the showing flag records whether that
 * add worked. setSize and move change the shared layout params, and update pushes them to the
 * window only while showing is true. hide removes the view once, and later calls do nothing.
 */
package app.anchor.debug.ball;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.game.share.video.sdk.anchor.R;

import app.anchor.debug.AnchorViewHolder;
import app.anchor.debug.DragTouchListener;
import app.anchor.debug.SuspendBall;
import app.anchor.log.AnchorLogger;
import app.anchor.model.AnchorInfo;

/**
 * The debug ball (anchor_suspend_ball_layout) floating over the activity's window, shown as soon
 * as it is made. A SuspendBall is dragged, and tapped open, by its DragTouchListener.
 */
public class FloatingBall {
    private static final String TAG = "FloatingBall";

    public final View view;
    public boolean showing;
    public FloatingBallListener listener;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

    public FloatingBall(Context context) {
        // It is inflated with no parent, so its size comes from the window layout params set
        // below, which start as WRAP_CONTENT.
        view = LayoutInflater.from(context).inflate(R.layout.anchor_suspend_ball_layout, null, false);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With a non-Activity context the token stays unset.
        if (context instanceof Activity) {
            params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
        }
        // Only a SuspendBall subclass gets a drag listener. A plain FloatingBall gets no touch
        // listener.
        if (this instanceof SuspendBall) {
            view.setOnTouchListener(new DragTouchListener((SuspendBall) this));
        }
        // If addView throws, the error is logged and showing stays false, so hide and update later
        // skip the window manager.
        try {
            windowManager.addView(view, params);
            showing = true;
        } catch (RuntimeException e) {
            AnchorLogger.logError(TAG, "show failed: " + e);
        }
    }

    public void hide() {
        if (showing) {
            windowManager.removeView(view);
            showing = false;
        }
    }

    /** The ball's width and height in pixels. */
    public void setSize(int width, int height) {
        params.width = width;
        params.height = height;
        update();
    }

    /** Moves the ball by dx, dy. */
    public void move(int dx, int dy) {
        // With gravity START|TOP, x and y are offsets from the top-left corner. For example, from
        // x=10, y=20, move(5, -3) gives x=15, y=17.
        params.x += dx;
        params.y += dy;
        update();
    }

    private void update() {
        // While not showing, the new size or position is only stored in params.
        if (showing) {
            windowManager.updateViewLayout(view, params);
        }
    }

    /** What a tap on the ball opens: the debug dialog of the holder, with the anchor info. */
    public static class FloatingBallListener {
        public final AnchorViewHolder holder;
        public final AnchorInfo anchorInfo;

        public FloatingBallListener(AnchorViewHolder holder, AnchorInfo anchorInfo) {
            this.holder = holder;
            this.anchorInfo = anchorInfo;
        }
    }
}
