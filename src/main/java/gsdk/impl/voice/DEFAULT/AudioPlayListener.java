package gsdk.impl.voice.DEFAULT;

/**
 * 播放监听。The player reports through the onPlay* names; they lead to the names listeners
 * implement.
 */
public interface AudioPlayListener {
    void onStart();

    void onStop();

    void onError(int errorCode);

    void onComplete();

    default void onPlayStart() {
        onStart();
    }

    default void onPlayStop() {
        onStop();
    }

    default void onPlayError(int errorCode) {
        onError(errorCode);
    }

    default void onPlayComplete() {
        onComplete();
    }
}
