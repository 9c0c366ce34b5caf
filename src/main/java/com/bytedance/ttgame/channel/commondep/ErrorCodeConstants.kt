/*
 * Groups pay result codes under the nested PAY class, read as
 * ErrorCodeConstants.PAY.PAY_CANCEL_CODE.
 */
package com.bytedance.ttgame.channel.commondep

/**
 * 渠道包使用的 errorCode 列表
 * */
class ErrorCodeConstants {

    class PAY {
        companion object {
            const val PAY_CANCEL_CODE = -390009
            const val PAY_FAIL_CODE = -1
            const val PAY_SUCCESS_CODE = 0
        }
    }

}
