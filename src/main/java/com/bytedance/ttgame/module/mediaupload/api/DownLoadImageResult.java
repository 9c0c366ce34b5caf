package com.bytedance.ttgame.module.mediaupload.api;

/**
 * The url of an uploaded image (gimage/api/v1/image/url, key "url").
 */
public class DownLoadImageResult {
    private String url;

    public DownLoadImageResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "DownLoadImageResult(url=" + url + ")";
    }
}
