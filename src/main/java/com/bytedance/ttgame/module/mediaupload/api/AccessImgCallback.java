package com.bytedance.ttgame.module.mediaupload.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Answer of IMediaUploadService.accessLocalImage: the picked (and cropped) image, or why there is none.
 */
public interface AccessImgCallback {
    void onAccessSuccess(AccessImageResult accessImageResult);

    void onAccessFailed(GSDKError gsdkError);
}
