/*
 * Carries the outcome of picking a local image as an immutable value: the constructor sets all
 * nine fields once and getters read them. code and message travel with the image data, and
 * UploadImageResult embeds one of these as its imageInfo.
 */
package com.bytedance.ttgame.module.mediaupload.api;

/**
 * A local image: its uri and path, size in pixels, mime type, extension and size in bytes.
 */
public class AccessImageResult {
    private final int code;
    private final String message;
    private final String imageUri;
    private final String imagePath;
    private final int imageWidth;
    private final int imageHeight;
    private final String mime;
    private final String format;
    private final long fileSize;

    /**
     * Arguments are positional and several neighbours share a type, so swapping imageUri and
     * imagePath, width and height, or mime and format compiles without error.
     */
    public AccessImageResult(int code, String message, String imageUri, String imagePath, int imageWidth,
                             int imageHeight, String mime, String format, long fileSize) {
        this.code = code;
        this.message = message;
        this.imageUri = imageUri;
        this.imagePath = imagePath;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.mime = mime;
        this.format = format;
        this.fileSize = fileSize;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getMime() {
        return mime;
    }

    public String getFormat() {
        return format;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public String toString() {
        // Lists every field, and UploadImageResult's toString prints this text inside its own.
        return "AccessImageResult(code=" + code + ", message=" + message + ", imageUri=" + imageUri
                + ", imagePath=" + imagePath + ", imageWidth=" + imageWidth + ", imageHeight=" + imageHeight
                + ", mime=" + mime + ", format=" + format + ", fileSize=" + fileSize + ")";
    }
}
