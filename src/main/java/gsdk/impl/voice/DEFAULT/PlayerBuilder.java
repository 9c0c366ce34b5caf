/*
 * Subclasses supply both steps; setListener returns the builder, so the listener call can be
 * chained before getSource.
 */
package gsdk.impl.voice.DEFAULT;

/**
 * 播放配置的建造者：设好监听后，getSource 给出播放配置。
 */
public abstract class PlayerBuilder {
    public abstract PlayerBuilder setListener(AudioPlayListener listener);

    public abstract AudioPlayerConfig getSource();
}
