/*
 * Routes voice recording, playback and vid-fetch events to three listeners given at construction.
 * Each dispatch method checks whether the caller is on the Android main thread. If so, the
 * listener runs before the method returns; otherwise the call is queued on an executor taken from
 * the core service. Record events (start, volume, ticks, completion, upload, errors) go to the
 * record listener. Download, play start, play error and play completion go to the play listener,
 * and fetch results go to the fetch listener. release() clears only the play and record listeners,
 * so later events for them are dropped while fetch events still arrive.
 */
package gsdk.impl.voice.DEFAULT;

import android.os.Looper;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.module.voice.api.IFetchVoiceListener;
import com.bytedance.ttgame.module.voice.api.IPlayVoiceListener;
import com.bytedance.ttgame.module.voice.api.IRecordVoiceListener;
import com.bytedance.ttgame.module.voice.api.VoiceInfo;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * Delivers record, play and fetch callbacks: directly when called on the main thread,
 * otherwise through the core executor.
 */
public class VoiceListenerDispatcher {

    /**
     * Not final so release() can clear it; each notify method reads it once into a local before
     * checking for null.
     */
    private IPlayVoiceListener playListener;
    private IRecordVoiceListener recordListener;
    /**
     * Final and never cleared by release(), so fetch callbacks keep reaching it for the
     * dispatcher's whole life.
     */
    private final IFetchVoiceListener fetchListener;
    /**
     * Left null when the core service cannot be found; every call from a thread other than main
     * goes through it.
     */
    private ExecutorService executor;

    public VoiceListenerDispatcher(IPlayVoiceListener playListener,IRecordVoiceListener recordListener, IFetchVoiceListener fetchVoiceListener) {
        this.playListener = playListener;
        this.recordListener = recordListener;
        this.fetchListener = fetchVoiceListener;
        ICoreInternalService coreInternalService = ModuleManager.INSTANCE.getService(ICoreInternalService.class);
        if (coreInternalService != null) {
            // Borrowed from the core service; nothing in this class shuts it down.
            executor = coreInternalService.getExecutor(3);
        }
    }


    /**
     * Same pattern for every dispatch method: on the main thread the listener is called inline,
     * elsewhere the event is handed to the executor and runs later on one of its threads.
     */
    void dispatchStart() {
        if (isMainThread()) {
            notifyStart();
        } else {
            executor.execute(this::notifyStart);
        }
    }

    void dispatchVolume(double v) {
        if (isMainThread()) {
            notifyVolume(v);
        } else {
            // The lambda captures v by value, so the queued call delivers the volume seen at
            // dispatch time.
            executor.execute(() -> runVolume(v));
        }
    }

    /**
     * Private forwarders like this one keep each queued lambda a one-line call to its notify
     * method.
     */
    private void runVolume(double v) {
        notifyVolume(v);
    }

    /**
     * Recording errors go to the record listener; playback errors use dispatchPlayError and the
     * play listener instead.
     */
    void dispatchError(int code, String msg) {
        if (isMainThread()) {
            notifyError(code, msg);
        } else {
            executor.execute(() -> runError(code,msg));
        }
    }

    private void runError(int code, String msg) {
        notifyError(code, msg);
    }

    void dispatchTick(long tick) {
        if (isMainThread()) {
            notifyTick(tick);
        } else {
            executor.execute(() -> runTick(tick));
        }
    }

    private void runTick(long tick) {
        notifyTick(tick);
    }

    void dispatchTickFinish() {
        if (isMainThread()) {
            notifyTickFinish();
        } else {
            executor.execute(this::notifyTickFinish);
        }
    }

    void dispatchComplete(long duration) {
        if (isMainThread()) {
            notifyComplete(duration);
        } else {
            executor.execute(() -> runComplete(duration));
        }
    }

    private void runComplete(long duration) {
        notifyComplete(duration);
    }

    void dispatchCompleteWithText(long duration,String text) {
        if (isMainThread()) {
            notifyCompleteWithText(duration,text);
        } else {
            executor.execute(() -> runCompleteWithText(duration,text));
        }
    }

    private void runCompleteWithText(long duration, String text) {
        notifyCompleteWithText(duration,text);
    }

    void dispatchUpload(VoiceInfo voiceInfo) {
        if (isMainThread()) {
            notifyUpload(voiceInfo);
        } else {
            executor.execute(() -> runUpload(voiceInfo));
        }
    }

    private void runUpload(VoiceInfo voiceInfo) {
        notifyUpload(voiceInfo);
    }

    /**
     * Download success is reported to the play listener, not the record listener.
     */
    void dispatchDownload( String vid ,File voiceFile) {
        if (isMainThread()) {
            notifyDownload(vid,voiceFile);
        } else {
            executor.execute(() -> runDownload(vid, voiceFile));
        }
    }

    private void runDownload(String vid,File voiceFile) {
        notifyDownload(vid,voiceFile);
    }

    void dispatchPlayStart(String vid) {
        if (isMainThread()) {
            notifyPlayStart(vid);
        } else {
            executor.execute(() -> runPlayStart(vid));
        }
    }

