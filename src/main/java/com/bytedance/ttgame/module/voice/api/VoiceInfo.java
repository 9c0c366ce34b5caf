/*
 * Immutable pair with both fields final and set once. The same type holds either a local recording
 * id or a server voiceId, and the object alone does not show which.
 */
package com.bytedance.ttgame.module.voice.api;

/**
 * 一条语音：时长（毫秒）和 id（录音的本地 id，或上传后的 voiceId）。
 */
public class VoiceInfo {
    private final long durationMs;
    private final String voiceId;

    public VoiceInfo(long durationMs, String voiceId) {
        this.durationMs = durationMs;
        this.voiceId = voiceId;
    }

    public long getDurationMs() {
        return durationMs;
    }

    public String getVoiceId() {
        return voiceId;
    }

    @Override
    public String toString() {
        return "VoiceInfo{durationMs=" + durationMs + ", voiceId='" + voiceId + "'}";
    }
}
