/*
 * Connects game-side bridge calls for voice messages (init, record, upload, play, local path fetch
 * and speech translation) to IVoiceMessageService and IVoiceTranslateService, which it gets from
 * ServiceManager. Each bridge call reaches this module by its callName and is forwarded to a
 * service. Results come back in one of two ways. Upload and translate calls get a single reply
 * through the GBridgeContext passed with them. Recording, playback and path fetches get named
 * events that the three listener classes send on mTunnel. Those listeners are installed only by
 * initVoice, so initVoice must run before recording, playback or fetches report anything. Each
 * starting call registers its event names on the tunnel before the operation begins. Playback and
 * fetch results translate some SDK error codes through the shared sImVoiceErrorCode table.
 */
package com.bytedance.ttgame.module.voice.bridge;

import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.voice.api.IFetchVoiceListener;
import com.bytedance.ttgame.module.voice.api.IPlayVoiceListener;
import com.bytedance.ttgame.module.voice.api.IRecordVoiceListener;
import com.bytedance.ttgame.module.voice.api.IUploadVoiceListener;
import com.bytedance.ttgame.module.voice.api.IVoiceMessageService;
import com.bytedance.ttgame.module.voice.api.VoiceInfo;
import com.bytedance.ttgame.module.voice.api.VoiceMessageConfig;
import com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener;
import com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * One instance serves one tunnel. The tunnel name given to the constructor is both the module's
 * bridge identity and the channel on which every event is registered and sent.
 */
public class VoiceModule implements BaseModule {
    /**
     * PatchProxy.proxy reads this at the top of each method of this class, and whenever that call
     * returns non-null the method returns at once and skips its own body. The nested listeners
     * each declare their own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lookups call indexOfKey before get because SparseIntArray.get returns 0 for a missing key,
     * which could not be told apart from a real mapped value. Codes that are not in the table are
     * passed through unchanged.
     */
    private static SparseIntArray sImVoiceErrorCode = new SparseIntArray();
    private String mTunnel;
    private IApplicationProvider mApplication;
    private static final String IM_START_RECORD_RESULT = "requestStartRecordResult";
    private static final String IM_FINISH_RECORD_RESULT = "requestFinishRecordResult";
    private static final String IM_FINISH_RECORD_WITHOUT_UPLOAD_RESULT = "requestFinishRecordWithoutUploadResult";
    private static final String IM_RECORD_VOLUME_RESULT = "requestNotifyVolumeResult";
    private static final String IM_NOTIFY_LEFT_SECOND_RESULT = "requestNotifyLeftSecondResult";
    private static final String IM_EXCEED_LIMIT_TIME_RESULT = "requestExceedLimitTimeResult";
    private static final String IM_START_PLAY_RESULT = "requestStartPlayResult";
    private static final String IM_FINISH_PLAY_RESULT = "requestFinishPlayResult";
    private static final String IM_FETCH_LOCAL_PATH_RESULT = "requestFetchLocalPathResult";

    // Maps SDK voice error codes to the codes reported over the bridge.
    static {
        // Several SDK codes can share one bridge code: -112101 and -110105 both become 3, so the
        // receiver cannot tell those two apart.
        sImVoiceErrorCode.put(-110103, 2);
        sImVoiceErrorCode.put(-110107, 1);
        sImVoiceErrorCode.put(-112101, 3);
        sImVoiceErrorCode.put(-110105, 3);
        sImVoiceErrorCode.put(-110104, 4);
    }

    /**
     * The application is read only in initVoice, where its current activity is handed to the
     * service.
     */
    public VoiceModule(String tunnel, IApplicationProvider application) {
        mTunnel = tunnel;
        mApplication = application;
    }

    /**
     * savePath and playMode go straight into the service config, and expireTime is read as
     * seconds, so 86400 would mean one day. Each call builds a fresh set of listeners. Playback
     * uses a PlayVoiceListener with remapping turned on, so playback errors are translated through
     * sImVoiceErrorCode while recording errors are not.
     */
    @GBridgeMethod(callName = "requestInitIM")
    public void initVoice(@GBridgeParam("savePath") String savePath, @GBridgeParam("playMode") int playMode, @GBridgeParam("expireTime") long expireTime) {
        if (PatchProxy.proxy(new Object[]{savePath, new Integer(playMode), new Long(expireTime)}, this, changeQuickRedirect, false, "b3e9999e6937d021eb530a6265c59d27") != null) {
            return;
        }
        SdkLog.i("SdkInteraction", "initVoice");
        VoiceMessageConfig config = (new VoiceMessageConfig.Builder())
                .setVoiceStorePath(savePath)
                .setExpireTime(expireTime, TimeUnit.SECONDS)
                .setPlayMode(playMode)
                .setRecordVoiceListener(new RecordVoiceListener())
                .setPlayVoiceListener(new PlayVoiceListener(true, mTunnel))
                .setFetchVoiceListener(new FetchVoiceListener())
                .build();

        // The service receives whichever activity is current at the moment this call runs.
        ServiceManager.get().getService(IVoiceMessageService.class).initWithConfig(mApplication.getCurrentActivity(), config);
    }

