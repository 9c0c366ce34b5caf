package com.bytedance.ttgame.module.voice.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.List;

/**
 * Proxy__VoiceMessageService implements this interface and reports each call to the module API
 * monitor. Adding or changing a method here means adding or changing a matching forwarding method
 * and its descriptor strings there.
 */
public interface IVoiceMessageService extends IModuleApi {

    /**
     * Shared constant, available to every implementer of this interface.
     */
    String TAG = "{VoiceMessage}";

    /**
     * 初始化语音聊天模块
     *
     * @param activity 上下文
     * @param config 语音所需参数
     */
    void initWithConfig(Activity activity, VoiceMessageConfig config);

    /**
     * 开始录音
     */
    void beginRecord();

    /**
     * 开始录音
     */
    void beginRecord(String first, String second);

    /**
     * 结束录音并且上传录音文件
     */
    void endRecordAndUpload();

    /**
     * 结束录音但不上传录音文件
     */
    void endRecordWithoutUpload();

    /**
     * 取消语音录制
     */
    void cancelRecord();


    //播放语音文件------------------------------------------------------------------------------------

    /**
     * 播放语音
     *
     * @param vId 语音识别id
     */
    void play(@NonNull String vId);

    /**
     * 批量加入播放语音
     *
     * @param vIds 语音识别id List
     */
    void play(List<String> vIds);

    //资源清理----------------------------------------------------------------------------------------

    /**
     * 停止录音及播放语音功能
     */
    void stop();

    /**
     * 释放
     */
    void release();


    //获取语音文件-------------------------------------------------------

    /**
     * 上传音频文件
     *
     * @param voiceFilePath
     * @param callback
     */
    void uploadAudioFile(String voiceFilePath, IUploadVoiceListener callback);

    /**
     * 根据vid获取语音文件
     *
     * @param vid
     */
    void fetchVoiceLocalPathByVid(@NonNull String vid);

}
