/*
 * Coordinates voice message playback, recording, upload and voice-id-to-local-path lookup on top
 * of an audio controller, a local file cache, a listener dispatcher and two cloud repositories.
 * Playing or fetching checks the cache first; on a miss, a background executor task asks a
 * repository for a LiveData and attaches a one-shot observer that dispatches the outcome (and, for
 * playback, starts the player). Recording creates a fresh voice id and writes a wav file; on
 * completion it either uploads the file, with the result arriving through an observed LiveData, or
 * reports completion without upload, depending on the flag set by endRecordVoice. The volatile ids
 * playingVoiceId, recordVoiceId and fetchVoiceId are the shared state: most callbacks compare the
 * id they captured with the current one and drop results of superseded requests. Apart from the
 * constructor, each method body opens with a PatchProxy.proxy guard and returns early when it
 * yields a result.
 */
package gsdk.impl.voice.DEFAULT;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.voice.api.IUploadVoiceListener;
import com.bytedance.ttgame.module.voice.api.VoiceInfo;
import com.bytedance.ttgame.module.voice.api.VoiceMessageConfig;
import com.bytedance.ttgame.sdk.module.location.model.Location;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class VoiceMessageManager {
    /**
     * Passed to each PatchProxy.proxy guard of the outer class; each inner class and the anonymous
     * upload listener declare their own field.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final VoiceContext voiceContext;
    private final AudioController audioController;
    private final VoiceFileCache voiceCache;
    private final VoiceListenerDispatcher voiceListener;
    /**
     * Serves fetchVoiceMessageLocalPath, playVoice cache misses and uploadVoice, all through
     * LiveData results.
     */
    private final CloudVoiceRepository voiceLoader;
    /**
     * Used only by uploadVoiceFile, which gets its result through a plain callback instead of
     * LiveData.
     */
    private final CloudVoiceRepository2 voiceUploader;

    /**
     * Written on the caller's thread and read in callbacks running on other threads, hence
     * volatile; null means no current request of that kind.
     */
    private volatile String playingVoiceId;
    private volatile String recordVoiceId;
    private volatile String fetchVoiceId;
    /**
     * Queue for playVoiceList; while it is empty, a completed voice does not advance to another
     * one.
     */
    private List<String> playList = Collections.emptyList();
    private int playIndex;
    /**
     * Set by endRecordVoice, read once when a recording completes, then reset to true, so a "no
     * upload" request affects only the recording it ended.
     */
    private boolean uploadAfterRecord = true;
    /**
     * Set on every beginRecordVoice, including to null or empty; getLanguage and getCountry3 fall
     * back to the service or locale values when these are empty.
     */
    private String languageOverride;
    private String countryOverride;
    /**
     * Each LiveData/observer pair holds the request in flight; the observer removes itself after
     * the first value it receives.
     */
    private LiveData<DownloadResult> fetchLiveData;
    private FetchPathObserver fetchObserver;
    private LiveData<DownloadResult> playLiveData;
    private PlayResultObserver playObserver;
    private LiveData<VidResult> uploadLiveData;
    private UploadResultObserver uploadObserver;

    /**
     * The config from voiceContext must be available here, because the cache, both repositories
     * and the dispatcher are all built from it.
     */
    public VoiceMessageManager(Activity activity, VoiceContext voiceContext) {
        this.audioController = new AudioController(activity);
        this.voiceContext = voiceContext;
        VoiceMessageConfig config = this.voiceContext.getConfig();
        this.voiceCache = new VoiceFileCache(config);
        this.voiceLoader = new CloudVoiceRepository(this, activity, config.getVoiceStorePath());
        this.voiceUploader = new CloudVoiceRepository2(this, activity, config.getVoiceStorePath());
        this.voiceListener = new VoiceListenerDispatcher(config.getPlayVoiceListener(),
            config.getRecordVoiceListener(), config.getFetchVoiceListener());
    }

    /* -------------------- 播放语音 -------------------- */

    public void playVoice(String voiceId) {
        // When PatchProxy.proxy returns non-null the call counts as handled and the rest of the
        // body is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{voiceId}, this, patchRedirect, false, "7b539a92e67c10557114459f6417c40f") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> playVoiceMessage, voiceId is " + voiceId);
        // The id is updated before the old player is stopped, so late callbacks from the previous
        // PlayCallbackAdapter compare against the new id and are dropped.
        this.playingVoiceId = voiceId;
        this.audioController.stopPlayer();
        // A cache hit plays synchronously on the caller's thread; a miss moves the download to a
        // background executor, and if the core service is missing nothing happens and no listener
        // is called.
        if (this.voiceCache.hasVoiceFile(voiceId)) {
            VoiceLog.logStartPlay("[VoiceMessageManager] current voiceId is cache.");
            File voiceFile = this.voiceCache.getVoiceFile(voiceId);
            playFile(voiceFile);
        } else {
            ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
            if (service != null) {
                service.getExecutor(3).execute(() -> observePlayFile(voiceId));
            }
        }
    }

    // 放入后台线程
    private void observePlayFile(String voiceId) {
        if (PatchProxy.proxy(new Object[]{voiceId}, this, patchRedirect, false, "a2d8ed081c4dd4b069b3b16b80d590f7") != null) {
            return;
        }
        // Each call gets its LiveData from the repository; the new PlayResultObserver captures
        // voiceId so that a result for an older request is ignored.
        playLiveData = voiceLoader.fetchVoiceUrl2(voiceId);
        if (playObserver != null) {
            playLiveData.removeObserver(playObserver);
        }
        playObserver = new PlayResultObserver(voiceId);
        // observeForever is not tied to a lifecycle, so the observer stays attached until
        // handlePlayResult removes it.
        playLiveData.observeForever(playObserver);
    }

    public void playVoiceList(List<String> voiceIds) {
        if (PatchProxy.proxy(new Object[]{voiceIds}, this, patchRedirect, false, "63d1b4aebba7eb4024d4923c2e9eee0d") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> playVoiceMessage, voiceIds is " + voiceIds);
        // The list must be non-empty, since get(0) on an empty list throws. Example: ["a","b","c"]
        // plays "a"; each completion advances playIndex, and after "c" the index is 3, equal to
        // the size, so the queue is cleared.
        this.playList = voiceIds;
        this.playIndex = 0;
        playVoice(playList.get(playIndex));
    }

    private void playFile(File voiceFile) {
        if (PatchProxy.proxy(new Object[]{voiceFile}, this, patchRedirect, false, "2d947053576cfd81533f517fb64e1de0") != null) {
            return;
        }
        VoiceLog.logStartPlay("[VoiceMessageManager] perfrom play vocie, id:" + playingVoiceId + ", file: " + voiceFile.getAbsolutePath());
        // The adapter captures playingVoiceId as it is at this moment, which is the id its
        // callbacks later compare against.
        PlayCallbackAdapter playListener = new PlayCallbackAdapter(playingVoiceId);
        // Mode 0 is used whenever the context is inactive; only an active context supplies the
        // configured play mode.
        int playMode = 0;
        if (voiceContext.isActive()) {
            playMode = voiceContext.getConfig().getPlayMode();
        }
        AudioPlayerConfig playerConfig = new AudioPlayerBuilder()
            .setMode(playMode)
            .setListener(playListener)
            .getSource();
        // The config carrying the mode and the listener is set before the file, so the file is
        // handled with this adapter.
        this.audioController.setPlayerConfig(playerConfig);
        this.audioController.setPlayFile(voiceFile);
    }

    public void stopPlayVoice() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "63b58889efed193f3e384eb9b50b0a33") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> stopPlayVoiceMessage");
        audioController.stopPlayer();
        // Clearing the queue keeps a late completion from moving on to the next queued voice.
        clearPlayList();
        // With the id set to null, a pending download result or player callback for the stopped
        // voice fails its id check and is not dispatched.
        playingVoiceId = null;
    }

    /* -------------------- 录制语音 -------------------- */

    public void beginRecordVoice(String language, String country) {
        if (PatchProxy.proxy(new Object[]{language, country}, this, patchRedirect, false, "e432593a7027da6b1244511d4e0a1466") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> beginRecordVoiceMessage");
        // A start request made while the controller is active is ignored after logging; no error
        // callback reaches the listener.
        boolean active = audioController.isActive();
        if (active) {
            VoiceLog.logStartRecord("[VoiceMessageManager] current is recording.");
            return;
        }
        // 1. generate voiceId
        this.recordVoiceId = VoiceFileUtils.generateVoiceId();
        // 2. set override param
        this.languageOverride = language;
        this.countryOverride = country;
        // 3. prepare record task
        String outputDir = "";
        // With an inactive context the empty string is passed to getRecordDir as the base
        // directory.
        if (voiceContext.isActive()) {
            outputDir = voiceContext.getConfig().getVoiceStorePath();
        }
        RecordCallbackAdapter recordListener = new RecordCallbackAdapter(recordVoiceId);
        AudioRecordTask recordBuilder = new AudioRecordBuilder()
            .setOutputDir(VoiceFileUtils.getRecordDir(outputDir))
            .setFileName(VoiceFileUtils.getWavFileName(recordVoiceId))
            .setListener(recordListener);
        // 4. start record
        this.audioController.setTaskListener(recordBuilder.getConfig());
        // The record task config has to be handed to the controller before start, which uses it.
        this.audioController.start();
    }

    public void endRecordVoice(boolean recordWithUpload) {
        if (PatchProxy.proxy(new Object[]{new Byte(recordWithUpload ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "af65d082658610fa9538a8eb58459b55") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> endRecordVoiceMessage, recordWithUpload is " + recordWithUpload);
        // 将标识位存储起来
        uploadAfterRecord = recordWithUpload;
        audioController.setPlaying(false);
    }

    public void cancelRecordVoice() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "39820c548d90cc9f10f67418b7b2696f") != null) {
            return;
        }
        // This leaves uploadAfterRecord untouched, and RecordCallbackAdapter.onCancel only logs,
        // so a cancel sends no callback to the listener.
        audioController.setPlaying(true);
    }

    /* -------------------- 销毁 -------------------- */

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d1e87e44c838b589f25fb9e00c1068cc") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> release");
        audioController.release();
        voiceListener.release();
        voiceLoader.release();
        // Nulling the ids makes callbacks still in flight for play, record or fetch fail their id
        // checks.
        playingVoiceId = null;
        recordVoiceId = null;
        fetchVoiceId = null;
    }

    /* -------------------- voiceId -> localPath -------------------- */

    public void fetchVoiceMessageLocalPath(String voiceId) {
        if (PatchProxy.proxy(new Object[]{voiceId}, this, patchRedirect, false, "c964f7850929a1aa61bf9236a7de2a2c") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> fetchVoiceMessageLocalPath, voiceId is " + voiceId);
        fetchVoiceId = voiceId;
        // A cache hit reports the absolute path synchronously on the caller's thread; a miss
        // resolves it on a background executor.
        if (voiceCache.hasVoiceFile(voiceId)) {
            VoiceLog.logStartPlay("[VoiceMessageManager] current voiceId is cache.");
            File voiceFile = voiceCache.getVoiceFile(voiceId);
            String filePath = voiceFile.getAbsolutePath();
            // 回调
            if (voiceListener != null) {
                voiceListener.dispatchFetchVid(voiceId, filePath);
            }
        } else {
            ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
            if (service != null) {
                service.getExecutor(3).execute(() -> observeFetchPath(voiceId));
            }
        }
    }

    // 放入后台线程
    private void observeFetchPath(String voiceId) {
        if (PatchProxy.proxy(new Object[]{voiceId}, this, patchRedirect, false, "91147fc39c35ca51454d844166483138") != null) {
            return;
        }
        // Same pattern as observePlayFile, but the observer reports a path instead of starting
        // playback.
        fetchLiveData = voiceLoader.fetchVoiceUrl2(voiceId);
        if (fetchObserver != null) {
            fetchLiveData.removeObserver(fetchObserver);
        }
        fetchObserver = new FetchPathObserver(voiceId);
        fetchLiveData.observeForever(fetchObserver);
    }

    /* -------------------- 播放 和 录制的监听回调 -------------------- */

    class PlayCallbackAdapter implements AudioPlayListener {
        public static ChangeQuickRedirect patchRedirect;
        private final String voiceId;

        public PlayCallbackAdapter(String voiceId) {
            this.voiceId = voiceId;
        }

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "5b23fedca3796febed5750afd96840ad") != null) {
                return;
            }
            // Start is reported only if no other voice has been started since this adapter was
            // created.
            if (TextUtils.equals(playingVoiceId, voiceId)
                && voiceListener != null) {
                VoiceLog.logStartPlay("[VoiceMessageManager-VoicePlayerListener]voice play onStart.");
                VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager-VoicePlayerListener -> onStart");
                voiceListener.dispatchPlayStart(voiceId);
            }
        }

        @Override
        public void onStop() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "cc5e78333737428bd1ccfa807dc248ed") != null) {
                return;
            }
            // Stop is logged only; it is never dispatched to the listener, whatever the id.
            VoiceLog.logStopPlay("[VoiceMessageManager-VoicePlayerListener]voice play onStop.");
            VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager-VoicePlayerListener -> onStop");
        }

        @Override
        public void onError(int errorCode) {
            if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, patchRedirect, false, "9becc02406d90dfcdbd7fcfed16abde5") != null) {
                return;
            }

            // Every player error is reported as -201, and the raw code appears only in the
            // message. Example: errorCode 5 gives dispatchPlayError(-201, "play voice has error,
            // error: 5").
            if (TextUtils.equals(playingVoiceId, voiceId) &&
                voiceListener != null) {
                VoiceLogger.INSTANCE.d("gsdk_voice_service",
                    "VoiceMessageManager-VoicePlayerListener -> voice play onError, code:%d. errorCode is " + errorCode);
                voiceListener.dispatchPlayError(-201, "play voice has error, error: " + errorCode);
            }
        }

        @Override
        public void onComplete() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "69228b13d93d92f1b3878143728d78eb") != null) {
                return;
            }
            if (TextUtils.equals(playingVoiceId, voiceId)
                && voiceListener != null) {
                VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager-VoicePlayerListener -> voice play onComplete.");
                // Completion goes through notifyPlayComplete, which may start the next queued
                // voice.
                notifyPlayComplete(voiceId);
            }
        }
    }

    private void notifyPlayComplete(String voiceId) {
        if (PatchProxy.proxy(new Object[]{voiceId}, this, patchRedirect, false, "90e5df2f61408649098cf58e2a9b147e") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> notifyPlayComplete, voiceId is " + voiceId);
        // The listener hears about the finished voice before the next one starts, so callbacks
        // arrive in queue order.
        voiceListener.dispatchPlayComplete(voiceId);
        if (!playList.isEmpty()) {
            playIndex++;
            // Example: with 2 queued voices, completing index 0 plays index 1; completing index 1
            // moves playIndex to 2, which is not below the size, so the queue is cleared.
            if (playIndex < playList.size()) {
                String nextVoice = playList.get(playIndex);
                playVoice(nextVoice);
            } else {
                clearPlayList();
            }
        }
    }

    private void clearPlayList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "daf9aa953f58b35a64fd0b64a2712070") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> clearPlayList");
        // Reset to the shared empty list so the isEmpty check in notifyPlayComplete stops
        // advancing.
        playList = Collections.emptyList();
        playIndex = 0;
    }

    /**
     * Bridges recorder events for the recording whose id it captured in beginRecordVoice.
     */
    class RecordCallbackAdapter implements RecordListener {
        public static ChangeQuickRedirect patchRedirect;
        private final String voiceId;

        public RecordCallbackAdapter(String voiceId) {
            this.voiceId = voiceId;
        }

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "da30a339bfd6b75dd1fbdd222a56f734") != null) {
                return;
            }
            if (TextUtils.equals(recordVoiceId, voiceId)
                && voiceListener != null) {
                VoiceLog.logStartRecord("[VoiceMessageManager] start");
                VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager-VoiceRecordListener -> onStart");
                voiceListener.dispatchStart();
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "ad7806157b9487b513e53bb5181e0bb0") != null) {
                return;
            }
            // Cancel is logged only and never dispatched to the listener.
            VoiceLog.logCancelRecord("[VoiceMessageManager] record cancel");
            VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager-VoiceRecordListener -> onCancel");

        }

        @Override
        public void onError(int errorCode) {
            if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, patchRedirect, false, "1153b59f76211c0da9b2d6095340a788") != null) {
                return;
            }
            if (TextUtils.equals(recordVoiceId, voiceId)
                && voiceListener != null) {
                // The recorder's -1 is reported as -101 "recording too short"; every other code
                // becomes -102 with the raw code in the message.
                if (errorCode == -1) {
                    VoiceLog.logCancelRecord("[VoiceMessageManager] recording too short");
                    VoiceLogger.INSTANCE.d("gsdk_voice_service",
                        "VoiceMessageManager-VoiceRecordListener -> recording too short");
                    voiceListener.dispatchError(-101, "recording too short.");
                } else {
                    VoiceLog.logCancelRecord("[VoiceMessageManager] reord voice onError, code = " + errorCode);
                    VoiceLogger.INSTANCE.d("gsdk_voice_service",
                        "VoiceMessageManager-VoiceRecordListener -> onError, code = " + errorCode);
                    voiceListener.dispatchError(-102,
                        "recording has error, code:" + errorCode);
                }
            }
        }

        @Override
        public void onTick(long timeout) {
            if (PatchProxy.proxy(new Object[]{new Long(timeout)}, this, patchRedirect, false, "509ca57945c133f935cab70ef9275174") != null) {
                return;
            }
            if (TextUtils.equals(recordVoiceId, voiceId)
                && voiceListener != null) {
                VoiceLog.logStartRecord("[VoiceMessageManager] record voice onTick, time = " + timeout);
                VoiceLogger.INSTANCE.d("gsdk_voice_service",
                    "VoiceMessageManager-VoiceRecordListener -> record voice onTick, time = " + timeout);
                voiceListener.dispatchTick(timeout);
            }
        }

        @Override
        public void onAudioVolume(double volume) {
            if (PatchProxy.proxy(new Object[]{new Double(volume)}, this, patchRedirect, false, "ec260ce4ed664dc7e2780b3e22a3dc94") != null) {
                return;
            }
            // There is no id check here, so volume readings from any recording reach the listener.
            if (voiceListener != null) {
                VoiceLog.logStartRecord("[VoiceMessageManager] onAudioVolume = " + volume);
                VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager-VoiceRecordListener -> onAudioVolume");
                voiceListener.dispatchVolume(volume);
            }
        }

        @Override
        public void onTickFinish() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "92a4c3ee175309ed1817f68aeae55817") != null) {
                return;
            }
            if (TextUtils.equals(recordVoiceId, voiceId)
                && voiceListener != null) {
                VoiceLog.logStartRecord("[VoiceMessageManager] record voice onTickFinish.");
                VoiceLogger.INSTANCE.d("gsdk_voice_service",
                    "VoiceMessageManager-VoiceRecordListener -> record voice onTickFinish.");
                voiceListener.dispatchTickFinish();
            }
        }

        @Override
        public void onComplete(File outputFile, long duration) {
            if (PatchProxy.proxy(new Object[]{outputFile, new Long(duration)}, this, patchRedirect, false, "1773b56ce6d069a61de1c6ede3b30e86") != null) {
                return;
            }
            // Only the id is checked here; the upload decision and any network work move to a
            // background executor.
            if (TextUtils.equals(recordVoiceId, voiceId)) {
                VoiceLog.logCancelRecord("[VoiceMessageManager] record complete, duration = " + duration);
                VoiceLogger.INSTANCE.d("gsdk_voice_service",
                    "VoiceMessageManager-VoiceRecordListener -> record complete, duration = " + duration);
                ICoreInternalService service = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
                if (service != null) {
                    service.getExecutor(3).execute(() -> uploadRecordedVoice(duration));
                }
            }
        }

        /**
         * Uses the adapter's captured voiceId, not recordVoiceId, so the file that was actually
         * recorded is uploaded even if a newer recording has started.
         */
        private void uploadRecordedVoice(long duration) {
            if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, patchRedirect, false, "adf63b67d09e8ea1a38c5ebce4d3d0ec") != null) {
                return;
            }
            Timber.tag("{VoiceMessage}").d("isUpload: " + uploadAfterRecord);
            // With upload, the listener first gets dispatchComplete and the upload runs with a
            // null listener, so its result goes through voiceListener.dispatchUpload; without it,
            // dispatchCompleteWithText receives the local voice id.
            if (uploadAfterRecord) {
                if (voiceListener != null) {
                    voiceListener.dispatchComplete(duration);
                }
                uploadVoice(new VoiceInfo(duration, voiceId), null);
            } else {
                notifyRecordCompleteWithoutUpload(duration, voiceId);
            }
            // Reset after either branch, so the next recording uploads unless endRecordVoice says
            // otherwise.
            uploadAfterRecord = true;
        }
    }

    /**
     * Same as the upload branch of uploadRecordedVoice, but the id is read from recordVoiceId at
     * call time.
     */
    private void notifyRecordComplete(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, patchRedirect, false, "f8e7b192b3b5240673cfa924a8e67c46") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service",
            "VoiceMessageManager -> notifyRecordComplete, duration is " + duration);
        if (voiceListener != null) {
            voiceListener.dispatchComplete(duration);
        }
        uploadVoice(new VoiceInfo(duration, recordVoiceId), null);
    }

    private void notifyRecordCompleteWithoutUpload(long duration, String voiceId) {
        if (PatchProxy.proxy(new Object[]{new Long(duration), voiceId}, this, patchRedirect, false, "5990d6148954ce2d926c681af1c831d7") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service",
            "VoiceMessageManager -> notifyRecordCompleteWithoutUpload, voiceId is " + voiceId + ", duration is " + duration);
        if (voiceListener != null) {
            voiceListener.dispatchCompleteWithText(duration, voiceId);
        }
    }

    /* -------------------- 语音上传 结果回调 -------------------- */

    @MainThread
    public void uploadVoice(VoiceInfo voiceInfo, IUploadVoiceListener listener) {
        if (PatchProxy.proxy(new Object[]{voiceInfo, listener}, this, patchRedirect, false, "75da828ffb10b9eee85a0112358d83d4") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> upload, voiceInfo is " + voiceInfo);
        // The voice id names a local recording; the repository uploads it and publishes a
        // VidResult.
        String voiceId = voiceInfo.getVoiceId();
        uploadLiveData = voiceLoader.uploadVoice(voiceId);
        // Any previous upload observer is replaced by one that holds this voiceInfo and listener.
        if (uploadObserver != null) {
            uploadLiveData.removeObserver(uploadObserver);
        }
        // A null listener means the result goes through the dispatcher, and only while voiceInfo's
        // id is still recordVoiceId.
        uploadObserver = new UploadResultObserver(voiceInfo, listener);
        uploadLiveData.observeForever(uploadObserver);
        VoiceLog.logCancelRecord("add observer to listen upload voice result.");
    }

    @MainThread
    public void uploadVoiceFile(VoiceInfo voiceInfo, IUploadVoiceListener listener) {
        if (PatchProxy.proxy(new Object[]{voiceInfo, listener}, this, patchRedirect, false, "54af4ec7e8b39a37d9e577900f92e661") != null) {
            return;
        }
        VoiceLogger.INSTANCE.d("gsdk_voice_service", "VoiceMessageManager -> uploadVoiceFile, voiceInfo is " + voiceInfo);
        String voiceId = voiceInfo.getVoiceId();
        // The result arrives through this callback; the listener is called without a null check,
        // so callers must pass one.
        voiceUploader.uploadVoice(voiceId, new IUploadVoiceListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onUploadSuccess(String vid) {
                if (PatchProxy.proxy(new Object[]{vid}, this, patchRedirect, false, "e046179b6803942d864230b262bea24c") != null) {
                    return;
                }
                // 提交结果
                voiceCache.commitVoice(voiceId, vid);
                listener.onUploadSuccess(vid);
            }

            @Override
            public void onError(GSDKError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, "614cb854954c4f9e4812ca80fabd43bd") != null) {
                    return;
                }
                listener.onError(error);
            }
        });
        VoiceLog.logCancelRecord("listen upload voice result.");
    }

    /**
     * One-shot observer for an uploadVoice request; it routes the result either to an explicit
     * listener or to the dispatcher.
     */
    class UploadResultObserver implements Observer<VidResult> {
        public static ChangeQuickRedirect patchRedirect;
        private final VoiceInfo voiceInfo;
        private final IUploadVoiceListener uploadListener;

        public UploadResultObserver(VoiceInfo voiceInfo, IUploadVoiceListener uploadListener) {
            this.voiceInfo = voiceInfo;
            this.uploadListener = uploadListener;
        }

        @Override
        public void onChanged(@Nullable VidResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "1129fed5500b5474ecc6eca32c277853") != null) {
                return;
            }
            handleUploadResult(result);
        }

        public void handleUploadResult(@Nullable VidResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "bd4ce5d39ea52218d9711d21002359cd") != null) {
                return;
            }
            // A success is committed to the cache regardless of whether the recording is still
            // current; only the notification depends on the id check.
            if (result.isSuccess()) {
                String voiceId = voiceInfo.getVoiceId();
                // 提交结果
                voiceCache.commitVoice(voiceId, result.getVid());
                if (uploadListener != null) {
                    uploadListener.onUploadSuccess(result.getVid());
                } else {
                    if (TextUtils.equals(recordVoiceId, voiceId)
                        && voiceListener != null) {
                        // The dispatched VoiceInfo keeps the recorded duration but swaps the local
                        // id for the server vid.
                        VoiceInfo finalVoiceInfo = new VoiceInfo(voiceInfo.getDurationMs(), result.getVid());
                        voiceListener.dispatchUpload(finalVoiceInfo);
                    }
                }
            } else {
                String voiceId = voiceInfo.getVoiceId();
                if (uploadListener != null) {
                    // Failures carry code -103 on both paths; the explicit listener receives it
                    // mapped to a GSDKError by VoiceErrorMapper.
                    uploadListener.onError(VoiceErrorMapper.toVoiceError(-103, result.getMessage()));
                } else {
                    if (TextUtils.equals(recordVoiceId, voiceId)
                        && voiceListener != null) {
                        voiceListener
                            .dispatchError(-103, result.getMessage());
                    }
                }
            }
            // Detaching and clearing the field keep one upload result from being delivered twice.
            uploadLiveData.removeObserver(this);
            uploadObserver = null;
        }
    }

    /* -------------------- voiceID --> localPath结果回调 -------------------- */

    class FetchPathObserver implements Observer<DownloadResult> {
        public static ChangeQuickRedirect patchRedirect;
        private final String voiceId;

        public FetchPathObserver(String voiceId) {
            this.voiceId = voiceId;
        }

        @Override
        public void onChanged(@Nullable DownloadResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "8ea9d3f603456cec82d6153e2381e1d3") != null) {
                return;
            }
            handleFetchResult(result);
        }

        public void handleFetchResult(@Nullable DownloadResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "c3f86b65ab9eeb3b6a13dd5dd2a863c7") != null) {
                return;
            }
            // Results for a fetch that is no longer current are not dispatched, but the observer
            // still detaches below.
            if (TextUtils.equals(fetchVoiceId, voiceId)
                && voiceListener != null) {
                if (result.isSuccess()) {
                    voiceListener.dispatchFetchVid(voiceId, result.getFile().getAbsolutePath());
                } else {
                    // 请求的时候, 出现的问题需要进行转译
                    if (result.getCode() == -1107) {
                        // The code is passed as a string. Example: a failure with code -1107
                        // reaches the listener as "6"; any other code, such as -1, becomes "-202".
                        voiceListener.dispatchFetchVidError(voiceId, "6", result.getMessage());
                    } else {
                        voiceListener.dispatchFetchVidError(voiceId, "-202", result.getMessage());
                    }
                }
            }
            // The observer is one-shot. It detaches after the first result, whether or not that
            // result was still current, and clears the fetch state that still belongs to it.
            fetchLiveData.removeObserver(this);
            if (fetchObserver == this) {
                fetchObserver = null;
            }
            if (TextUtils.equals(fetchVoiceId, voiceId)) {
                fetchVoiceId = null;
            }
        }
    }

    /* -------------------- 播放正式结果回调 -------------------- */

    class PlayResultObserver implements Observer<DownloadResult> {
        public static ChangeQuickRedirect patchRedirect;
        private final String voiceId;

        public PlayResultObserver(String voiceId) {
            this.voiceId = voiceId;
        }

        @Override
        public void onChanged(@Nullable DownloadResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "8f3b52b481940a96b4810d0b14fba10d") != null) {
                return;
            }
            handlePlayResult(result);
        }

        public void handlePlayResult(@Nullable DownloadResult result) {
            if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "04335f3c0d6ff6c14aeb63f8f210e9b5") != null) {
                return;
            }
            if (TextUtils.equals(playingVoiceId, voiceId)
                && voiceListener != null) {
                if (result.isSuccess()) {
                    // The listener gets the downloaded file before playback starts; playFile then
                    // reads playingVoiceId, which at this point equals voiceId.
                    voiceListener.dispatchDownload(voiceId, result.getFile());
                    playFile(result.getFile());
                } else {
                    // 请求的时候, 出现的问题需要进行转译
                    if (result.getCode() == -1107) {
                        voiceListener.dispatchPlayError(6, result.getMessage());
                    } else {
                        voiceListener.dispatchPlayError(-202, result.getMessage());
                    }
                }
            }
            // Detaches after the first value, current or not, and clears the field so the next
            // observePlayFile has no stale observer to remove.
            playLiveData.removeObserver(this);
            playObserver = null;
        }
    }

    /**
     * 获取语言
     */
    public String getLanguage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "39c3b83d83cb69f6c271976fd8efa37e");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // A language passed to beginRecordVoice wins; null or empty falls back to the core
        // service's current language. Example: beginRecordVoice("", "US") makes this return the
        // service value.
        if (TextUtils.isEmpty(languageOverride)) {
            ICoreInternalService coreInternalService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
            return coreInternalService.getCurrentLanguage();
        } else {
            return languageOverride;
        }
    }

    /**
     * 获取国家
     */
    public String getCountry3(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "619ccf2348ad1be61f10797b6192eb9a");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // Same override rule as getLanguage; an empty override resolves the country from location
        // data.
        if (TextUtils.isEmpty(countryOverride)) {
            return resolveCountry(context);
        } else {
            return countryOverride;
        }
    }

    private String resolveCountry(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "33d22dfe2789b8fe8c49d4a3bf9943c5");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // location stays null when the location service is missing or returns nothing, and both
        // cases take the locale fallback.
        Location location = null;
        ILocationCommonService iLocationCommonService = ModuleManager.INSTANCE.getService(ILocationCommonService.class);
        if (iLocationCommonService != null) {
            location = iLocationCommonService.getLocationInfo(context);
        }

        if (location == null) {
            Timber.tag("Gsdk_Voice").e("LocationCommon.getLocationInfoFromSp(context) == null");
            VoiceLogger.INSTANCE.d("gsdk_voice_service",
                "VoiceMessageManager -> getCountry, LocationCommon.getLocationInfoFromSp(context) == null");
            // Example: with no location available and a default locale of en_US, this returns
            // "US".
            return Locale.getDefault().getCountry();
        } else {
            return location.getCountryCode();
        }
    }

}
