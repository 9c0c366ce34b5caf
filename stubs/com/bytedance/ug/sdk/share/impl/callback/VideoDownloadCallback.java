/*
 * Stand-in for the UG share SDK (com.bytedance.ug.sdk.share.impl.callback): the end of a video
 * download, with the local path.
 */
package com.bytedance.ug.sdk.share.impl.callback;

public interface VideoDownloadCallback {
    void onVideoDownloaded(String filePath);

    void onVideoDownloadFailed();
}