    /**
     * The play start and finish events are registered before play is called because
     * PlayVoiceListener sends on those names. Playback errors also arrive on the start event, not
     * the finish one.
     */
    @GBridgeMethod(callName = "requestStartPlaySingleVoice")
    public void playSingleVoice(@GBridgeParam("voiceId") String voiceId) {
        if (PatchProxy.proxy(new Object[]{voiceId}, this, changeQuickRedirect, false, "8b99addb3ff34e0779ff51222756a96b") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "playSingleVoice");
        GBridgeManager.registerEvent(mTunnel, "requestStartPlayResult");
        GBridgeManager.registerEvent(mTunnel, "requestFinishPlayResult");
        ServiceManager.get().getService(IVoiceMessageService.class).play(voiceId);
    }

    @GBridgeMethod(callName = "requestStartPlay")
    public void playVoice(@GBridgeParam("voiceIds") String voiceIds) {
        if (PatchProxy.proxy(new Object[]{voiceIds}, this, changeQuickRedirect, false, "f86abd1cf78bc0bbe319c6b4460cdae0") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "playVoice");
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        // voiceIds must be a JSON array of strings such as ["a1","b2"], and the TypeToken keeps
        // the List<String> element type that erasure would otherwise drop. Parsing happens before
        // the events are registered, so malformed JSON makes Gson throw before anything is
        // registered.
        List<String> voiceIdList = GSON.fromJson(voiceIds, listType);
        GBridgeManager.registerEvent(mTunnel, "requestStartPlayResult");
        GBridgeManager.registerEvent(mTunnel, "requestFinishPlayResult");
        ServiceManager.get().getService(IVoiceMessageService.class).play(voiceIdList);
    }

