package com.bytedance.ttgame.module.voice.api;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 根据 vid 获取本地语音文件的回调：成功时 localPath 非空，error 的 code 为 0。
 */
public interface IFetchVoiceListener {
    void onAudioFinishFetchVid(String vid, String localPath, GSDKError error);
}
