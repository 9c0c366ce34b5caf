package gsdk.impl.voice.DEFAULT;

import java.io.File;

/**
 * 播放器：按配置（播放模式、监听）播放一个语音文件。
 */
public interface AudioPlayer {
    void setConfig(AudioPlayerConfig config);

    /** AudioController sets the config under this name. */
    default void setSource(AudioPlayerConfig config) {
        setConfig(config);
    }

    void play(File audioFile);

    void stop();

    void release();
}
