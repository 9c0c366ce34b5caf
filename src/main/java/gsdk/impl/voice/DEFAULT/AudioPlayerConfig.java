/*
 * Holds the play mode and listener for the audio player. The setters return this so they can be
 * chained, and toString lists every field for logging.
 */
package gsdk.impl.voice.DEFAULT;

public class AudioPlayerConfig {
    private String filePath;//播放路径

    /**
     * Stays 0 unless setPlayMode is called.
     */
    private int playMode = 0;//播放模式

    private AudioPlayListener listener;//监听信息

    @Override
    public String toString() {
        return "AudioPlayerConfig{" +
                "filePath='" + filePath + '\'' +
                ", playMode=" + playMode +
                ", mAudioPlayListener=" + listener +
                '}';
    }

    public AudioPlayerConfig setListener(AudioPlayListener listener) {
        this.listener = listener;
        return this;
    }

    public AudioPlayerConfig setPlayMode(int playMode) {
        this.playMode = playMode;
        return this;
    }

    public AudioPlayListener getListener() {
        return listener;
    }

    public int getPlayMode() {
        return playMode;
    }


}
