/*
 * Recorder contract, configured through setConfig with the AudioRecordListener that
 * AudioRecordTask.getConfig builds.
 */
package gsdk.impl.voice.DEFAULT;

/**
 * 录音器：按配置录音，stop 结束并回调结果，cancel 放弃本次录音。
 */
public interface AudioRecorder {
    void setConfig(AudioRecordListener config);

    void start();

    void stop();

    void cancel();

    void release();

    boolean isRecording();
}
