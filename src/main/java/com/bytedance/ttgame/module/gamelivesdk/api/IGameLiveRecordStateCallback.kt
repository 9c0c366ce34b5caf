/*
 * Reports screen-recording state changes through one callback method. The state constants are the
 * distinct powers of two from 1 to 16. The failure codes are negative, running from -1000 down to
 * -1045 in steps of 5.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

interface IGameLiveRecordStateCallback {
    companion object {
        // 未知
        const val RECORD_STATE_UNKNOWN = 1
        // 录屏已经初始化完成，准备开始
        const val RECORD_STATE_READY_TO_START = 2
        // 录屏成功启动
        const val RECORD_STATE_STARTED = 4
        // 录屏成功停止
        const val RECORD_STATE_STOPPED = 8
        // 录屏失败
        const val RECORD_STATE_FAILED = 16

        // 流程错误，已经开始录制或者录制不支持
        const val FAILED_IS_RECORDING = -1000
        // 录制参数配置错误
        const val FAILED_RECORD_CONFIG = -1005
        // 录制过程中内存不足，录制被强制停止
        const val FAILED_MEMORY_LOW = -1010
        // 录制文件写入失败或者文件空间不足
        const val FAILED_FILE_NAME = -1015
        // 直播核心未初始化
        const val FAILED_LIVE_CORE_NOT_INIT = -1020
        // 权限不足，录屏权限或者录制声音权限未打开
        const val FAILED_PERMISSION_NOT_GRANT_PROJECTION = -1025
        // 权限不足，存储权限未打开
        const val FAILED_PERMISSION_NOT_GRANT_STORAGE = -1030
        // 录制停止回调失败(录制过程写入失败，录屏被意外中断等）
        const val FAILED_STOP_WRITE = -1035
        // 推流状态信息报错导致停止录制
        const val FAILED_STOP_BY_STREAM_OFF = -1040
        // 推流状态信息报错导致暂停录制
        const val FAILED_STOP_BY_STREAM_PAUSE = -1045
    }

    /**
     * Kotlin callers may omit code and msg, which then arrive as 0 and an empty string. Java
     * callers must pass all three arguments because no overloads are generated.
     */
    fun onRecordStateChanged(recordState: Int, code: Int = 0, msg: String = "")
}
