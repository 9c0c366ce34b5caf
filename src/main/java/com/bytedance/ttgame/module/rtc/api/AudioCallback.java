/*
 * Defines the callback passed to joinRoom: subclasses must implement the success and error
 * results, while every state notification has an empty default body, so a subclass overrides only
 * the events it needs.
 */
package com.bytedance.ttgame.module.rtc.api;

import androidx.annotation.Nullable;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 接口回调
 */
public abstract class AudioCallback {
    /*请求结果*/
    public abstract void onSuccess(@Nullable AudioResult result);

    public abstract void onError(GSDKError error);

    /*状态通知*/

    /***
     * 连接丢失
     */
    public void onConnectionLost(){};

    public void onUserJoined(String uid, int elapsed){};
    public void onUserOffline(String uid, int reason){};
    public void onMuteAllRemoteAudio(String uid, boolean muted){};

    public void onUserMuteAudio(String uid, boolean muted){};
    public void onLeaveChannel(){};
    public void onNetworkQuality(String uid, int txQuality, int rxQuality){};
    /**
     * Receives the per-speaker volume array together with one total volume figure for the same
     * report.
     */
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers,
                                        int totalVolume){};
}
