package com.bytedance.ttgame.module.mediaupload.api;

/**
 * The verdict of an image review: true when the image passed, null when the server gave none.
 */
public class ReviewImageResult {
    private final Boolean reviewResult;

    public ReviewImageResult(Boolean reviewResult) {
        this.reviewResult = reviewResult;
    }

    public Boolean getReviewResult() {
        return reviewResult;
    }

    @Override
    public String toString() {
        return "ReviewImageResult(reviewResult=" + reviewResult + ")";
    }
}
