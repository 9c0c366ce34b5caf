/*
 * The two onComplete overloads differ only by the uniqueId parameter, so implementers must handle
 * both. All times here are in milliseconds.
 */
package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 录音回调：开始、音量、倒计时（最后 10 秒）、超时、出错；录音结束时 onComplete(duration)，
 * 结束但不上传时 onComplete(duration, uniqueId)，上传成功时 onUploadSuccess。
 */
public interface IRecordVoiceListener {
    void onStart();

    void onAudioVolume(double volume);

    void onError(GSDKError error);

    void onTick(long leftMs);

    void onTickFinish();

    void onComplete(long durationMs);

    void onComplete(long durationMs, String uniqueId);

    void onUploadSuccess(VoiceInfo voiceInfo);
}