    private void runPlayStart(String vid) {
        notifyPlayStart(vid);
    }

    void dispatchPlayError(int code, String msg) {
        if (isMainThread()) {
            notifyPlayError(code, msg);
        } else {
            executor.execute(() -> runPlayError(code,msg));
        }
    }

    private void runPlayError(int code, String msg) {
        notifyPlayError(code, msg);
    }

    void dispatchPlayComplete(String vid) {
        if (isMainThread()) {
            notifyPlayComplete(vid);
        } else {
            executor.execute(() -> runPlayComplete(vid));
        }
    }

    private void runPlayComplete(String vid) {
        notifyPlayComplete(vid);
    }

    /**
     * Only the two mutable listeners are cleared; tasks already queued still run but find null and
     * deliver nothing.
     */
    public void release(){
        playListener = null;
        recordListener = null;
    }

    /**
     * Positions carry through: vid becomes the first and msg the second argument of the listener
     * call, whatever the parameter names in notifyFetchVid say.
     */
    void dispatchFetchVid(String vid, String msg){
        if(isMainThread()){
            notifyFetchVid(vid,msg);
        } else {
            executor.execute(() -> runFetchVid(vid,msg));
        }
    }

    private void runFetchVid(String vid, String msg){
        notifyFetchVid(vid,msg);
    }

    /**
     * code arrives as text and is turned into a number only when the listener is notified.
     */
    void dispatchFetchVidError(String vid, String code,String msg){
        if(isMainThread()){
            notifyFetchVidError(vid,code,msg);
        } else {
            executor.execute(() -> runFetchVidError(vid,code,msg));
        }
    }

    private void runFetchVidError(String vid, String code,String msg){
        notifyFetchVidError(vid,code,msg);
    }

    // Listeners are read into locals so a concurrent release() cannot null them between check and call.
    private void notifyStart() {
        IRecordVoiceListener listener = recordListener;
        if (listener != null) {
            listener.onStart();
        }
    }

    private void notifyVolume(double v) {
        IRecordVoiceListener listener = recordListener;
        if (listener != null) {
            listener.onAudioVolume(v);
        }
    }

    private void notifyError(int code, String msg) {
        IRecordVoiceListener listener = recordListener;
        if (listener != null) {
            listener.onError(VoiceErrorMapper.toVoiceError(code, msg));
        }
    }

    private void notifyTick(long tick) {
        IRecordVoiceListener listener = recordListener;
        if (listener != null) {
            listener.onTick(tick);
        }
    }

    private void notifyTickFinish() {
        IRecordVoiceListener listener = recordListener;
        if (listener != null) {
            listener.onTickFinish();
        }
    }

    private void notifyComplete(long duration) {
        IRecordVoiceListener listener = recordListener;
        if (listener != null) {
            listener.onComplete(duration);
        }
    }

    private void notifyCompleteWithText(long duration, String text) {
        IRecordVoiceListener listener = recordListener;
        if (listener != null) {
            listener.onComplete(duration,text);
        }
    }

    private void notifyUpload(VoiceInfo voiceInfo) {
        IRecordVoiceListener listener = recordListener;
        if (listener != null) {
            listener.onUploadSuccess(voiceInfo);
        }
    }

    private void notifyDownload(String vid, File voiceFile) {
        IPlayVoiceListener listener = playListener;
        if (listener != null) {
            listener.onDownLoadSuccess(vid, voiceFile);
        }
    }

    private void notifyPlayStart(String vid) {
        IPlayVoiceListener listener = playListener;
        if (listener != null) {
            listener.onStart(vid);
        }
    }

    private void notifyPlayError(int code, String msg) {
        IPlayVoiceListener listener = playListener;
        if (listener != null) {
            listener.onError(VoiceErrorMapper.toVoiceError(code, msg));
        }
    }

    private void notifyPlayComplete(String vid) {
        IPlayVoiceListener listener = playListener;
        if (listener != null) {
            listener.onComplete(vid);
        }
    }

    /**
     * A successful fetch reports an error object built from code 0 and an empty message.
     */
    private void notifyFetchVid(String message, String vid) {
        if(fetchListener != null){
            fetchListener.onAudioFinishFetchVid(message,vid,VoiceErrorMapper.toVoiceError(0,""));
        }
    }

    private void notifyFetchVidError(String message, String errorCode, String errorMsg) {
        if(fetchListener != null){
            int code;
            try {
                // For example "12" yields 12, while "abc" or null throws NumberFormatException and
                // falls back to -119999.
                code = Integer.parseInt(errorCode);
            } catch (NumberFormatException e) {
                code = -119999;
            }
            // On error the listener's second argument is an empty string rather than a vid.
            fetchListener.onAudioFinishFetchVid(message,"",VoiceErrorMapper.toVoiceError(code,errorMsg));
        }
    }

    private boolean isMainThread() {
        // Compares the calling thread with the thread of the main Looper; true only on the Android
        // UI thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
