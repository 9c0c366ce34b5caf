/*
 * Receives push-stream notifications. A state change arrives with a state and a code, and an error
 * arrives with an error code and a message. The companion constants name these integers in
 * separate numeric ranges: stream states 0–4, audience events 10–11, error codes 1001–1010 and
 * 2001, and stop sources 2200–2202. A value's range therefore shows which group it belongs to.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

interface ILivePushCallback {

    fun onLivePushStateChange(state: Int, code: Int)

    /**
     * errCode is a plain Int, so the type does not rule out values outside the ERROR_CODE
     * constants.
     */
    fun onLivePushError(errCode: Int, errMsg: String)

    /**
     * CODE_NONE and STATE_NONE are both 0, so a bare 0 only has meaning together with the
     * parameter it arrived in.
     */
    companion object {

        /**
         * 推流初始状态
         */
        const val STATE_NONE = 0

        /**
         * 推流开始
         */
        const val STATE_START = 1

        /**
         * 推流暂停
         */
        const val STATE_PAUSE = 2

        /**
         * 推流恢复
         */
        const val STATE_RESUME = 3

        /**
         * 推流结束
         */
        const val STATE_STOP = 4

        /**
         * 观众进房间
         */
        const val STATE_AUDIENCE_ENTER = 10

        /**
         * 观众离开房间
         */
        const val STATE_AUDIENCE_LEAVE = 11


        /**
         * 默认原因
         */
        const val CODE_NONE = 0

        /**
         * 拒绝麦克风权限
         */
        const val ERROR_CODE_MICROPHONE_PERMISSION_DENY = 1001

        /**
         * 拒绝录屏权限
         */
        const val ERROR_CODE_SCREENSHOT_PERMISSION_DENY = 1002

        /**
         * 直播账户鉴权失败
         */
        const val ERROR_CODE_ACCOUNT_AUTH_FAIL = 1003

        /**
         * 直播账户实名认证失败
         */
        const val ERROR_CODE_IDENTITY_VERIFICATION_FAIL = 1004

        /**
         * isBroadcasting true时，调用startLive接口
         */
        const val ERROR_CODE_START_LIVE = 1005

        /**
         * 直播被禁言，再次调用暂停推流接口
         */
        const val ERROR_CODE_PAUSE_LIVE = 1006

        /**
         * 暂停在推转推中调用了恢复推流接口
         */
        const val ERROR_CODE_RESUME_LIVE = 1007

        /**
         * 未调用开始直播，再次调用停止推流接口
         */
        const val ERROR_CODE_STOP_LIVE = 1008

        /**
         * unity图像采集方式不支持直播
         */
        const val ERROR_CODE_UNITY_CAPTURE = 1009

        /**
        * TTSDK license校验失败
        */
        const val ERROR_CODE_TTSDK_LICENSE_INVALIDED = 1010

        /**
         * 从关注直播间列表拉流鉴权探测失败
         */
        const val ERROR_CODE_FOLLOW_LIST_AUTH_FAILED = 2001

        /**
         * 直播没有被停止
         */
        const val STOP_SOURCE_NONE = 2200

        /**
         * 被停止直播原因：其他设备登录了直播账号
         */
        const val STOP_SOURCE_OTHER_DEVICE_LOGIN = 2201

        /**
         * 被停止直播原因：封禁原因被停止直播
         */
        const val STOP_SOURCE_FORBIDDEN = 2202

    }

}
