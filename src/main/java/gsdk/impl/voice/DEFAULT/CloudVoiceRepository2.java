/*
 * Uploads a recorded voice file in asynchronous steps and reports the result to one
 * IUploadVoiceListener. uploadVoice hands the work to a core executor, and fetchUploadParams asks
 * the SDK server for upload credentials. uploadFile then gives the file and those credentials to
 * TTImageUploader, and handleUploadStatus reacts to the uploader's callbacks. On status 3,
 * submitVoiceInfo sends the uploaded key with the language and region codes, and passes back the
 * voice id the server returns. Each failure is turned into a GSDKError through VoiceErrorMapper,
 * usually with code -103.
 */
package gsdk.impl.voice.DEFAULT;

import android.content.Context;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.voice.api.IUploadVoiceListener;
import com.bytedance.ttgame.module.voice.api.VoiceApi;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.ss.ttuploader.TTImageInfo;
import com.ss.ttuploader.TTImageUploader;
import com.ss.ttuploader.UploadEventManager;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class CloudVoiceRepository2 {
    private final Context context;
    private final String appId;
    /**
     * Supplies the language and region codes for the final submit step.
     */
    private final VoiceMessageManager paramProvider;

    public CloudVoiceRepository2(VoiceMessageManager paramProvider, Context context, String appId) {
        this.context = context;
        this.appId = appId;
        this.paramProvider = paramProvider;
    }

    /**
     * Returns at once, and the listener is called later from asynchronous callbacks. If the core
     * service is missing, nothing is scheduled and the listener is never called.
     */
    public void uploadVoice(String filePath, final IUploadVoiceListener listener) {
        final ICoreInternalService coreInternalService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (null != coreInternalService) {
            coreInternalService.getExecutor(0)
                               .execute(() -> dispatchUpload(filePath, listener));
        }
    }

    private void dispatchUpload(String filePath, final IUploadVoiceListener listener) {
        fetchUploadParams(filePath, listener);
    }

    private void fetchUploadParams(String fileName, final IUploadVoiceListener listener) {
        // Fails early with -103 before any request, so the listener still gets an answer when
        // there is no network.
        if (NetworkUtils2.isNetworkUnavailable(context)) {
            VoiceLog.logCancelRecord("[CloudVoiceRepository] upload filed ---> current network is off");
            listener.onError(VoiceErrorMapper.toVoiceError(-103,
                "current network is off."));
            return;
        }

        ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                .create(VoiceApi.class).fetchVoiceUploadParams()
                .enqueue(new Callback<VoiceTokenResponse>() {
                    @Override
                    public void onResponse(Call<VoiceTokenResponse> call, SsResponse<VoiceTokenResponse> response) {
                        //服务正常返回200，此处对服务返回错误信息进行解析
                        if (response.isSuccessful()) {
                            // An HTTP success is not enough; the body's own success flag decides
                            // whether the token data is used.
                            if (response.body().isSuccess()) {
                                VoiceTokenResponse.TokenData tokenData = response.body().data;
                                VoiceLog.logCancelRecord("[CloudVoiceRepository] fetch voice upload params " +
                                    "service response success = " + tokenData);
                                // The file name passes unchanged through both callbacks and
                                // becomes a path only in uploadFile.
                                uploadFile(tokenData.userKey, tokenData.authorization,
                                    tokenData.domain, fileName, listener);
                            } else {
                                VoiceLog.logCancelRecord("[CloudVoiceRepository] fetch voice upload params " +
                                    "service response error, msg:" + response.body().message);
                                listener.onError(VoiceErrorMapper.toVoiceError(-103,
                                        response.body().message));
                            }
                        } else {
                            //服务返回错误，规范返回码。
                            String errorMessage = "[CloudVoiceRepository] upload voice infos service has error:" +
                                    response.raw().getReason();
                            // The HTTP reason phrase is built into the message the listener
                            // receives.
                            VoiceLog.logCancelRecord(errorMessage);
                            listener.onError(VoiceErrorMapper.toVoiceError(-103,
                                    errorMessage));
                        }
                    }

                    @Override
                    public void onFailure(Call<VoiceTokenResponse> call, Throwable t) {
                        String errorMessage = "[CloudVoiceRepository] fetch voice upload params onFailed, errorMsg:" +
                                t.getLocalizedMessage();
                        VoiceLog.logCancelRecord(errorMessage);
                        listener.onError(VoiceErrorMapper.toVoiceError(-103,
                                errorMessage));
                    }
                });
    }

    private void uploadFile(String userKey, String authorization, String domain, String filePath,
                            final IUploadVoiceListener listener) {
        TTImageUploader ttImageUploader = null;
        try {
            // If construction throws, the listener gets -103 and the null check below skips the
            // whole upload.
            ttImageUploader = new TTImageUploader();
        } catch (Exception e) {
            VoiceLog.logCancelRecord("[CloudVoiceRepository] get ttuploader instance failed = " +
                    e.toString());
            listener.onError(VoiceErrorMapper.toVoiceError(-103, e.toString()));
        }

        if (ttImageUploader != null) {
            // The name is resolved against appId, and the same absolute path feeds both
            // setFilePath and the media reader.
            File voiceFile = VoiceFileUtils.getRecordFile(appId, filePath);
            // The count 1 matches the one-element path array and the index given to
            // setMediaDataReader.
            ttImageUploader.setFilePath(1, new String[] {voiceFile.getAbsolutePath()});
            ttImageUploader.setUserKey(userKey);
            ttImageUploader.setAuthorization(authorization);
            ttImageUploader.setImageUploadDomain(domain);
            // Every uploader status callback goes to handleUploadStatus, together with the
            // caller's listener.
            ttImageUploader.setListener((status, taskki, info) -> handleUploadStatus(listener, status, taskki, info));
            ttImageUploader.setObjectType("audio");

            FileMediaDataReader fileMediaDataReader = new FileMediaDataReader(voiceFile.getAbsolutePath());
            ttImageUploader.setMediaDataReader(fileMediaDataReader, 1);
            ICoreInternalService coreInternalService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
            // The uploader's Boe mode is turned on only when the SDK config flag mIsBoe is set.
            if (coreInternalService.getSdkConfig().mIsBoe) {
                ttImageUploader.setOpenBoe(true);
            }
            VoiceLog.logCancelRecord("[CloudVoiceRepository] begin to upload voice by ttuploader");
            ttImageUploader.start();
        }
    }

    private void handleUploadStatus(IUploadVoiceListener listener,
                                    int status, long taskki, TTImageInfo info) {
        // Only statuses 3 and 4 reach the listener. Statuses 0 and 2 are only logged, and any
        // other value is ignored.
        switch (status) {
            case 0:
                VoiceLog.logCancelRecord("[CloudVoiceRepository] upload voice complete.");
                VoiceLog.logCancelRecord("upload voice complete, events: %s" + UploadEventManager.instance.popAllImageEvents());
                break;
            // The uploader's error code goes only into the message text; the listener still gets
            // code -103.
            case 4: {
                String errorMessage = String.format(Locale.CHINA,
                    "[CloudVoiceRepository]  upload single voice fail. errorCode: %d & info: %s",
                    info.mErrcode, info);
                VoiceLog.logCancelRecord(errorMessage);
                listener.onError(VoiceErrorMapper.toVoiceError(-103, errorMessage));
            } break;
            // The uploaded object's key is submitted to the server, and the wrapper passes both
            // outcomes back to the caller unchanged.
            case 3: {
                VoiceLog.logCancelRecord("[CloudVoiceRepository] upload single voice complete. info :"
                        + info);
                submitVoiceInfo(info.mImageToskey, new IUploadVoiceListener() {
                    @Override
                    public void onUploadSuccess(String voiceId) {
                        listener.onUploadSuccess(voiceId);
                    }

                    @Override
                    public void onError(GSDKError error) {
                        listener.onError(error);
                    }
                });
            }   break;
            case 2:
                VoiceLog.logCancelRecord("[CloudVoiceRepository] upload voice fail. info = " + info);
                break;
        }
    }

    /**
     * Builds a new Retrofit client for the SDK server and posts voice_id, language_code and
     * region_code as one map.
     */
    private void submitVoiceInfo(String voiceId, IUploadVoiceListener listener) {
        VoiceApi gameLiveApi = ModuleManager.INSTANCE.getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                .create(VoiceApi.class);
        HashMap<String, String> voiceUploadInfo = new HashMap<>();
        voiceUploadInfo.put("voice_id", voiceId);
        voiceUploadInfo.put("language_code", paramProvider.getLanguage());
        voiceUploadInfo.put("region_code", paramProvider.getCountry3(context));
        gameLiveApi.uploadVoiceInfo(voiceUploadInfo).enqueue(new Callback<VoiceUploadResponse>() {
            @Override
            public void onResponse(Call<VoiceUploadResponse> call, SsResponse<VoiceUploadResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().isSuccess()) {
                        VoiceLog.logCancelRecord("[CloudVoiceRepository] upload voice info success.");
                        // The id given to the caller comes from the response data, not from the
                        // key that was sent.
                        listener.onUploadSuccess(response.body().data.voiceId);
                    } else {
                        // Example: a null body gives code -1 and an empty message. A body with
                        // code 0 is mapped to -103, so a failed reply never reports code 0.
                        int errCode = response.body() == null ? -1 : response.body().code;
                        String errMsg = response.body() == null ? "" : response.body().message;
                        VoiceLog.logCancelRecord("[CloudVoiceRepository] upload voice infos service response error, msg = " + errMsg);
                        listener.onError(VoiceErrorMapper.toVoiceError(errCode == 0 ? -103 : errCode, errMsg));
                    }
                } else {
                    //服务返回错误，规范返回码。
                    String errorMessage = "[CloudVoiceRepository] upload voice infos service has error:" +
                            response.raw().getReason();
                    VoiceLog.logCancelRecord(errorMessage);
                    listener.onError(VoiceErrorMapper.toVoiceError(-103, errorMessage));
                }
            }

            @Override
            public void onFailure(Call<VoiceUploadResponse> call, Throwable t) {
                // t.toString() includes the exception class name, unlike the localized message
                // used when fetching upload params.
                String errorMessage = "[CloudVoiceRepository] upload voice infos onFailed, errorMsg:" +
                        t.toString();
                VoiceLog.logCancelRecord(errorMessage);
                listener.onError(VoiceErrorMapper.toVoiceError(-103, errorMessage));
            }
        });
    }
}
