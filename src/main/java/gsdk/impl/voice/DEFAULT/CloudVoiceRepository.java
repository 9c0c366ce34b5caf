/*
 * Downloads voice clips for playback and uploads recorded clips, and reports each outcome to the
 * caller through a LiveData. A download goes fetchVoiceUrl2, then requestVoiceUrl (asks the game
 * server for the clip's URL), then handleUrlResponse, then downloadVoice2, then saveVoiceFile,
 * which writes the file under storePath on an executor and posts a DownloadResult. An upload goes
 * uploadVoice, then runUploadTask on an executor, then fetchUploadParams (gets key, authorization
 * and domain), then startTtUpload; its listener calls uploadVoiceInfo once the single file is
 * done, and that posts the voice id. Each chain carries its own LiveData as a parameter, while the
 * context, storePath and the one uploader are shared, and release clears the first two and stops
 * the uploader.
 */
package gsdk.impl.voice.DEFAULT;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.net.ApiResponse;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.main.internal.net.NetworkOnlyBoundResource;
import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.voice.api.VoiceApi;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ttuploader.TTImageInfo;
import com.ss.ttuploader.TTImageUploader;
import com.ss.ttuploader.TTImageUploaderListener;
import com.ss.ttuploader.UploadEventManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * 处理音频文件的下载、上传
 */

public class CloudVoiceRepository {
    /**
     * Passed to every PatchProxy.proxy check at the top of each method; when a check returns a
     * result, the method returns that result (or just returns) instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Root folder from which VoiceFileUtils builds both download and record file paths; release
     * sets it to null, so later saves and uploads would build paths from null.
     */
    private String storePath;
    /**
     * Replaced on each fetchVoiceUrl2 call; the download chain posts to the object it was handed,
     * not to this field.
     */
    private MediatorLiveData<DownloadResult> downloadResult;
    private MediatorLiveData<VidResult> uploadResult;
    /**
     * Supplies the language and the getCountry3 value that uploadVoiceInfo sends with each
     * uploaded clip.
     */
    private final VoiceMessageManager localeProvider;
    /**
     * At most one upload runs per repository: startTtUpload stops any earlier uploader before
     * creating the next one, and release stops the current one.
     */
    private TTImageUploader uploader;

    public CloudVoiceRepository(VoiceMessageManager localeProvider, Context context, String storePath) {
        // Only the application context is kept, so the repository does not hold the caller's own
        // context alive.
        this.context = context.getApplicationContext();
        this.storePath = storePath;
        this.localeProvider = localeProvider;
    }

