/*
 * Chainable abstract builder: both setters return the task, and getConfig yields what
 * AudioRecorder.setConfig takes.
 */
package gsdk.impl.voice.DEFAULT;

/**
 * 录音任务的建造者：设好文件名和监听后，getConfig 给出录音配置。
 */
public abstract class AudioRecordTask {
    public abstract AudioRecordTask setFileName(String fileName);

    public abstract AudioRecordTask setListener(RecordListener listener);

    public abstract AudioRecordListener getConfig();
}
