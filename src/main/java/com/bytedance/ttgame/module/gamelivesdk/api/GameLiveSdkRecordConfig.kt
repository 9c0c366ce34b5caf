/*
 * Holds the settings for a recording session as one immutable value; every field has a default, so
 * callers pass only the ones they change.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

/**
 * Defaults give video-only output, because haveAudio is false, at 1024x576 and 30 fps, with
 * videoBitrate 2 * 1024 * 1024 = 2,097,152; copy() derives variants, and equality compares every
 * field.
 */
data class GameLiveSdkRecordConfig(
    /**
     * 结果类型
     */
    val type: GameLiveRecordMode = GameLiveRecordMode.MODE_RECORD_PUSH_STREAM,

    /**
     * 录屏关键帧间隔
     */
    val keyFrameInsertIntervalMs: Int = 500,


    /**
     * 是否有视频
     */
    val haveVideo: Boolean = true,

    /**
     * 视频宽度
     */
    val videoWidth: Int = 1024,

    /**
     * 视频高度
     */
    val videoHeight: Int = 576,

    /**
     * 视频比特率
     */
    val videoBitrate: Long = 2 * 1024 * 1024, // 2Mbps

    /**
     * 视频帧率
     */
    val videoFps: Long = 30,

    /**
     * 视频profile是否采用high
     */
    val videoProfileHigh: Boolean = false,

    /**
     * 是否有音频
     */
    val haveAudio: Boolean = false,

    /**
     * 音频采样率
     */
    val audioSample: Long = 44100,

    /**
     * 音频声道
     */
    val audioChannel: Long = 2,

    /**
     * 音频比特率
     */
    val audioBitrate: Long = 64,

    /**
     * 是否使用MediaMuxer录制
     */
    val useMediaMuxer: Boolean = true,

    )