    /**
     * 加载音频文件
     */
    public LiveData<DownloadResult> fetchVoiceUrl2(final String voiceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{voiceId}, this, patchRedirect, false, "b5639c7ee1dfaa8c5832ec15972a82c8");
        if (result != null) {
            return (LiveData) result.result;
        }
        // Each call replaces the field and hands its own object down the chain, so each download
        // posts only to the LiveData of the call that started it.
        downloadResult = new MediatorLiveData<>();
        requestVoiceUrl(voiceId, downloadResult);
        return downloadResult;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "496487bc70b160695791d9d72d4fe12a") != null) {
            return;
        }
        context = null;
        storePath = null;
        if (uploader != null) {
            uploader.stop();
        }
    }

    /**
     * 请求服务，获取音频下载地址
     */
    private void requestVoiceUrl(final String voiceId, final MediatorLiveData<DownloadResult> downloadResult) {
        if (PatchProxy.proxy(new Object[]{voiceId, downloadResult}, this, patchRedirect, false, "3d123a7da303afceea51c332ebff512d") != null) {
            return;
        }
        //1.请求网络状态
        if (NetworkUtils2.isNetworkUnavailable(context)) {
            String errorMsg = "current network is off.";
            downloadResult.postValue(DownloadResult.failure(-202, errorMsg));
            return;
        }
        //2.请求服务，获取voice的下载地址
        LiveData<Resource<UrlResponse>> mediator = new NetworkOnlyBoundResource<UrlResponse>() {
            @Override
            protected
            @NonNull
            LiveData<ApiResponse<UrlResponse>> createCall() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "754f2f892bb9bfee8a9511d927230a0c");
                if (result != null) {
                    return (LiveData) result.result;
                }
                return ModuleManager.INSTANCE.getService(IRetrofitService.class)
                        .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                        .create(VoiceApi.class).fetchVoiceUrl(voiceId);
            }
        }.asLiveData();

        // The source is never removed, so handleUrlResponse sees every status the resource emits,
        // loading included. As with any MediatorLiveData, the source is observed only while
        // downloadResult has an active observer.
        downloadResult.addSource(mediator, res -> {
            handleUrlResponse(voiceId, res, downloadResult);
        });
    }

    /**
     * Acts only on SUCCESS and ERROR; any other status is ignored and waits for the next value. A
     * SUCCESS whose body reports failure, or has no body, posts that body's code and message, or
     * -1 and "" when there is none.
     */
    private void handleUrlResponse(String voiceId, Resource<UrlResponse> resource, MediatorLiveData<DownloadResult> downloadResult) {
        if (PatchProxy.proxy(new Object[]{voiceId, resource, downloadResult}, this, patchRedirect, false, "2ce2b14bb1d16b736848fb2a89bdbc08") != null) {
            return;
        }
        if (resource.status == Resource.Status.SUCCESS) {
            if (resource.data != null && resource.data.isSuccess()) {
                //获取到url，进行音频文件下载
                final String url = TextUtils.isEmpty(resource.data.data.mainUrl) ?
                        resource.data.data.backupUrl : resource.data.data.mainUrl;
                VoiceLog.logStartPlay("fetch voice download url success.");
                // The voiceId becomes the file name, so the saved clip can later be found by the
                // same id through VoiceFileUtils.getDownloadFile.
                downloadVoice2(url, voiceId, downloadResult);
            } else {
                int code = resource.data == null ? -1 : resource.data.code;
                String msg = resource.data == null ? "" : resource.data.message;
                String errorMsg = "response data has error, code:" + code + ", message:" + msg;
                VoiceLog.logStartPlay(errorMsg);
                downloadResult.postValue(DownloadResult.failure(code, msg));
            }
        } else if (resource.status == Resource.Status.ERROR) {
            // With no body, the Resource's own message is used. For example, an ERROR with null
            // data and message "timeout" posts failure(-1, "timeout").
            int code = resource.data == null ? -1 : resource.data.code;
            String msg = resource.data == null ? resource.message : resource.data.message;
            String errorMsg = "service has error,code:" + code + ", message:" + msg;
            VoiceLog.logStartPlay(errorMsg);
            downloadResult.postValue(DownloadResult.failure(code, msg));
        }
    }


    /**
     * 根据resourceUrl下载音频文件
     */
    private void downloadVoice2(final String resourceUrl, final String fileName, final MediatorLiveData<DownloadResult> downloadResult) {
        if (PatchProxy.proxy(new Object[]{resourceUrl, fileName, downloadResult}, this, patchRedirect, false, "9f7bfeb7368ea495f85d0006cf89303f") != null) {
            return;
        }
        // The Retrofit instance is rooted at the clip's own host, while the full resourceUrl is
        // still what downloadVoice requests.
        String baseUrl = buildBaseUrl(resourceUrl);
        ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(baseUrl)
                .create(VoiceApi.class)
                .downloadVoice(resourceUrl)
                .enqueue(new Callback<TypedInput>() {
                    @Override
                    public void onResponse(Call<TypedInput> call, final SsResponse<TypedInput> response) {
                        if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, "cb546fd00ade95f111b67a868ff29184") != null) {
                            return;
                        }
                        // Writing the body is blocking file work, so it is moved onto executor 1.
                        // If the core service is absent, the response is dropped and
                        // downloadResult gets no value.
                        ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
                        if (service != null) {
                            service.getExecutor(1).execute(() -> saveVoiceFile(fileName, response, downloadResult));
                        }
                    }

                    @Override
                    public void onFailure(Call<TypedInput> call, Throwable t) {
                        if (PatchProxy.proxy(new Object[]{call, t}, this, patchRedirect, false, "66864bafb876158af5812437bbafb73e") != null) {
                            return;
                        }
                        // Every transport failure posts code -202, the same code as the offline
                        // case, with the throwable's message.
                        String errorMsg = "download voice doesn't response. error:" + t.getLocalizedMessage();
                        VoiceLog.logStartPlay(errorMsg);
                        downloadResult.postValue(DownloadResult.failure(-202, errorMsg));
                    }
                });
    }

    @WorkerThread
    private void saveVoiceFile(String fileName, SsResponse<TypedInput> response, MediatorLiveData<DownloadResult> downloadResult) {
        if (PatchProxy.proxy(new Object[]{fileName, response, downloadResult}, this, patchRedirect, false, "e9eeb5ea564d7c3bb101ed8a9207e3ce") != null) {
            return;
        }
        // A response without a body is posted as failure -1 before any file is created.
        if (response.body() == null) {
            VoiceLog.logStartPlay("download voice response has no body.");
            downloadResult.postValue(DownloadResult.failure(-1, "download voice response has no body."));
            return;
        }
        try {
            InputStream inputStream = response.body().in();
            DownloadResult result;
            // The target lies under storePath and is named by fileName, which is the voiceId. The
            // boolean from writeStreamToFile alone decides between success with the file and
            // failure -1.
            final File file = VoiceFileUtils.getDownloadFile(storePath, fileName);
            if (VoiceFileUtils.writeStreamToFile(inputStream, file)) {
                result = DownloadResult.success(file);
            } else {
                result = DownloadResult.failure(-1, "save voice file error.");
            }
            downloadResult.postValue(result);
            VoiceLog.logStartPlay("download and save save voice file -->" + result.toString());
        } catch (IOException e) {
            VoiceLog.logStartPlay("save voice file error:" + e.getLocalizedMessage());
            downloadResult.postValue(DownloadResult.failure(-1, "down voice response voice has error: " + e.getMessage()));
        }
    }

    private String buildBaseUrl(String resourceUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceUrl}, this, patchRedirect, false, "429b58e7b934362908d70d7908c068c6");
        if (result != null) {
            return (String) result.result;
        }
        final Uri parse = Uri.parse(resourceUrl);
        return parse.getScheme() + "://" + parse.getHost();
    }


    /**
     * 上传音频文件
     *
     * @param voiceId 文件唯一标识
     */
    public LiveData<VidResult> uploadVoice(final String voiceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{voiceId}, this, patchRedirect, false, "1a872135b5bc4094f990db5a570edef7");
        if (result != null) {
            return (LiveData) result.result;
        }
        // A new LiveData is created per call and handed down, so every later step posts to the
        // call's own object. If ICoreInternalService is missing, it never receives a value.
        uploadResult = new MediatorLiveData<>();
        final MediatorLiveData<VidResult> callResult = uploadResult;
        // Upload work starts on executor 0, while download saving uses executor 1.
        final ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (service != null) {
            service.getExecutor(0).execute(() -> runUploadTask(voiceId, callResult));
        }
        return uploadResult;
    }

    private void runUploadTask(String voiceId, MediatorLiveData<VidResult> uploadResult) {
        if (PatchProxy.proxy(new Object[]{voiceId, uploadResult}, this, patchRedirect, false, "a15536a9580d0d58f7dd9663807b8180") != null) {
            return;
        }
        fetchUploadParams(voiceId, uploadResult);
    }

    private void fetchUploadParams(final String voiceId, final MediatorLiveData<VidResult> uploadResult) {
        if (PatchProxy.proxy(new Object[]{voiceId, uploadResult}, this, patchRedirect, false, "9ce7de8e89d70b2a639e8d7cd6c82630") != null) {
            return;
        } else if (NetworkUtils2.isNetworkUnavailable(context)) {
            String msg = "[CloudVoiceRepository] upload filed ---> current network is off";
            VoiceLog.logCancelRecord(msg);
            uploadResult.postValue(VidResult.failure(-103, "current network is off."));
            return;
        }
        ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                .create(VoiceApi.class)
                .fetchVoiceUploadParams()
                .enqueue(new Callback<VoiceTokenResponse>() {
                    @Override
                    public void onResponse(Call<VoiceTokenResponse> call, SsResponse<VoiceTokenResponse> response) {
                        if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, "c40fa267bf5d08e69e2e1ab72afbf592") != null) {
                            return;
                        }
                        // There are three outcomes. HTTP success with a successful body starts the
                        // upload with that body's token data. HTTP success with a failed body
                        // posts -103 with the server's message. An HTTP error posts -103 with the
                        // raw response's reason phrase.
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                final VoiceTokenResponse.TokenData tokenData = response.body().data;
                                String msg = "[CloudVoiceRepository] fetch voice upload params service response success = " + tokenData;
                                VoiceLog.logCancelRecord(msg);
                                startTtUpload(tokenData.userKey, tokenData.authorization, tokenData.domain, voiceId, uploadResult);
                            } else {
                                String msg = "[CloudVoiceRepository] fetch voice upload params service response error, msg:" + response.body().message;
                                VoiceLog.logCancelRecord(msg);
                                uploadResult.postValue(VidResult.failure(-103, response.body().message));
                            }
                        } else {
                            String reason = response.raw().getReason();
                            final String msg = "[CloudVoiceRepository] upload voice infos service has error:" + reason;
                            VoiceLog.logCancelRecord(msg);
                            uploadResult.postValue(VidResult.failure(-103, msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<VoiceTokenResponse> call, Throwable t) {
                        if (PatchProxy.proxy(new Object[]{call, t}, this, patchRedirect, false, "995bde85975a067fc4637ac12802d8b1") != null) {
                            return;
                        }
                        final String errorMsg = "[CloudVoiceRepository] fetch voice upload params onFailed, errorMsg:" + t.getLocalizedMessage();
                        VoiceLog.logCancelRecord(errorMsg);
                        uploadResult.postValue(VidResult.failure(-103, errorMsg));
                    }
                });
    }

    /**
     * Stops the previous uploader before replacing it, so the repository never drives two uploads
     * at once.
     */
    private void startTtUpload(String userKey, String auth, String domain, String voiceId, MediatorLiveData<VidResult> uploadResult) {
        if (PatchProxy.proxy(new Object[]{userKey, auth, domain, voiceId, uploadResult}, this, patchRedirect, false, "05a78b649ba5fe156b9fe538c0d4bd72") != null) {
            return;
        } else if (uploader != null) {
            uploader.stop();
        }
        // A constructor failure is logged and posted as failure -103, and no upload starts.
        try {
            uploader = new TTImageUploader();
        } catch (Exception e) {
            String msg = "[CloudVoiceRepository] get ttuploader instance failed = " + e.toString();
            VoiceLog.logCancelRecord(msg);
            uploadResult.postValue(VidResult.failure(-103, msg));
            return;
        }
        if (uploader != null) {
            // The file sent is the record file named by voiceId under storePath. File path count 1
            // matches the one-element array, and the media reader reads the same path.
            final File file = VoiceFileUtils.getRecordFile(storePath, voiceId);
            String[] filePaths = new String[]{file.getAbsolutePath()};
            uploader.setFilePath(1, filePaths);
            uploader.setUserKey(userKey);
            uploader.setAuthorization(auth);
            uploader.setImageUploadDomain(domain);
            // The listener is bound to this call's LiveData, so its results reach the caller that
            // started this upload.
            uploader.setListener(new ImageUploadListener(uploadResult));
            uploader.setObjectType("audio");
            uploader.setMediaDataReader(new FileMediaDataReader(file.getAbsolutePath()), 1);
            // setOpenBoe(true) is applied only when the SDK config's mIsBoe flag is set.
            if (ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig().mIsBoe) {
                uploader.setOpenBoe(true);
            }
            VoiceLog.logCancelRecord("[CloudVoiceRepository] begin to upload voice by ttuploader");
            uploader.start();
        }
    }

    /**
     * Registers an uploaded clip with the game server, together with the locale values. On success
     * it posts the voiceId from the server's response, not the argument. A failed body posts the
     * server's code and message, or -1 and "" when there is no body.
     */
    private void uploadVoiceInfo(String voiceId, MediatorLiveData<VidResult> uploadResult) {
        if (PatchProxy.proxy(new Object[]{voiceId, uploadResult}, this, patchRedirect, false, "3ba2d326583fb1bdfadfca6884294033") != null) {
            return;
        }
        VoiceApi voiceApi = ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                .create(VoiceApi.class);
        // The server reads the keys voice_id, language_code and region_code.
        HashMap<String, String> param = new HashMap<>();
        param.put("voice_id", voiceId);
        param.put("language_code", localeProvider.getLanguage());
        param.put("region_code", localeProvider.getCountry3(context));

        voiceApi.uploadVoiceInfo(param).enqueue(new Callback<VoiceUploadResponse>() {
            @Override
            public void onResponse(Call<VoiceUploadResponse> call, SsResponse<VoiceUploadResponse> response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, patchRedirect, false, "fbf64f037ddf1560ebcf61de6e4485a3") != null) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().isSuccess()) {
                        VoiceLog.logCancelRecord("[CloudVoiceRepository] upload voice info success.");
                        uploadResult.postValue(VidResult.success(response.body().data.voiceId));
                    } else {
                        int code = response.body() == null ? -1 : response.body().code;
                        String msg = response.body() == null ? "" : response.body().message;
                        VoiceLog.logCancelRecord("[CloudVoiceRepository] upload voice infos service response error, msg = " + msg);
                        uploadResult.postValue(VidResult.failure(code, msg));
                    }
                } else {
                    // A non-2xx response is reported with the HTTP reason phrase under code -103.
                    String reason = response.raw().getReason();
                    String msg = "[CloudVoiceRepository] upload voice infos service has error:" + reason;
                    VoiceLog.logCancelRecord(msg);
                    uploadResult.postValue(VidResult.failure(-103, msg));
                }
            }

            @Override
            public void onFailure(Call<VoiceUploadResponse> call, Throwable t) {
                if (PatchProxy.proxy(new Object[]{call, t}, this, patchRedirect, false, "faa069e132d9e031390624f3557d143d") != null) {
                    return;
                }
                // Here the whole throwable's toString is used, so the message includes the
                // exception class.
                String msg = "[CloudVoiceRepository] upload voice infos onFailed, errorMsg:" + t.toString();
                VoiceLog.logCancelRecord(msg);
                uploadResult.postValue(VidResult.failure(-103, msg));
            }
        });
    }

    /**
     * Holds the LiveData of the upload call that created it, so its results go to that call even
     * after uploadVoice replaces the uploadResult field.
     */
    class ImageUploadListener implements TTImageUploaderListener {
        private final MediatorLiveData<VidResult> uploadResult;

        private ImageUploadListener(MediatorLiveData<VidResult> uploadResult) {
            this.uploadResult = uploadResult;
        }

        @Override
        public void onNotify(int message, long code, TTImageInfo info) {
            if (PatchProxy.proxy(new Object[]{new Integer(message), new Long(code), info}, this, patchRedirect, false, "b22ca79b85891c096672513a10ba9a8c") != null) {
                return;
            }
            // Cases 2 and 0 only write to the log. The caller's LiveData is settled by case 3,
            // through uploadVoiceInfo, or by case 4, which posts failure -103. Any other message
            // value is ignored.
            switch (message) {
                case 2:
                    VoiceLog.logCancelRecord("[CloudVoiceRepository] upload voice fail. info = " + info);
                    break;
                case 0:
                    VoiceLog.logCancelRecord("[CloudVoiceRepository] upload voice complete.");
                    VoiceLog.logCancelRecord("upload voice complete, events: %s" + UploadEventManager.instance.popAllImageEvents());
                    break;
                case 3:
                    VoiceLog.logCancelRecord("[CloudVoiceRepository] upload single voice complete. info :" + info);
                    // The uploaded object's mImageToskey is what gets sent to the server as
                    // voice_id.
                    uploadVoiceInfo(info.mImageToskey, uploadResult);
                    break;
                case 4: {
                    String errorMsg = String.format(Locale.CHINA, "[CloudVoiceRepository]  upload single voice fail. errorCode: %d & info: %s", info.mErrcode, info);
                    VoiceLog.logCancelRecord(errorMsg);
                    uploadResult.postValue(VidResult.failure(-103, errorMsg));
                    break;
                }
            }

        }
    }
}
