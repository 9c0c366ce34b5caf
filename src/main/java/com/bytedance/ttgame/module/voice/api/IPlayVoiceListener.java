/*
 * onError carries only the error and no voiceId, so a listener playing several voices must track
 * which one failed.
 */
package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

import java.io.File;

/**
 * 语音播放回调：开始、结束、出错，以及播放前语音文件下载完成。
 */
public interface IPlayVoiceListener {
    void onStart(String voiceId);

    void onComplete(String voiceId);

    void onError(GSDKError error);

    void onDownLoadSuccess(String voiceId, File file);
}
