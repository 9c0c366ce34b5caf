/*
 * Runs the voice message service as a thin front over a VoiceMessageManager. Each public call
 * reports enter and exit to a ModuleApiMonitor, validates its arguments, checks the initialized
 * flag, and then either forwards to the manager or first asks for runtime permissions.
 * initWithConfig must run first: it fixes the config, activity, manager and a once-computed
 * storage-permission flag, and release clears them. When permissions are missing, play, record and
 * fetch launch a proxy activity carrying a ResultReceiver, and the inner receivers resume the work
 * or report an error to the config's listener on the main thread. Audio file uploads run on an
 * executor from the core internal service.
 */
package com.bytedance.ttgame.module.voice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.ttgame.framework.module.util.PermissionUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.voice.api.IFetchVoiceListener;
import com.bytedance.ttgame.module.voice.api.IPlayVoiceListener;
import com.bytedance.ttgame.module.voice.api.IRecordVoiceListener;
import com.bytedance.ttgame.module.voice.api.IUploadVoiceListener;
import com.bytedance.ttgame.module.voice.api.IVoiceMessageService;
import com.bytedance.ttgame.module.voice.api.VoiceInfo;
import com.bytedance.ttgame.module.voice.api.VoiceMessageConfig;

import gsdk.impl.voice.DEFAULT.VoiceContext;
import gsdk.impl.voice.DEFAULT.VoiceErrorMapper;
import gsdk.impl.voice.DEFAULT.VoiceLog;
import gsdk.impl.voice.DEFAULT.VoiceLogger;
import gsdk.impl.voice.DEFAULT.VoiceMessageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class VoiceMessageService implements IVoiceMessageService, VoiceContext {
    /** The media upload module's permission proxy, named so that voice runs without that module; it replies with the request_code given (10011). */
    private static final String PROXY_PERMISSION_ACTIVITY = "com.bytedance.ttgame.module.mediaupload.ProxyPermissionActivity";
    /**
     * Set by the first initWithConfig and cleared by release. compareAndSet lets only one of
     * several concurrent init or release calls do the setup or teardown, and every operation reads
     * it before touching the manager.
     */
    private final AtomicBoolean mInitialed = new AtomicBoolean(false);
    /**
     * Created in initWithConfig with this service passed as its VoiceContext, and nulled by
     * release. The receivers and uploadAudioFile test it for null because their work can run after
     * a release.
     */
    private VoiceMessageManager mVoiceMessageManager;
    /**
     * Reassigned on every initWithConfig call, even when already initialized, and nulled by
     * release. The receivers treat null as released and drop the reply.
     */
    private VoiceMessageConfig mVoiceConfig;
    /**
     * Computed only at first init, so a permission granted or revoked later does not change it
     * until release and a new init.
     */
    private boolean mIsNeedWriteExternalStoragePermission;
    private Activity mActivity;
    /**
     * Each public API method reports enter and exit to this monitor with the same module,
     * interface, class, method and parameter-type strings.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void initWithConfig(Activity activity, VoiceMessageConfig config) {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "initWithConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.voice.api.VoiceMessageConfig"}, "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> initWithConfig, config is " + config);
        if (activity == null || config == null) {
            // When both arguments are null, only the activity is named in the message.
            final String errorMsg = activity == null ? "activity = null." : "config = null.";
            VoiceLog.logError(errorMsg);
            RuntimeException exception = new IllegalArgumentException(errorMsg);
            // Exit is reported before the throw, so this failure path also pairs the onApiEnter
            // with an onApiExit.
            moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "initWithConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.voice.api.VoiceMessageConfig"}, "void");
            throw exception;
        }
        // A null or empty store path is replaced by the path of the activity's "voice" external
        // files directory, through a new config built from the given one; a non-empty path keeps
        // the caller's config as is.
        if (TextUtils.isEmpty(config.getVoiceStorePath())) {
            mVoiceConfig = new VoiceMessageConfig.Builder(config)
                    .setVoiceStorePath(activity.getExternalFilesDir("voice").getPath())
                    .build();
        } else {
            mVoiceConfig = config;
        }
        // Only the first call after construction or release stores the activity, creates the
        // manager and computes the flag; later calls change only mVoiceConfig above.
        if (mInitialed.compareAndSet(false, true)) {
            logMethod("initWithConfig -->" +  config);
            this.mActivity = activity;
            mVoiceMessageManager = new VoiceMessageManager(activity, this);
            // Must follow the config assignment above, because the check reads the store path from
            // mVoiceConfig.
            mIsNeedWriteExternalStoragePermission = isNeedWriteExternalStoragePermission(activity);
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "initWithConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.voice.api.VoiceMessageConfig"}, "void");
    }

    @Override
    public void play(@NonNull String voiceId) {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.lang.String"}, "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> play");
        // TextUtils.isEmpty treats "" like null, so an empty id throws the same exception.
        if (TextUtils.isEmpty(voiceId)) {
            VoiceLog.logError("voiceId = null.");
            RuntimeException exception = new IllegalArgumentException("voiceId = null.");
            moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.lang.String"}, "void");
            throw exception;
        }
        // checkInited only logs. The mInitialed test below is what skips the work, so a call
        // before init returns without playing and without any listener callback.
        checkInited("play");
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (mInitialed.get()) {
            logMethod("play");
            // Permission is requested only when the init-time flag says it is needed and it is not
            // held now; otherwise playback starts at once. On the request path nothing plays until
            // PlayPermissionReceiver gets the reply.
            if (mIsNeedWriteExternalStoragePermission && !PermissionUtil.hasPermissions(mActivity, permissions)) {
                VoiceLog.logPermission("[VoiceMessageService-plays]perfrom request permissions: WRITE_EXTERNAL_STORAGE");
                Intent intent = new Intent().setClassName(mActivity, PROXY_PERMISSION_ACTIVITY).putExtra("request_code", 10011);
                intent.putExtra("permissions", permissions);
                // ResultReceiver is Parcelable, so it can travel in the intent extras for the
                // proxy activity to send its result through.
                intent.putExtra("result_receiver", new PlayPermissionReceiver(voiceId));
                mActivity.startActivity(intent);
            } else {
                // Current playback is stopped before the new id is handed over;
                // PlayPermissionReceiver keeps the same stop-then-play order.
                mVoiceMessageManager.stopPlayVoice();
                mVoiceMessageManager.playVoice(voiceId);
            }
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.lang.String"}, "void");
    }

    @Override
    public void play(List<String> voiceIds) {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.util.List"}, "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> play, voiceIds is " + voiceIds);
        // An empty list is rejected like a null one, with the same message.
        if (voiceIds == null || voiceIds.isEmpty()) {
            VoiceLog.logError("voiceIds = null.");
            RuntimeException exception = new IllegalArgumentException("voiceIds = null.");
            moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.util.List"}, "void");
            throw exception;
        }
        checkInited("playList");
        if (mInitialed.get()) {
            logMethod("plays");
            final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (mIsNeedWriteExternalStoragePermission && !PermissionUtil.hasPermissions(mActivity, permissions)) {
                VoiceLog.logPermission("[VoiceMessageService-plays]perfrom request permissions: WRITE_EXTERNAL_STORAGE");
                Intent intent = new Intent().setClassName(mActivity, PROXY_PERMISSION_ACTIVITY).putExtra("request_code", 10011);
                intent.putExtra("permissions", permissions);
                // The list is copied here and on the direct path, so changes the caller makes to
                // its own list afterwards do not reach the pending or started playback.
                intent.putExtra("result_receiver", new PlayPermissionReceiver(new ArrayList<>(voiceIds)));
                mActivity.startActivity(intent);
            } else {
                mVoiceMessageManager.stopPlayVoice();
                mVoiceMessageManager.playVoiceList(new ArrayList<>(voiceIds));
            }
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.util.List"}, "void");
    }

    @Override
    public void stop() {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "stop", new String[0], "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> stop");
        checkInited("stop");
        if (mInitialed.get()) {
            logMethod("stop");
            // Only playback is stopped. A permission request already sent by play is not
            // withdrawn, so its receiver can still start playback if the grant comes in later.
            mVoiceMessageManager.stopPlayVoice();
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "stop", new String[0], "void");
    }

    @Override
    public void beginRecord() {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "beginRecord", new String[0], "void");
        // Empty language and region keys are passed; the nested call reports its own enter and
        // exit inside this method's pair.
        beginRecord("", "");
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "beginRecord", new String[0], "void");
    }

    @Override
    public void beginRecord(String langKey, String regionKey) {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "beginRecord", new String[]{"java.lang.String", "java.lang.String"}, "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> beginRecord, language is " + langKey + ", region is " + regionKey);
        checkInited("beginRecord");
        if (mInitialed.get()) {
            logMethod("beginRecord");
            final String[] permissions;
            // RECORD_AUDIO is always checked, whatever the flag; WRITE_EXTERNAL_STORAGE is added
            // only when the init-time flag is set. Play and fetch check nothing at all when the
            // flag is false.
            if (mIsNeedWriteExternalStoragePermission) {
                permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            } else {
                permissions = new String[]{Manifest.permission.RECORD_AUDIO};
            }
            if (PermissionUtil.hasPermissions(mActivity, permissions)) {
                VoiceLog.logStartRecord("[VoiceMessageService - beginRecord] beginRecord");
                // Recording starts only on this direct path where every listed permission is
                // already held.
                mVoiceMessageManager.beginRecordVoice(langKey,regionKey);
            } else {
                VoiceLog.logPermission("[VoiceMessageService - beginRecord] perfrom request permissions: RECORD_AUDIO & WRITE_EXTERNAL_STORAGE & RECORD_AUDIO");
                Intent intent = new Intent().setClassName(mActivity, PROXY_PERMISSION_ACTIVITY).putExtra("request_code", 10011);
                // The receiver gets the same array and checks each entry in order. Even after a
                // full grant it does not start recording, so the caller has to call beginRecord
                // again.
                ResultReceiver receiver = new RecordPermissionReceiver(permissions);
                intent.putExtra("permissions", permissions);
                intent.putExtra("result_receiver", receiver);
                mActivity.startActivity(intent);
            }
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "beginRecord", new String[]{"java.lang.String", "java.lang.String"}, "void");
    }

    @Override
    public void endRecordAndUpload() {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "endRecordAndUpload", new String[0], "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> endRecordAndUpload");
        checkInited("endRecordAndUpload");
        if (mInitialed.get()) {
            logMethod("endRecordAndUpload");
            // true asks the manager to upload the recording after ending it;
            // endRecordWithoutUpload passes false.
            mVoiceMessageManager.endRecordVoice(true);
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "endRecordAndUpload", new String[0], "void");
    }

    @Override
    public void endRecordWithoutUpload() {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "endRecordWithoutUpload", new String[0], "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> endRecordWithoutUpload");
        checkInited("endRecordWithoutUpload");
        if (mInitialed.get()) {
            logMethod("endRecordWithoutUpload");
            mVoiceMessageManager.endRecordVoice(false);
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "endRecordWithoutUpload", new String[0], "void");
    }

    @Override
    public void cancelRecord() {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "cancelRecord", new String[0], "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> cancelRecord");
        checkInited("cancelRecord");
        if (mInitialed.get()) {
            logMethod("cancelRecord");
            // Like the other calls, this is skipped with only a log line when not initialized.
            mVoiceMessageManager.cancelRecordVoice();
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "cancelRecord", new String[0], "void");
    }

    @Override
    public void release() {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "release", new String[0], "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> release");
        // Only the caller that flips the flag from true to false tears down, so a repeated release
        // or a release before init does nothing. Afterwards getConfig returns null, isActive is
        // false, and initWithConfig can run the full setup again.
        if (mInitialed.compareAndSet(true, false)) {
            logMethod("release");
            mActivity = null;
            // The manager is released before the field is nulled, so its own cleanup runs on the
            // live instance.
            mVoiceMessageManager.release();
            mVoiceMessageManager = null;
            mVoiceConfig = null;
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "release", new String[0], "void");
    }

    @Override
    public void fetchVoiceLocalPathByVid(@NonNull String voiceId) {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "fetchVoiceLocalPathByVid", new String[]{"java.lang.String"}, "void");
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> fetchVoiceLocalPathByVid, voiceId is " + voiceId);
        if (TextUtils.isEmpty(voiceId)) {
            VoiceLog.logError("voiceId = null.");
            final RuntimeException exception = new IllegalArgumentException("voiceId = null.");
            moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "fetchVoiceLocalPathByVid", new String[]{"java.lang.String"}, "void");
            throw exception;
        }
        checkInited("fetchVoiceLocalPathByVid");
        final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (mInitialed.get()) {
            logMethod("fetchVoiceLocalPathByVid");
            // Same rule as play: ask only when the init-time flag is set and the permission is not
            // held now, else fetch at once.
            if (mIsNeedWriteExternalStoragePermission && !PermissionUtil.hasPermissions(mActivity, permissions)) {
                VoiceLog.logPermission("[VoiceMessageService-fetchVoiceLocalPathByVid]perform request permissions: WRITE_EXTERNAL_STORAGE");
                Intent intent = new Intent().setClassName(mActivity, PROXY_PERMISSION_ACTIVITY).putExtra("request_code", 10011);
                intent.putExtra("permissions", permissions);
                intent.putExtra("result_receiver", new FetchPermissionReceiver(voiceId));
                mActivity.startActivity(intent);
            } else {
                // The result goes to the fetch listener in the config; this method itself returns
                // nothing.
                mVoiceMessageManager.fetchVoiceMessageLocalPath(voiceId);
            }
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "fetchVoiceLocalPathByVid", new String[]{"java.lang.String"}, "void");
    }

    @Override
    public VoiceMessageConfig getConfig() {
        // Returns the config with the default store path filled in when the caller gave none; null
        // before the first init and after release.
        return mVoiceConfig;
    }

    @Override
    public boolean isActive() {
        // True between a successful initWithConfig and the next release.
        return mInitialed.get();
    }

    /**
     * Only logs; each caller makes its own mInitialed test afterwards to decide whether to do the
     * work.
     */
    private void checkInited(String method) {
        if (!mInitialed.get()) {
            VoiceLog.logError("you must call initWithConfig() before " + method);
        }
    }

    private void logMethod(String method) {
        VoiceLog.logMonitor(method);
    }

    private boolean isNeedWriteExternalStoragePermission(Activity activity) {
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> isNeedWriteExternalStoragePermission");
        // 业务方提供的存储路径
        String voiceStorePath = mVoiceConfig.getVoiceStorePath();
        // context.getExternalFilesDir(null)获取的路径
        File externalFile = activity.getExternalFilesDir(null);
        // context.getExternalCacheDir()获取的路径
        File externalCacheFile = activity.getExternalCacheDir();
        // If either external directory cannot be obtained, the permission is assumed to be needed.
        if (externalFile == null || externalCacheFile == null) {
            return true;
        }
        // A plain substring test. Example: external files path "/ext/files" and store path
        // "/ext/files/voice" give true, so no permission is needed; a path under the external
        // cache directory qualifies too.
        boolean isInExternalStorePath = voiceStorePath.contains(externalFile.getPath()) || voiceStorePath.contains(externalCacheFile.getPath());
        if (isInExternalStorePath) {
            return false;
        } else {
            // For a store path outside both app directories, the flag is true only if the
            // permission is not already held at init time; if it is held, later calls never check
            // or request it.
            return !PermissionUtil.hasPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * Handles the proxy activity's reply to a record permission request: it reports the first
     * permission not granted, or a -1003 error when all are granted, to the record listener from
     * the config.
     */
    class RecordPermissionReceiver extends ResultReceiver {

        private final String[] permissions;

        public RecordPermissionReceiver(String[] permissions) {
            // A Handler on the main looper makes onReceiveResult run on the main thread whatever
            // thread sends the result.
            super(new Handler(Looper.getMainLooper()));
            this.permissions = permissions;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Only result code 10011 is acted on, and only while a config is held. Otherwise it
            // returns without starting a recording and without calling the record listener.
            if (resultCode == 10011 && mVoiceConfig != null) {
                for (String permission : permissions) {
                    // Bundle.getInt returns 0 for a missing key and 0 equals PERMISSION_GRANTED,
                    // so a permission absent from the reply counts as granted. The loop stops at
                    // the first value not granted, so only that one permission is reported.
                    int result = resultData.getInt(permission);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        VoiceLogger.logWarn("{VoiceMessage}", "VoiceMessage: doesn't grant %s permission", permission);
                        VoiceLogger.logService.w("gsdk_voice_service", "VoiceMessageService-RecordPermissionReceiver -> " +
                                "VoiceMessage: doesn't grant %s permission");

                        IRecordVoiceListener listener = mVoiceConfig.getRecordVoiceListener();
                        if (listener != null) {
                            // -1 is PackageManager.PERMISSION_DENIED and maps to -1004; any other
                            // value not granted maps to -1001. Example: RECORD_AUDIO answered with
                            // -1 gives -1004 with "doesn't grant android.permission.RECORD_AUDIO
                            // permission".
                            if (result == -1) {
                                listener.onError(VoiceErrorMapper.toVoiceError(
                                        -1004,
                                        String.format("doesn't grant %s permission", permission)
                                ));
                            } else {
                                listener.onError(VoiceErrorMapper.toVoiceError(
                                        -1001,
                                        String.format("doesn't grant %s permission", permission)
                                ));
                            }
                        }
                        return;
                    }
                }

                // Reached only when every permission in the array was granted; the listener gets
                // -1003 and no recording is started here.
                IRecordVoiceListener listener = mVoiceConfig.getRecordVoiceListener();
                if (listener != null) {
                    listener.onError(VoiceErrorMapper.toVoiceError(
                            -1003,
                            "grant all permissions, but abort this record operation"
                    ));
                }
            }
        }
    }

    /**
     * Resumes a deferred play after the proxy's reply. Each constructor sets one of the two fields
     * and leaves the other null, and that null test decides single or list playback.
     */
    class PlayPermissionReceiver extends ResultReceiver {
        private String voiceId;
        private List<String> voiceIds;

        public PlayPermissionReceiver(String voiceId) {
            super(new Handler(Looper.getMainLooper()));
            this.voiceId = voiceId;
        }

        public PlayPermissionReceiver(List<String> voiceIds) {
            super(new Handler(Looper.getMainLooper()));
            this.voiceIds = voiceIds;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Only result code 10011 is handled, and only while a config is held. Otherwise nothing
            // plays and the play listener is not called.
            if (resultCode == 10011 && mVoiceConfig != null) {
                // A missing key reads as 0, which counts as granted, as in the record receiver.
                int result = resultData.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    IPlayVoiceListener listener = mVoiceConfig.getPlayVoiceListener();
                    VoiceLogger.logWarn("{VoiceMessage}", "VoiceMessage: doesn't grant WRITE_EXTERNAL_STORAGE permission.");
                    VoiceLogger.logService.w("gsdk_voice_service", "VoiceMessageService-PlayPermissionReceiver -> " +
                            "VoiceMessage: doesn't grant WRITE_EXTERNAL_STORAGE permission.");
                    if (listener != null) {
                        // Denied (-1) maps to -1004 and any other value not granted maps to -1001,
                        // the same scheme as recording.
                        if (result == PackageManager.PERMISSION_DENIED) {
                            listener.onError(VoiceErrorMapper.toVoiceError(
                                    -1004,
                                    "doesn't grant WRITE_EXTERNAL_STORAGE permission."
                            ));
                        } else {
                            listener.onError(VoiceErrorMapper.toVoiceError(
                                    -1001,
                                    "doesn't grant WRITE_EXTERNAL_STORAGE permission."
                            ));
                        }
                    }
                } else if (mVoiceMessageManager != null) {
                    // When the grant arrives after a release, the manager is null and nothing
                    // plays, with no listener call.
                    mVoiceMessageManager.stopPlayVoice();
                    // voiceIds is set only by the list constructor, so non-null means a list
                    // request; the list was already copied in play.
                    if (voiceIds != null) {
                        mVoiceMessageManager.playVoiceList(voiceIds);
                    } else {
                        mVoiceMessageManager.playVoice(voiceId);
                    }
                }
            }
        }
    }

    /**
     * Resumes a deferred fetch after the proxy's reply, or reports the refusal through the fetch
     * listener's finish callback with an empty path.
     */
    class FetchPermissionReceiver extends ResultReceiver {
        private final String voiceId;

        public FetchPermissionReceiver(String voiceId) {
            super(new Handler(Looper.getMainLooper()));
            this.voiceId = voiceId;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Only result code 10011 is handled, and only while a config is held. Otherwise
            // nothing is fetched and no listener callback happens.
            if (resultCode == 10011 && mVoiceConfig != null) {
                int result = resultData.getInt(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    IFetchVoiceListener listener = mVoiceConfig.getFetchVoiceListener();
                    VoiceLogger.logWarn("{VoiceMessage}", "VoiceMessage: doesn't grant WRITE_EXTERNAL_STORAGE permission.");
                    VoiceLogger.logService.w("gsdk_voice_service", "VoiceMessageService-FetchPermissionReceiver -> " +
                            "VoiceMessage: doesn't grant WRITE_EXTERNAL_STORAGE permission.");
                    if (listener != null) {
                        if (result == PackageManager.PERMISSION_DENIED) {
                            // An empty local path goes with the -1004 error, so the listener gets
                            // its usual finish callback with the voice id and no file.
                            listener.onAudioFinishFetchVid(
                                    voiceId,
                                    "",
                                    VoiceErrorMapper.toVoiceError(
                                            -1004,
                                            "doesn't grant WRITE_EXTERNAL_STORAGE permission."
                                    )
                            );
                        } else {
                            listener.onAudioFinishFetchVid(
                                    voiceId,
                                    "",
                                    VoiceErrorMapper.toVoiceError(
                                            -1001,
                                            "doesn't grant WRITE_EXTERNAL_STORAGE permission."
                                    )
                            );
                        }
                    }
                } else if (mVoiceMessageManager != null) {
                    // As with playback, a grant after release finds a null manager and does
                    // nothing.
                    mVoiceMessageManager.fetchVoiceMessageLocalPath(voiceId);
                }
            }
        }
    }

    // 根据语音相关信息，传输一段音频文件用于上传
    public void uploadVoice(String fileId, IUploadVoiceListener listener) {
        // Has no monitor calls and no init check; it wraps the id in a VoiceInfo with 0L and
        // dereferences the manager directly, so initWithConfig must have run and release must not
        // have.
        VoiceLogger.logService.d("gsdk_voice_service", "VoiceMessageService -> uploadVoice, voiceId is " + fileId);
        VoiceInfo voiceInfo = new VoiceInfo(0L, fileId);
        mVoiceMessageManager.uploadVoice(voiceInfo, listener);
    }

    @Override
    public void uploadAudioFile(String filePath, IUploadVoiceListener listener) {
        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "uploadAudioFile", new String[]{"java.lang.String", "com.bytedance.ttgame.module.voice.api.IUploadVoiceListener"}, "void");
        // The executor comes from the core internal service looked up through ModuleManager at
        // each call.
        ICoreInternalService gsInternalService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (gsInternalService != null) {
            // The task runs later, so this method returns before init is checked or the upload
            // begins; the monitor exit below marks the return, not completion.
            gsInternalService.getExecutor(3).execute(() -> {
                checkInited("uploadAudioFile");
                // The field is read once into a local, so a release on another thread that nulls
                // it between the test and the call cannot change what this task uses.
                VoiceMessageManager manager = mVoiceMessageManager;
                if (mInitialed.get() && manager != null) {
                    logMethod("uploadAudioFile");
                    VoiceInfo voiceInfo = new VoiceInfo(0L, filePath);
                    manager.uploadVoiceFile(voiceInfo, listener);
                } else {
                    if (listener != null) {
                        // The -104 error goes to the listener when the service is not initialized
                        // at the time the task runs; with a null listener, nothing is reported.
                        listener.onError(VoiceErrorMapper.toVoiceError(-104, "语音消息未进行初始化"));
                    }
                }
            });
        } else {
            // Without the core service nothing is uploaded and the listener is never called; only
            // this log line records it.
            Timber.tag("{VoiceMessage}").e("get ICoreInternalService null");
        }
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "uploadAudioFile", new String[]{"java.lang.String", "com.bytedance.ttgame.module.voice.api.IUploadVoiceListener"}, "void");
    }


}
