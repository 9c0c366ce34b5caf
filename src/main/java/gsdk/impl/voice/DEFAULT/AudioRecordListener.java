package gsdk.impl.voice.DEFAULT;

/**
 * 录音配置：采样率、编码、输出目录和文件名、录音监听，以及最短（1 s）和最长（59 s）录音时长。
 */
public class AudioRecordListener {
    private int sampleRate = 16000;
    private int audioFormat;
    private String outputDir;
    private String fileName;
    private RecordListener listener;

    public AudioRecordListener setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public AudioRecordListener setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    public AudioRecordListener setOutputDir(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    public AudioRecordListener setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public AudioRecordListener setListener(RecordListener listener) {
        this.listener = listener;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public String getFileName() {
        return fileName;
    }

    public RecordListener getListener() {
        return listener;
    }

    public int getMinRecordMs() {
        return 1000;
    }

    public int getMaxRecordMs() {
        return 59 * 1000;
    }
}
