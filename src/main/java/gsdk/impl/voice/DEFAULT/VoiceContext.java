package gsdk.impl.voice.DEFAULT;

import com.bytedance.ttgame.module.voice.api.VoiceMessageConfig;

/**
 * What the voice manager reads from its service: the config in force, and whether the service is
 * initialised (not yet released).
 */
public interface VoiceContext {
    VoiceMessageConfig getConfig();

    boolean isActive();
}
