/*
 * Carries one status code and message to an AnchorNetCallback so that delivery can be queued on a
 * Handler; run only calls onResult with the stored values.
 */
package app.anchor.business;

import com.bytedance.game.share.video.sdk.anchor.net.AnchorNetCallback;

public final class CallbackRunnable implements Runnable {
    public final AnchorNetCallback callback;
    public final int code;
    public final String message;

    public CallbackRunnable(AnchorNetCallback callback, int code, String message) {
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        callback.onResult(code, message);
    }
}
