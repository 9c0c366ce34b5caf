/*
 * Collects recording settings into a single AudioRecordListener config object. The constructor
 * presets 16000 Hz sampling and 16-bit PCM encoding. Each setter writes one field into that config
 * and returns this for chaining, and getConfig hands back that same config instance.
 */
package gsdk.impl.voice.DEFAULT;

import android.media.AudioFormat;

import com.meituan.robust.ChangeQuickRedirect;

public class AudioRecordBuilder extends AudioRecordTask {
    public static ChangeQuickRedirect patchRedirect;

    private final AudioRecordListener config;

    public AudioRecordBuilder() {
        config = new AudioRecordListener();
        config.setSampleRate(16000).setAudioFormat(AudioFormat.ENCODING_PCM_16BIT);
    }

    public AudioRecordTask setOutputDir(String path) {
        config.setOutputDir(path);
        return this;
    }

    @Override
    public AudioRecordTask setFileName(String fileName) {
        config.setFileName(fileName);
        return this;
    }

    @Override
    public AudioRecordTask setListener(RecordListener listener) {
        config.setListener(listener);
        return this;
    }

    @Override
    public AudioRecordListener getConfig() {
        return config;
    }
}
