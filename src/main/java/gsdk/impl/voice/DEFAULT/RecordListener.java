package gsdk.impl.voice.DEFAULT;

import java.io.File;

/**
 * 录音监听。The recorder reports through the names of its own events (volume changed, count down,
 * timeout, success); they lead to the names listeners implement. onError(-1): too short.
 */
public interface RecordListener {
    void onStart();

    void onCancel();

    void onError(int errorCode);

    void onTick(long millisUntilFinished);

    void onAudioVolume(double volume);

    void onTickFinish();

    void onComplete(File outputFile, long durationMs);

    default void onVolumeChanged(double volume) {
        onAudioVolume(volume);
    }

    default void onCountDown(long millisUntilFinished) {
        onTick(millisUntilFinished);
    }

    default void onTimeout() {
        onTickFinish();
    }

    default void onSuccess(File outputFile, long durationMs) {
        onComplete(outputFile, durationMs);
    }
}