    /**
     * Stops playback without registering any event here; any callback that follows goes through
     * the PlayVoiceListener installed at init.
     */
    @GBridgeMethod(callName = "requestStopPlay")
    public void stopPlayVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5f244dd10b1944eb52b69cb74ac515ba") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "stopPlayVoice");
        ServiceManager.get().getService(IVoiceMessageService.class).stop();
    }

    /**
     * Registers all six event names that RecordVoiceListener sends before recording starts: start,
     * volume, seconds left, time limit reached, finish (used for both upload success and recording
     * errors) and finish without upload. voiceLanguage and voiceRegion are forwarded unchanged.
     */
    @GBridgeMethod(callName = "requestStartRecord")
    public void beginRecordVoice(@GBridgeParam("voiceLanguage") String voiceLanguage, @GBridgeParam("voiceRegion") String voiceRegion) {
        if (PatchProxy.proxy(new Object[]{voiceLanguage, voiceRegion}, this, changeQuickRedirect, false, "1612e7730ed83791705aeaec14f44070") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "beginRecordVoice");
        GBridgeManager.registerEvent(mTunnel, "requestStartRecordResult");
        GBridgeManager.registerEvent(mTunnel, "requestFinishRecordResult");
        GBridgeManager.registerEvent(mTunnel, "requestNotifyLeftSecondResult");
        GBridgeManager.registerEvent(mTunnel, "requestExceedLimitTimeResult");
        GBridgeManager.registerEvent(mTunnel, "requestNotifyVolumeResult");
        GBridgeManager.registerEvent(mTunnel, "requestFinishRecordWithoutUploadResult");
        ServiceManager.get().getService(IVoiceMessageService.class).beginRecord(voiceLanguage, voiceRegion);
    }

    /**
     * Cancels the current recording; this module neither registers nor sends any result event for
     * a cancel.
     */
    @GBridgeMethod(callName = "requestCancelRecord")
    public void cancelRecordVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ee7fd7ba2731f82916d071ecbdba058d") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "cancelRecordVoice");
        ServiceManager.get().getService(IVoiceMessageService.class).cancelRecord();
    }

    /**
     * The outcome arrives later on requestFinishRecordResult, from
     * RecordVoiceListener.onUploadSuccess on success or from its onError on failure.
     */
    @GBridgeMethod(callName = "requestStopRecord")
    public void endRecordVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e12296d1e253beec125bcd5a3453baaf") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "endRecordVoice");
        ServiceManager.get().getService(IVoiceMessageService.class).endRecordAndUpload();
    }

    /**
     * The outcome arrives on requestFinishRecordWithoutUploadResult through
     * RecordVoiceListener.onComplete(long, String) and carries uniqueId and voiceDuration.
     */
    @GBridgeMethod(callName = "requestStopRecordWithoutUpload")
    public void endRecordVoiceWithoutUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ffe3a808d29673997a9270275522d9dd") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "endRecordVoiceWithoutUpload");
        ServiceManager.get().getService(IVoiceMessageService.class).endRecordWithoutUpload();
    }

    /**
     * Replies once through bridgeContext instead of a tunnel event, so no event is registered. The
     * anonymous listener captures bridgeContext and uses it from whichever callback fires. Error
     * codes go out raw here and do not pass through sImVoiceErrorCode.
     */
    @GBridgeMethod(callName = "requestUploadVoiceFile")
    public void uploadVoice(@GBridgeParam("uniqueId") String uniqueId, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{uniqueId, bridgeContext}, this, changeQuickRedirect, false, "d2cd9179bf657f7ce7646b50b1bea55f") != null) {
            return;
        }
        ServiceManager.get().getService(IVoiceMessageService.class).uploadAudioFile(uniqueId, new IUploadVoiceListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onUploadSuccess(String voiceId) {
                if (PatchProxy.proxy(new Object[]{voiceId}, this, changeQuickRedirect, false, "39e5cb276b0767afe6ea583f6ec8cafa") != null) {
                    return;
                }
                SdkLog.v("SdkInteraction", "upload voice success, voiceId is " + voiceId);
                JSONObject result = new JSONObject();
                // Code 0 marks success on the bridge, as in every success payload built in this
                // module.
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "message", "upload voice success");
                BaseModule.add(result, "voiceId", voiceId);
                // This is the single reply to the original requestUploadVoiceFile call; each
                // callback sends exactly one.
                bridgeContext.callBackResult(result);
            }

            public void onError(GSDKError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "add639ca5896be6fa596368fbab4202d") != null) {
                    return;
                }
                SdkLog.v("SdkInteraction", "upload voice fail, errCode:" + error.getCode() + " errMsg: " + error.getMessage());
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", error.getCode());
                BaseModule.add(result, "message", error.getMessage());
                BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                bridgeContext.callBackResult(result);
            }
        });
    }

    /**
     * Releases the voice service; no event is registered or sent for it.
     */
    @GBridgeMethod(callName = "requestRelease")
    public void releaseVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f43a0a1b64e2e18ed6338f0a048b388c") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "releaseVoice");
        ServiceManager.get().getService(IVoiceMessageService.class).release();
    }

    /**
     * The result event is registered before the fetch because FetchVoiceListener sends it.
     */
    @GBridgeMethod(callName = "requestFetchLocalPath")
    public void requestFetchLocalPath(@GBridgeParam("data") JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "8b17cc833b2c22b43ae1b6f8e43f346e") != null) {
            return;
        }
        GBridgeManager.registerEvent(mTunnel, "requestFetchLocalPathResult");
        SdkLog.v("SdkInteraction", "requestFetchLocalPath");
        // optString returns an empty string when "voiceId" is absent, and that empty id is still
        // passed to the service.
        String voiceId = data.optString("voiceId");
        ServiceManager.get().getService(IVoiceMessageService.class).fetchVoiceLocalPathByVid(voiceId);
    }

    /**
     * Static, so it cannot see the outer mTunnel and takes the tunnel as a constructor argument.
     * mIsCustomCode decides whether error codes are mapped through sImVoiceErrorCode.
     */
    private static class PlayVoiceListener implements IPlayVoiceListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final boolean mIsCustomCode;
        private String mTunnel;

        protected PlayVoiceListener(boolean isCustomErrorCode, String tunnel) {
            mIsCustomCode = isCustomErrorCode;
            mTunnel = tunnel;
        }

        public void onStart(String voiceId) {
            if (PatchProxy.proxy(new Object[]{voiceId}, this, changeQuickRedirect, false, "200b53963cb575073082ccef00189461") != null) {
                return;
            }
            SdkLog.v("SdkInteraction", "onPlayStart  voiceId = " + voiceId);
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", 0);
            BaseModule.add(result, "message", "start play voice");
            BaseModule.add(result, "voiceId", voiceId);
            GBridgeManager.sendEvent(mTunnel, "requestStartPlayResult", result);
        }

        public void onComplete(String voiceId) {
            if (PatchProxy.proxy(new Object[]{voiceId}, this, changeQuickRedirect, false, "a124f62f87ea66b53ccdd6565e667a5a") != null) {
                return;
            }
            SdkLog.v("SdkInteraction", "onPlayComplete  voiceId = " + voiceId);
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", 0);
            BaseModule.add(result, "message", "play voice onComplete");
            BaseModule.add(result, "voiceId", voiceId);
            GBridgeManager.sendEvent(mTunnel, "requestFinishPlayResult", result);
        }

        public void onError(GSDKError error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "9b311899a6ebfa26999997598649ac3d") != null) {
                return;
            }
            SdkLog.v("SdkInteraction", "onPlayError " + error.toString());
            JSONObject result = new JSONObject();
            // Remapping needs both a table hit and mIsCustomCode. With remapping on, -110107 is
            // sent as 1. A code such as -1 that is not in the table goes out as is, and so does
            // every code when remapping is off.
            BaseModule.add(result, "code", sImVoiceErrorCode.indexOfKey(error.getCode()) >= 0 && mIsCustomCode ? sImVoiceErrorCode.get(error.getCode()) : error.getCode());
            BaseModule.add(result, "message", error.getMessage());
            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
            // Errors go out on the start-play event. A receiver of that event therefore sees
            // either code 0 or an error code, while the finish event only ever carries code 0.
            GBridgeManager.sendEvent(mTunnel, "requestStartPlayResult", result);
        }

        /**
         * Only logs the download; the downloaded File is not forwarded to the bridge.
         */
        public void onDownLoadSuccess(String voiceId, File file) {
            if (PatchProxy.proxy(new Object[]{voiceId, file}, this, changeQuickRedirect, false, "bb5466c9291430ab2d12c8b72c1557fa") != null) {
                return;
            }
            SdkLog.i("SdkInteraction", "download voice success, voiceId:" + voiceId);
        }
    }

    /**
     * An inner (non-static) class, so it reads the enclosing module's mTunnel.
     */
    private class FetchVoiceListener implements IFetchVoiceListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onAudioFinishFetchVid(@NonNull String vid, String localPath, GSDKError errorObj) {
            if (PatchProxy.proxy(new Object[]{vid, localPath, errorObj}, this, changeQuickRedirect, false, "c3c7fab1a044655f87976ca317ad6c21") != null) {
                return;
            }
            JSONObject result = new JSONObject();
            // errorObj is dereferenced here and again for the payload fields, so the service must
            // pass a non-null GSDKError on success as well as on failure.
            SdkLog.v("SdkInteraction", "FetchVoiceLocalPathByVid Success: voiceId = " + vid + " ,localPath = " + localPath + " ,error: " + errorObj.toString());
            // An empty local path is reported as a fetch failure.
            int errorCode = TextUtils.isEmpty(localPath) ? -110105 : 0;
            // The code comes only from localPath, never from errorObj.getCode(). A null or empty
            // path gives -110105, which the table turns into 3. A non-empty path gives 0, which is
            // not in the table and stays 0.
            BaseModule.add(result, "code", sImVoiceErrorCode.indexOfKey(errorCode) >= 0 ? sImVoiceErrorCode.get(errorCode) : errorCode);
            // message and the extra error fields still come from errorObj even when the code is 0.
            BaseModule.add(result, "message", errorObj.getMessage());
            BaseModule.add(result, "extraErrorCode", errorObj.getExtraErrorCode());
            BaseModule.add(result, "extraErrorMessage", errorObj.getExtraErrorMessage());
            BaseModule.add(result, "additionalInfo", errorObj.getAdditionalInfo());
            BaseModule.add(result, "voiceId", vid);
            BaseModule.add(result, "localPath", localPath);
            GBridgeManager.sendEvent(mTunnel, "requestFetchLocalPathResult", result);
        }
    }

    /**
     * An inner class, so its events go out on the enclosing mTunnel. duratonMs links two
     * callbacks: onComplete stores the recording length and onUploadSuccess later reports it as
     * voiceDuration.
     */
    private class RecordVoiceListener implements IRecordVoiceListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long duratonMs;

        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "20d3e87b7df85c7b38911d66237b56c9") != null) {
                return;
            }
            // Reset here so that an upload reported after a new start, but before any completion,
            // shows 0 instead of the previous recording's length.
            duratonMs = 0L;
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", 0);
            BaseModule.add(result, "message", "start record voice");
            GBridgeManager.sendEvent(mTunnel, "requestStartRecordResult", result);
        }

        /**
         * Only stores the duration; unlike the two-argument overload, it sends no event and makes
         * no PatchProxy check.
         */
        public void onComplete(long durationMs) {
            duratonMs = durationMs;
        }

        public void onAudioVolume(double volume) {
            if (PatchProxy.proxy(new Object[]{new Double(volume)}, this, changeQuickRedirect, false, "61ddeade5eb9109d4ca90caaa15fea9a") != null) {
                return;
            }
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", 0);
            BaseModule.add(result, "volume", Double.valueOf(volume));
            GBridgeManager.sendEvent(mTunnel, "requestNotifyVolumeResult", result);
        }

        public void onError(GSDKError errorObj) {
            if (PatchProxy.proxy(new Object[]{errorObj}, this, changeQuickRedirect, false, "4e8b781e828fdac1d1b741ee5ab08495") != null) {
                return;
            }
            JSONObject result = new JSONObject();
            // Recording errors are not mapped through sImVoiceErrorCode. They share the finish
            // event with upload success, so the receiver tells the two apart by code and message.
            BaseModule.add(result, "code", errorObj.getCode());
            BaseModule.add(result, "message", "record voice error: " + errorObj.getMessage());
            BaseModule.add(result, "extraErrorCode", errorObj.getExtraErrorCode());
            BaseModule.add(result, "extraErrorMessage", errorObj.getExtraErrorMessage());
            BaseModule.add(result, "additionalInfo", errorObj.getAdditionalInfo());
            GBridgeManager.sendEvent(mTunnel, "requestFinishRecordResult", result);
        }

        public void onTick(long leftSecond) {
            if (PatchProxy.proxy(new Object[]{new Long(leftSecond)}, this, changeQuickRedirect, false, "996c2bcc75bfeb02937cb282494bea16") != null) {
                return;
            }
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", 0);
            BaseModule.add(result, "message", "record voice tick notify");
            // leftSecond is divided by 1000 with integer truncation before sending, so 59500
            // becomes 59 and 999 becomes 0.
            BaseModule.add(result, "leftSecond", Long.valueOf(leftSecond / 1000L));
            GBridgeManager.sendEvent(mTunnel, "requestNotifyLeftSecondResult", result);
        }

        public void onTickFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f60c3604580768995174de89b3088404") != null) {
                return;
            }
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", 0);
            BaseModule.add(result, "message", "record exceed limit time");
            GBridgeManager.sendEvent(mTunnel, "requestExceedLimitTimeResult", result);
        }

        public void onComplete(long durationMs, String uniqueId) {
            if (PatchProxy.proxy(new Object[]{new Long(durationMs), uniqueId}, this, changeQuickRedirect, false, "a524fbd5e5234e3ad4cc2a7d5b04aa5c") != null) {
                return;
            }
            SdkLog.v("SdkInteraction", "record voice complete, duration is " + durationMs
                    + " uniqueId is " + uniqueId);
            // Stored so that a later onUploadSuccess can report this length.
            duratonMs = durationMs;
            JSONObject result = new JSONObject();
            BaseModule.add(result, "code", 0);
            BaseModule.add(result, "message", "record complete");
            BaseModule.add(result, "uniqueId", uniqueId);
            BaseModule.add(result, "voiceDuration", Long.valueOf(durationMs));
            // voiceDuration carries durationMs unchanged, in the same unit the service supplied.
            GBridgeManager.sendEvent(mTunnel, "requestFinishRecordWithoutUploadResult", result);
        }

        public void onUploadSuccess(VoiceInfo voiceInfo) {
            if (PatchProxy.proxy(new Object[]{voiceInfo}, this, changeQuickRedirect, false, "81ad6398bd2f47041b41855cd28ba6f6") != null) {
                return;
            }
            // Unwraps VoiceInfo and reuses the String overload, so both upload paths produce the
            // same payload.
            onUploadSuccess(voiceInfo.getVoiceId());
        }

        public void onUploadSuccess(String voiceId) {
            if (PatchProxy.proxy(new Object[]{voiceId}, this, changeQuickRedirect, false, "3851676188b1faa1c953b328ced03573") != null) {
                return;
            }
            JSONObject result = new JSONObject();
            SdkLog.v("SdkInteraction", "upload voice success, duration is " + duratonMs
                    + " voiceId is " + voiceId);
            BaseModule.add(result, "code", 0);
            BaseModule.add(result, "message", "upload voice success");
            BaseModule.add(result, "voiceId", voiceId);
            // voiceDuration is the last value stored by onComplete, or 0 if onStart ran after it.
            // For example, onComplete(4200, id) followed by onUploadSuccess("v1") reports 4200.
            BaseModule.add(result, "voiceDuration", Long.valueOf(duratonMs));
            GBridgeManager.sendEvent(mTunnel, "requestFinishRecordResult", result);
        }
    }

    /**
     * Replies once through bridgeContext. voiceId is echoed in both the success and the failure
     * payload, so the caller can match each reply to its request when several translations are
     * pending. Error codes are not remapped.
     */
    @GBridgeMethod(callName = "requestTranslate")
    public void translate(@GBridgeParam("voiceId") String voiceId, @GBridgeParam("translateLanguage") String translateLanguage, @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{voiceId, translateLanguage, bridgeContext}, this, changeQuickRedirect, false, "a0a0721e44a5be99fcd96a7c2d84e6c1") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "translate voice");
        ServiceManager.get().getService(IVoiceTranslateService.class).translate(voiceId, translateLanguage, new IVoiceTranslateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(String translateData) {
                if (PatchProxy.proxy(new Object[]{translateData}, this, changeQuickRedirect, false, "8562d129401aa36fe16fbdefdbccf07b") != null) {
                    return;
                }
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "message", "translate voice success");
                BaseModule.add(result, "voiceId", voiceId);
                BaseModule.add(result, "voiceContent", translateData);
                bridgeContext.callBackResult(result);
            }

            public void onFail(GSDKError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "8ef0843420f4e25f9dfc18a8fd82d498") != null) {
                    return;
                }
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", error.getCode());
                BaseModule.add(result, "message", error.getMessage());
                BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                BaseModule.add(result, "voiceId", voiceId);
                bridgeContext.callBackResult(result);
            }
        });
    }

    /**
     * Shares its Java name with the voiceId overload but is reached through its own callName. The
     * reply echoes localVoicePath where the other overload echoes voiceId.
     */
    @GBridgeMethod(callName = "requestTranslateLocal")
    public void translate(@GBridgeParam("localVoicePath") String localVoicePath,
                          @GBridgeParam("voiceLanguage") String voiceLanguage,
                          @GBridgeParam("translateLanguage") String translateLanguage,
                          @GBridgeParam("region") String region,
                          @GBridgeParam GBridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{localVoicePath, voiceLanguage, translateLanguage, region, bridgeContext}, this, changeQuickRedirect, false, "d91c8bfa8e9f306c0296f40086620f0b") != null) {
            return;
        }
        SdkLog.v("SdkInteraction", "translate local voice");
        // Arguments reach the service in the order path, voice language, region, target language,
        // which is not the order of the bridge parameters. Any reordering here must follow the
        // translateLocalVoice signature.
        ServiceManager.get().getService(IVoiceTranslateService.class).translateLocalVoice(localVoicePath, voiceLanguage, region, translateLanguage, new IVoiceTranslateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onSuccess(String translateData) {
                if (PatchProxy.proxy(new Object[]{translateData}, this, changeQuickRedirect, false, "82bbcc150c39ccbb83a985b3f077601f") != null) {
                    return;
                }
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", 0);
                BaseModule.add(result, "message", "translate voice success");
                BaseModule.add(result, "localVoicePath", localVoicePath);
                BaseModule.add(result, "voiceContent", translateData);
                bridgeContext.callBackResult(result);
            }

            public void onFail(GSDKError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, "ae0b376882f7985202d3210dfac6aefb") != null) {
                    return;
                }
                JSONObject result = new JSONObject();
                BaseModule.add(result, "code", error.getCode());
                BaseModule.add(result, "message", error.getMessage());
                BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                BaseModule.add(result, "localVoicePath", localVoicePath);
                bridgeContext.callBackResult(result);
            }
        });
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
