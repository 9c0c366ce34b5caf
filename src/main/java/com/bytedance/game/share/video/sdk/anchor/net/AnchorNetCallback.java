package com.bytedance.game.share.video.sdk.anchor.net;

/**
 * Hears the result of one anchor request (code 0 success, 1 nothing to offer, -1 error, with the
 * result data or message). The request side delivers it through onResult; users implement
 * callback.
 */
public abstract class AnchorNetCallback {
    public abstract void callback(int resultCode, String resultData);

    public void onResult(int resultCode, String resultData) {
        callback(resultCode, resultData);
    }
}
