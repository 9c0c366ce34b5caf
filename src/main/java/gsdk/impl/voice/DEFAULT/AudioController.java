/*
 * Wraps one recorder and one player so callers can start, stop or cancel a recording and play or
 * stop a file through a single object. Both are built in the constructor. start and setPlayFile
 * build a new one if the field is null. release frees both but keeps the references.
 */
package gsdk.impl.voice.DEFAULT;

import android.content.Context;

import java.io.File;

/**
 * 这个类负责控制录音线程，
 */
public class AudioController {
    private AudioRecorder recorder;//录制
    private AudioPlayer player;//播放录音
    private final Context context;

    public AudioController(Context context) {
        this.context = context;
        //创建录音器
        recorder = new AudioRecordManager();
        //创建录音播放器
        player = new AudioPlayerManager(context);
    }

    /**
     * The listener goes to the recorder through setConfig, and is dropped when there is no
     * recorder.
     */
    public void setTaskListener(AudioRecordListener listener) {
        if (recorder != null) {
            recorder.setConfig(listener);
        }
    }

    /**
     * config.toString() runs before anything else, so a null config throws before the player is
     * touched.
     */
    public void setPlayerConfig(AudioPlayerConfig config) {
        if (player != null) {
            VoiceLog.logStartPlay("[AudioController] Play config ---> " + config.toString());
            VoiceLogger.logService.d("gsdk_voice_service", "AudioController -> setAudioPlayerConfig, config is " + config);
            player.setSource(config);
        }
    }

    //开始录音
    public void start() {
        if (recorder == null) {
            recorder = new AudioRecordManager();

        }
        recorder.start();
    }

    public boolean isActive() {
        return recorder != null ? recorder.isRecording() : false;
    }

    /**
     * Passing true cancels the current recording and false stops it; with no recorder, neither
     * happens.
     */
    public void setPlaying(boolean isPlaying) {
        if (recorder != null) {
            if (isPlaying) {
                recorder.cancel();
            } else {
                recorder.stop();
            }
        }
    }

    public void setPlayFile(File currentAudioFile) {
        //具体的播放逻辑
        if (player == null) {
            player = new AudioPlayerManager(context);
        } else {
            player.play(currentAudioFile);
        }
    }

    public void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    public void release() {
        //释放录音器
        if (recorder != null) {
            recorder.release();
        }
        //释放player
        if (player != null) {
            player.release();
        }
    }
}
