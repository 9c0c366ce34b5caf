package com.bytedance.ttgame.module.mediaupload.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Progress and end of one upload. taskId is the caller's "extra" value, handed back unchanged.
 */
public interface UploadImgCallback {
    void onUploadSuccess(UploadImageResult uploadImageResult, String taskId);

    void onUploading(long progress, String taskId);

    void onUploadFailed(GSDKError gsdkError, String taskId);
}
