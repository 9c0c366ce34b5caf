/*
 * Stand-in for the UG share SDK (com.bytedance.ug.sdk.share.impl.callback): the end of an image
 * download, with the local path.
 */
package com.bytedance.ug.sdk.share.impl.callback;

public interface ImageDownloadCallback {
    void onImageDownloaded(String localPath);

    void onImageDownloadFailed();
}
