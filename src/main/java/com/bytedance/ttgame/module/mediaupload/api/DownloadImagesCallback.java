package com.bytedance.ttgame.module.mediaupload.api;

import com.bytedance.ttgame.base.GSDKError;

import java.util.Map;

/**
 * The urls of several uploaded images, keyed by image uuid.
 */
public interface DownloadImagesCallback {
    void onDownloadSuccess(Map<String, String> mapping, String taskId);

    void onDownloadFailed(GSDKError gsdkError, String taskId);
}
