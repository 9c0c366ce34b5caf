/*
 * Declares the media upload calls: picking local images, uploading, a quick review, and fetching
 * the urls of uploaded images. Each call takes the current Activity and answers through its own
 * callback type rather than a return value.
 */
package com.bytedance.ttgame.module.mediaupload.api;

import android.app.Activity;
import com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback;
import com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback;
import com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback;
import com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback;
import com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback;
import java.util.Map;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by MediaUploadService; ModuleManager hands out its proxy.
 */
public interface IMediaUploadService extends IModuleApi {
    /**
     * accessLocalImage and oneKeyUploadGameImage take the same actionId, isMultiSelected and
     * paramsMap arguments but answer through different callbacks.
     */
    void accessLocalImage(Activity activity, int actionId, boolean isMultiSelected, Map<String, String> paramsMap, AccessImgCallback accessImgCallback);

    void fastRequestReview(Activity activity, Map<String, String> paramsMap, ReviewImgCallback reviewImgCallback);

    /**
     * quality and target_height are boxed Integers, so callers may pass null; the array variants
     * answer once through DownloadImagesCallback with a map keyed by uuid.
     */
    void fetchGameCompressImage(Activity activity, String view_id, String savePath, Integer quality, Integer target_height, DownloadImgCallback fetchGameImageCallback);

    void fetchGameCompressImages(Activity activity, String[] views_id, String savePath, Integer quality, Integer target_height, DownloadImagesCallback downloadImagesCallback);

    void fetchGameImage(Activity activity, String view_id, String savePath, DownloadImgCallback fetchGameImageCallback);

    void fetchGameImages(Activity activity, String[] views_id, String savePath, DownloadImagesCallback downloadImagesCallback);

    void oneKeyUploadGameImage(Activity activity, int actionId, boolean isMultiSelected, Map<String, String> paramsMap, UploadImgCallback uploadImgCallback);

    void uploadGameImage(Activity activity, Map<String, String> paramsMap, UploadImgCallback uploadImgCallback);
}
