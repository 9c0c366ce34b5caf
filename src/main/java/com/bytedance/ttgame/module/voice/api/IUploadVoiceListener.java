/*
 * onError carries no voiceId; only a success identifies the voice.
 */
package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 语音上传结果回调：成功时带服务端给出的 voiceId。
 */
public interface IUploadVoiceListener {
    void onUploadSuccess(String voiceId);

    void onError(GSDKError error);
}
