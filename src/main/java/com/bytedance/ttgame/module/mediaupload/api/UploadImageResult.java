/*
 * Holds the final outcome of one upload as an immutable value whose seven fields are set once in
 * the constructor and read through getters; the picked image's details sit in a nested
 * AccessImageResult.
 */
package com.bytedance.ttgame.module.mediaupload.api;

/**
 * The end of an upload: the review's verdict (with review on), the local path, the CDN url and the
 * store uri (with review off), and the local image's details.
 */
public class UploadImageResult {
    private final int code;
    private final String message;
    /**
     * A Boolean rather than a boolean, so it can stay null when no review verdict exists.
     */
    private final Boolean reviewResult;
    private final String imagePath;
    private final String imageUrl;
    private final String storeUri;
    private final AccessImageResult imageInfo;

    /**
     * imagePath, imageUrl and storeUri are adjacent Strings, so the compiler does not catch them
     * passed in the wrong order.
     */
    public UploadImageResult(int code, String message, Boolean reviewResult, String imagePath, String imageUrl,
                             String storeUri, AccessImageResult imageInfo) {
        this.code = code;
        this.message = message;
        this.reviewResult = reviewResult;
        this.imagePath = imagePath;
        this.imageUrl = imageUrl;
        this.storeUri = storeUri;
        this.imageInfo = imageInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getReviewResult() {
        return reviewResult;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStoreUri() {
        return storeUri;
    }

    public AccessImageResult getImageInfo() {
        return imageInfo;
    }

    @Override
    public String toString() {
        // imageInfo is printed through AccessImageResult's toString, or as null.
        return "UploadImageResult(code=" + code + ", message=" + message + ", reviewResult=" + reviewResult
                + ", imagePath=" + imagePath + ", imageUrl=" + imageUrl + ", storeUri=" + storeUri
                + ", imageInfo=" + imageInfo + ")";
    }
}
