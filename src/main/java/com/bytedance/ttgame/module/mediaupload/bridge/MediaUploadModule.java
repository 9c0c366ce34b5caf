/*
 * Exposes the media upload service to the game bridge: each annotated method reads JSON or named
 * parameters from a bridge call, builds the map or array the service expects, and passes the
 * current activity from the application provider together with an anonymous callback. Local image
 * access, review and all fetch calls answer once through the caller's GBridgeContext. Both upload
 * calls instead report through two named events sent on the module's tunnel, which they register
 * before starting. Every final reply is a JSONObject with code and message, plus result fields on
 * success and, for most calls, the task id. The tunnel and application provider are fixed at
 * construction and shared by all calls.
 */
package com.bytedance.ttgame.module.mediaupload.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.mediaupload.api.AccessImageResult;
import com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback;
import com.bytedance.ttgame.module.mediaupload.api.DownLoadImageResult;
import com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback;
import com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback;
import com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService;
import com.bytedance.ttgame.module.mediaupload.api.ReviewImageResult;
import com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback;
import com.bytedance.ttgame.module.mediaupload.api.UploadImageResult;
import com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 媒体上传
 */
public class MediaUploadModule implements BaseModule {

    /**
     * Log tag shared by every trace call in this module.
     */
    private static final String TAG = "MediaUploadModule";

    /**
     * Success code and message written into replies whose service result has no code of its own:
     * review and all fetch successes. accessLocalImage and upload successes take code and message
     * from the result instead.
     */
    private static final int CODE_SUCCESS = 0;
    private static final String MSG_SUCCESS = "success";

    /**
     * Event names used by both upload calls. Progress updates and final results of all uploads
     * share these two names, so listeners tell tasks apart by the taskId field.
     */
    private static final String UPLOAD_IMAGE_PROGRESS_RESULT = "imageUploadProgress";
    private static final String UPLOAD_IMAGE_COMPLETION_RESULT = "imageUploadCompletion";

    /**
     * Bridge channel name, used to register and send upload events and returned by
     * getBridgeTunnel, so events go out on the same channel that routes calls to this module.
     */
    private String mTunnel;
    /**
     * Source of the current activity handed to each service call; the activity is looked up at
     * each call, not cached.
     */
    private IApplicationProvider mGameApplication;

    /**
     * Stores the tunnel and provider; neither is replaced later, so every bridge call uses the
     * values given here.
     */
    public MediaUploadModule(String tunnel, IApplicationProvider gameApplication) {
        mTunnel = tunnel;
        mGameApplication = gameApplication;
    }

