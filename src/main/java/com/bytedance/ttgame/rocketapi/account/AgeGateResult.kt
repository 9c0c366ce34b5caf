/*
 * Result of an age-gate check: an optional error plus values defaulting to zero or false.
 */
package com.bytedance.ttgame.rocketapi.account

import androidx.annotation.Keep
import com.bytedance.ttgame.base.GSDKError

@Keep
data class AgeGateResult(
    val gsdkError: GSDKError?,
    val currentTimeStamp: Long = 0L,
    val windowType: Int = 0,    // 窗口类型
    val limitAge: Int = 0,
    val isInCoolingPeriod: Boolean = false
)
