/*
 * Collects player settings into one AudioPlayerConfig made at construction; each setter writes
 * into it and returns the builder for chaining, and getSource hands out that same object.
 */
package gsdk.impl.voice.DEFAULT;

/**
 * AudioPlayerManager建造者
 */
public class AudioPlayerBuilder extends PlayerBuilder {
	AudioPlayerConfig source;

	/*构造函数*/
	public AudioPlayerBuilder() {
		source = new AudioPlayerConfig();
	}

	/**
	 * 播放监听设置
	 *
	 * @param listener 监听
	 */
	@Override
	public PlayerBuilder setListener(AudioPlayListener listener) {
		source.setListener(listener);
		return this;
	}

	/**
	 * 初始化多媒体播放模式
	 *
	 * @param playMode 多媒体模式
	 */
	public PlayerBuilder setMode(int playMode) {
		source.setPlayMode(playMode);
		return this;
	}

	@Override
	public AudioPlayerConfig getSource() {
		return source;
	}
}
