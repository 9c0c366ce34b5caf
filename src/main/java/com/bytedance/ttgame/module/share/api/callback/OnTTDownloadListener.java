package com.bytedance.ttgame.module.share.api.callback;

/**
 * Progress of one download (percent in onProgress); it ends with onSuccessed, onFailed or
 * onCanceled.
 */
public interface OnTTDownloadListener {
    void onStart();

    void onProgress(int progress);

    void onSuccessed();

    void onFailed(Throwable throwable);

    void onCanceled();
}
