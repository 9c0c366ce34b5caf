/*
 * onReviewSuccess carries a verdict that may itself be null; onReviewFailed carries a GSDKError.
 */
package com.bytedance.ttgame.module.mediaupload.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Answer of IMediaUploadService.fastRequestReview.
 */
public interface ReviewImgCallback {
    void onReviewSuccess(ReviewImageResult reviewImageResult);

    void onReviewFailed(GSDKError gsdkError);
}
