package com.bytedance.ttgame.module.mediaupload.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * The url of one uploaded image. taskId is the caller's task id, handed back unchanged.
 */
public interface DownloadImgCallback {
    void onDownloadSuccess(DownLoadImageResult downloadImageResult, String taskId);

    void onDownloadFailed(GSDKError gsdkError, String taskId);
}