    /**
     * Lets the game pick or capture a local image and returns its metadata once through the
     * context. When absent, source_type defaults to 0 and need_crop to false, as optInt and
     * optBoolean do.
     */
    @GBridgeMethod(callName = "accessLocalImage")
    public void accessLocalImage(@GBridgeParam("params") JSONObject jsonObject, @GBridgeParam GBridgeContext gBridgeContext) {
        SdkLog.v(TAG, "accessLocalImage");
        IMediaUploadService mediaUploadService = ServiceManager.get().getService(IMediaUploadService.class);

        // extra_params is an optional object turned into a string-to-string map with GSON; when it
        // is absent an empty map is passed instead of null.
        JSONObject extra = jsonObject.optJSONObject("extra_params");
        Map<String, String> extraParams = null;
        if (null == extra) {
            extraParams = new HashMap<>();
        }else{
            Type typeStringGroup = new TypeToken<Map<String, String>>() {}.getType();
            extraParams = GSON.fromJson(extra.toString(), typeStringGroup);
        }

        mediaUploadService.accessLocalImage(mGameApplication.getCurrentActivity(),
                jsonObject.optInt("source_type"),
                jsonObject.optBoolean("need_crop"),
                extraParams,
                new AccessImgCallback() {
                    // Success copies the result's own code and message plus path, URI, width,
                    // height, MIME type, format and file size into one reply.
                    @Override
                    public void onAccessSuccess(@NotNull AccessImageResult accessImageResult) {
                        SdkLog.d(TAG, "onAccessSuccess: "+accessImageResult.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", accessImageResult.getCode());
                        BaseModule.add(data, "message", accessImageResult.getMessage());

                        BaseModule.add(data, "imagePath", accessImageResult.getImagePath());
                        BaseModule.add(data, "imageUri", accessImageResult.getImageUri());
                        BaseModule.add(data, "imageWidth", accessImageResult.getImageWidth());
                        BaseModule.add(data, "imageHeight", accessImageResult.getImageHeight());
                        BaseModule.add(data, "mime", accessImageResult.getMime());
                        BaseModule.add(data, "format", accessImageResult.getFormat());
                        BaseModule.add(data, "fileSize", accessImageResult.getFileSize());
                        gBridgeContext.callBackResult(data);
                    }

                    // The failure reply carries only the error code and message, with no image
                    // fields and no task id.
                    @Override
                    public void onAccessFailed(@NotNull GSDKError gsdkError) {
                        SdkLog.d(TAG, "onAccessFailed: "+gsdkError.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", gsdkError.getCode());
                        BaseModule.add(data, "message", gsdkError.getMessage());
                        gBridgeContext.callBackResult(data);

                    }
                });
    }

    /**
     * Starts an upload of an existing file. There is no bridge context parameter, so the only
     * answer comes through events on the tunnel, and the caller must listen for the progress and
     * completion events.
     */
    @GBridgeMethod(callName = "uploadGameImage")
    public void uploadGameImage(@GBridgeParam("params") JSONObject jsonObject) {
        SdkLog.v(TAG, "uploadImage");

        // Both events are registered before the upload starts, so callbacks that fire soon after
        // send on names the bridge manager already knows.
        GBridgeManager.registerEvent(mTunnel, UPLOAD_IMAGE_PROGRESS_RESULT);
        GBridgeManager.registerEvent(mTunnel, UPLOAD_IMAGE_COMPLETION_RESULT);

        IMediaUploadService mediaUploadService = ServiceManager.get().getService(IMediaUploadService.class);

        // The service expects task_id under the key extra. optString yields an empty string for
        // missing keys, so all three keys are always present.
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("file_path", jsonObject.optString("file_path"));
        extraParams.put("image_token", jsonObject.optString("image_token"));
        extraParams.put("extra", jsonObject.optString("task_id"));

        // Only these four keys are copied from extra_params; any other keys there are dropped, and
        // a missing one is stored as an empty string. When extra_params is absent none of the four
        // is added.
        JSONObject extra = jsonObject.optJSONObject("extra_params");
        if (extra != null){
            extraParams.put("need_review", extra.optString("need_review"));
            extraParams.put("server_id", extra.optString("server_id"));
            extraParams.put("role_id", extra.optString("role_id"));
            extraParams.put("security_policy", extra.optString("security_policy"));
        }

        mediaUploadService.uploadGameImage(mGameApplication.getCurrentActivity(), extraParams, new UploadImgCallback() {
            // imageInfo is serialized by GSON and re-parsed so it nests as a JSON object rather
            // than a string. Any exception while building the reply, such as a JSONException from
            // that re-parse, is printed and swallowed, and then no completion event is sent for
            // that task.
            @Override
            public void onUploadSuccess(@NotNull final UploadImageResult uploadImageResult, @Nullable final String taskId) {
                try{
                    SdkLog.d(TAG, "onUploadSuccess: "+uploadImageResult.toString());
                    JSONObject data = new JSONObject();
                    BaseModule.add(data, "code", uploadImageResult.getCode());
                    BaseModule.add(data, "message", uploadImageResult.getMessage());
                    BaseModule.add(data, "reviewResult", uploadImageResult.getReviewResult());
                    if (uploadImageResult.getImageInfo() != null){
                        BaseModule.add(data, "imageInfo", new JSONObject(GSON.toJson(uploadImageResult.getImageInfo())));
                    }

                    BaseModule.add(data, "imagePath", uploadImageResult.getImagePath());
                    BaseModule.add(data, "imageUrl", uploadImageResult.getImageUrl());
                    BaseModule.add(data, "storeUri", uploadImageResult.getStoreUri());
                    BaseModule.add(data, "taskId", taskId);
                    GBridgeManager.sendEvent(mTunnel, UPLOAD_IMAGE_COMPLETION_RESULT, data);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Progress is divided by 100 before sending, e.g. a reported 45 becomes 0.45.
            @Override
            public void onUploading(long progress, @Nullable String taskId) {
                SdkLog.d(TAG, "onUploading: "+progress);
                JSONObject data = new JSONObject();
                BaseModule.add(data, "progress", progress / 100.0d);
                BaseModule.add(data, "taskId", taskId);
                GBridgeManager.sendEvent(mTunnel, UPLOAD_IMAGE_PROGRESS_RESULT, data);
            }

            // Failures go out on the same completion event as success; receivers tell them apart
            // by code and by the absence of the result fields.
            @Override
            public void onUploadFailed(@NotNull GSDKError gsdkError, @Nullable String taskId) {
                SdkLog.d(TAG, "onUploadFailed: "+gsdkError.toString());
                JSONObject data = new JSONObject();
                BaseModule.add(data, "code", gsdkError.getCode());
                BaseModule.add(data, "message", gsdkError.getMessage());
                BaseModule.add(data, "taskId", taskId);
                GBridgeManager.sendEvent(mTunnel, UPLOAD_IMAGE_COMPLETION_RESULT, data);
            }
        });
    }

    /**
     * Picks or captures an image and uploads it in one step, reporting through the same two events
     * as uploadGameImage.
     */
    @GBridgeMethod(callName = "oneKeyUploadGameImage")
    public void oneKeyUploadGameImage(@GBridgeParam("params") JSONObject jsonObject) {
        SdkLog.v(TAG, "oneKeyUploadImage");

        GBridgeManager.registerEvent(mTunnel, UPLOAD_IMAGE_PROGRESS_RESULT);
        GBridgeManager.registerEvent(mTunnel, UPLOAD_IMAGE_COMPLETION_RESULT);

        IMediaUploadService mediaUploadService = ServiceManager.get().getService(IMediaUploadService.class);

        // Unlike uploadGameImage, every entry of extra_params is passed on after GSON conversion,
        // not just four chosen keys.
        JSONObject extra = jsonObject.optJSONObject("extra_params");
        Map<String, String> extraParams = null;
        if (null == extra) {
            extraParams = new HashMap<>();
        }else{
            Type typeStringGroup = new TypeToken<Map<String, String>>() {}.getType();
            extraParams = GSON.fromJson(extra.toString(), typeStringGroup);
        }

        // These puts run after the conversion, so the top-level image_token and task_id override
        // same-named keys inside extra_params. No file_path is set here; the image comes from the
        // source_type selection.
        extraParams.put("image_token", jsonObject.optString("image_token"));
        extraParams.put("extra", jsonObject.optString("task_id"));
        mediaUploadService.oneKeyUploadGameImage(mGameApplication.getCurrentActivity(),
                jsonObject.optInt("source_type"),
                jsonObject.optBoolean("need_crop"),
                extraParams,
                new UploadImgCallback() {
                    // Same reply layout as the uploadGameImage success, so one listener can handle
                    // both upload kinds. An exception while building it again means no completion
                    // event is sent.
                    @Override
                    public void onUploadSuccess(@NotNull final UploadImageResult uploadImageResult, @Nullable final String taskId) {
                        try{
                            SdkLog.d(TAG, "onOneKeyUploadSuccess: "+uploadImageResult.toString());
                            JSONObject data = new JSONObject();
                            BaseModule.add(data, "code", uploadImageResult.getCode());
                            BaseModule.add(data, "message", uploadImageResult.getMessage());
                            BaseModule.add(data, "reviewResult", uploadImageResult.getReviewResult());
                            if (uploadImageResult.getImageInfo() != null){
                                BaseModule.add(data, "imageInfo", new JSONObject(GSON.toJson(uploadImageResult.getImageInfo())));
                            }

                            BaseModule.add(data, "imagePath", uploadImageResult.getImagePath());
                            BaseModule.add(data, "imageUrl", uploadImageResult.getImageUrl());
                            BaseModule.add(data, "storeUri", uploadImageResult.getStoreUri());
                            BaseModule.add(data, "taskId", taskId);
                            GBridgeManager.sendEvent(mTunnel, UPLOAD_IMAGE_COMPLETION_RESULT, data);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Same scaling as in uploadGameImage: progress over 100, e.g. 80 becomes 0.8.
                    @Override
                    public void onUploading(long progress, @Nullable String taskId) {
                        SdkLog.d(TAG, "onUploading: "+progress);
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "progress", progress / 100.0d);
                        BaseModule.add(data, "taskId", taskId);
                        GBridgeManager.sendEvent(mTunnel, UPLOAD_IMAGE_PROGRESS_RESULT, data);
                    }

                    // As in uploadGameImage, failure shares the completion event with success.
                    @Override
                    public void onUploadFailed(@NotNull GSDKError gsdkError, @Nullable String taskId) {
                        SdkLog.d(TAG, "onUploadFailed: "+gsdkError.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", gsdkError.getCode());
                        BaseModule.add(data, "message", gsdkError.getMessage());
                        BaseModule.add(data, "taskId", taskId);
                        GBridgeManager.sendEvent(mTunnel, UPLOAD_IMAGE_COMPLETION_RESULT, data);
                    }
                }
        );
    }

    /**
     * Requests a review for an already uploaded image token. task_id is not sent to the service;
     * the callbacks capture it and echo it back so the caller can match the reply to its request.
     */
    @GBridgeMethod(callName = "fastRequestReview")
    public void fastRequestReview(@GBridgeParam("image_token") String imageToken,
                                  @GBridgeParam("security_policy") String securityPolicy,
                                  @GBridgeParam("task_id") String taskId,
                                  @GBridgeParam GBridgeContext gBridgeContext) {

        SdkLog.v(TAG, "fastRequestReview");
        IMediaUploadService mediaUploadService = ServiceManager.get().getService(IMediaUploadService.class);
        // Only the token and security policy reach the service, under these exact keys.
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("image_token", imageToken);
        extraParams.put("security_policy", securityPolicy);

        mediaUploadService.fastRequestReview(mGameApplication.getCurrentActivity(),
                extraParams,
                new ReviewImgCallback() {
                    // The code and message here are the module constants. The review result
                    // supplies only reviewResult.
                    @Override
                    public void onReviewSuccess(@NotNull ReviewImageResult reviewImageResult) {
                        SdkLog.d(TAG, "onReviewSuccess: "+reviewImageResult.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", CODE_SUCCESS);
                        BaseModule.add(data, "message", MSG_SUCCESS);

                        BaseModule.add(data, "reviewResult", reviewImageResult.getReviewResult());
                        BaseModule.add(data, "taskId", taskId);

                        gBridgeContext.callBackResult(data);
                    }

                    // Failure echoes the same captured task id as success.
                    @Override
                    public void onReviewFailed(@NotNull GSDKError gsdkError) {
                        SdkLog.d(TAG, "onReviewFailed: "+gsdkError.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", gsdkError.getCode());
                        BaseModule.add(data, "message", gsdkError.getMessage());
                        BaseModule.add(data, "taskId", taskId);
                        gBridgeContext.callBackResult(data);
                    }
                });
    }

    /**
     * Fetches one image by uuid and answers once through the context with its URL.
     */
    @GBridgeMethod(callName = "fetchGameImage")
    public void fetchGameImage(@GBridgeParam("image_uuid") String uuid,
                               @GBridgeParam("task_id") String taskId,
                               @GBridgeParam GBridgeContext gBridgeContext) {

        SdkLog.v(TAG, "fetchGameImage");
        IMediaUploadService mediaUploadService = ServiceManager.get().getService(IMediaUploadService.class);
        // A null uuid is replaced by an empty string before the call, so the service never
        // receives null for it.
        if (uuid == null) uuid = "";
        mediaUploadService.fetchGameImage(mGameApplication.getCurrentActivity(), uuid, taskId,
                new DownloadImgCallback() {
                    // The callback's taskId parameter shadows the requested one, so this reply
                    // echoes the id the service reports; the rescale variants below echo the
                    // requested id instead.
                    @Override
                    public void onDownloadSuccess(@NotNull DownLoadImageResult downloadImageResult, @Nullable String taskId) {
                        SdkLog.d(TAG, "onDownloadSuccess: "+downloadImageResult.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", CODE_SUCCESS);
                        BaseModule.add(data, "message", MSG_SUCCESS);

                        BaseModule.add(data, "url", downloadImageResult.getUrl());
                        BaseModule.add(data, "taskId", taskId);

                        gBridgeContext.callBackResult(data);
                    }

                    // Failure likewise uses the task id reported by the service.
                    @Override
                    public void onDownloadFailed(@NotNull GSDKError gsdkError, @Nullable String taskId) {
                        SdkLog.d(TAG, "onDownloadFailed: "+gsdkError.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", gsdkError.getCode());
                        BaseModule.add(data, "message", gsdkError.getMessage());
                        BaseModule.add(data, "taskId", taskId);
                        gBridgeContext.callBackResult(data);
                    }
                });
    }

    /**
     * Batch form of fetchGameImage: the uuid array is copied element by element into a String
     * array, in the same order.
     */
    @GBridgeMethod(callName = "fetchGameImages")
    public void fetchGameImages(@GBridgeParam("image_uuids") JSONArray uuids,
                                @GBridgeParam("task_id") String taskId,
                                @GBridgeParam GBridgeContext gBridgeContext) {

        SdkLog.v(TAG, "fetchGameImages");
        IMediaUploadService mediaUploadService = ServiceManager.get().getService(IMediaUploadService.class);
        // For example, ["a","b"] becomes a two-element array {"a","b"}, and an empty JSON array
        // yields an empty String array.
        String[] uuidStrs = new String[uuids.length()];
        for (int i = 0; i < uuidStrs.length; i++) {
            uuidStrs[i] = uuids.optString(i);
        }

        mediaUploadService.fetchGameImages(mGameApplication.getCurrentActivity(), uuidStrs, taskId,
                new DownloadImagesCallback() {
                    // A null mapping is sent as an empty object, so the reply always holds a
                    // mapping object. As in fetchGameImage, the echoed taskId is the one reported
                    // by the service, because the parameter shadows the requested id.
                    @Override
                    public void onDownloadSuccess(@Nullable Map<String, String> mapping, @Nullable String taskId) {
                        SdkLog.d(TAG, "onDownloadSuccess");
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", CODE_SUCCESS);
                        BaseModule.add(data, "message", MSG_SUCCESS);

                        BaseModule.add(data, "mapping", mapping != null ? new JSONObject(mapping) : new JSONObject());
                        BaseModule.add(data, "taskId", taskId);
                        gBridgeContext.callBackResult(data);
                    }

                    // Failure also echoes the task id reported by the service.
                    @Override
                    public void onDownloadFailed(@NotNull GSDKError gsdkError, @Nullable String taskId) {
                        SdkLog.d(TAG, "onDownloadFailed: "+gsdkError.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", gsdkError.getCode());
                        BaseModule.add(data, "message", gsdkError.getMessage());
                        BaseModule.add(data, "taskId", taskId);
                        gBridgeContext.callBackResult(data);
                    }
                });
    }

    /**
     * Fetches one image scaled to the requested size through the service's compress call. A
     * missing uuid or task_id becomes an empty string and a missing width or height becomes 0,
     * from the opt getters' defaults.
     */
    @GBridgeMethod(callName = "fetchGameRescaleImage")
    public void fetchGameRescaleImage(@GBridgeParam("data") JSONObject jsonObject,
                                      @GBridgeParam GBridgeContext gBridgeContext) {

        SdkLog.v(TAG, "fetchGameRescaleImage");
        IMediaUploadService mediaUploadService = ServiceManager.get().getService(IMediaUploadService.class);
        String uuid = jsonObject.optString("image_uuid");
        String taskId = jsonObject.optString("task_id");
        int imageWidth = jsonObject.optInt("image_width");
        int imageHeight = jsonObject.optInt("image_height");
        mediaUploadService.fetchGameCompressImage(mGameApplication.getCurrentActivity(), uuid, taskId, imageWidth, imageHeight,
                new DownloadImgCallback() {
                    // The result carries the requested task id, not the one reported by the callback.
                    @Override
                    public void onDownloadSuccess(@NotNull DownLoadImageResult downloadImageResult, @Nullable String callbackTaskId) {
                        SdkLog.d(TAG, "onDownloadSuccess: "+downloadImageResult.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", CODE_SUCCESS);
                        BaseModule.add(data, "message", MSG_SUCCESS);

                        BaseModule.add(data, "url", downloadImageResult.getUrl());
                        BaseModule.add(data, "taskId", taskId);

                        gBridgeContext.callBackResult(data);
                    }

                    @Override
                    public void onDownloadFailed(@NotNull GSDKError gsdkError, @Nullable String callbackTaskId) {
                        SdkLog.d(TAG, "onDownloadFailed: "+gsdkError.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", gsdkError.getCode());
                        BaseModule.add(data, "message", gsdkError.getMessage());
                        // Failure echoes the requested id too, so both outcomes carry the same
                        // value.
                        BaseModule.add(data, "taskId", taskId);
                        gBridgeContext.callBackResult(data);
                    }
                });
    }

    /**
     * Batch rescale, reading every input from one data object rather than from separate bridge
     * parameters.
     */
    @GBridgeMethod(callName = "fetchGameRescaleImages")
    public void fetchGameRescaleImages(@GBridgeParam("data") JSONObject jsonObject,
                                       @GBridgeParam GBridgeContext gBridgeContext) {

        SdkLog.v(TAG, "fetchGameRescaleImages");
        IMediaUploadService mediaUploadService = ServiceManager.get().getService(IMediaUploadService.class);

        // When image_uuids is missing or not an array, uuidArr stays null and null is passed to
        // the service. Otherwise elements are copied in order, as in fetchGameImages.
        JSONArray uuids = jsonObject.optJSONArray("image_uuids");
        String [] uuidArr = null;
        if (uuids != null){
            uuidArr = new String[uuids.length()];
            for (int i = 0; i < uuidArr.length; i++) {
                uuidArr[i] = uuids.optString(i);
            }
        }

        // Width and height default to 0 and task_id to an empty string when absent.
        String taskId = jsonObject.optString("task_id");
        int imageWidth = jsonObject.optInt("image_width");
        int imageHeight = jsonObject.optInt("image_height");
        mediaUploadService.fetchGameCompressImages(mGameApplication.getCurrentActivity(), uuidArr, taskId, imageWidth, imageHeight,
                new DownloadImagesCallback() {
                    // The result carries the requested task id, not the one reported by the callback.
                    @Override
                    public void onDownloadSuccess(@Nullable Map<String, String> mapping, @Nullable String callbackTaskId) {
                        SdkLog.d(TAG, "onDownloadSuccess");
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", CODE_SUCCESS);
                        BaseModule.add(data, "message", MSG_SUCCESS);

                        // As in fetchGameImages, a null mapping is sent as an empty object.
                        BaseModule.add(data, "mapping", mapping != null ? new JSONObject(mapping) : new JSONObject());
                        BaseModule.add(data, "taskId", taskId);
                        gBridgeContext.callBackResult(data);
                    }

                    @Override
                    public void onDownloadFailed(@NotNull GSDKError gsdkError, @Nullable String callbackTaskId) {
                        SdkLog.d(TAG, "onDownloadFailed: "+gsdkError.toString());
                        JSONObject data = new JSONObject();
                        BaseModule.add(data, "code", gsdkError.getCode());
                        BaseModule.add(data, "message", gsdkError.getMessage());
                        BaseModule.add(data, "taskId", taskId);
                        gBridgeContext.callBackResult(data);
                    }
                });
    }

    /**
     * Returns the tunnel given at construction; the same name routes bridge calls here and carries
     * the upload events.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
