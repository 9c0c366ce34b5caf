/*
 * An age-gate outcome: an optional GSDKError with timestamp, window type, age limit and cooling
 * flag, each defaulting to zero or false.
 */
package com.bytedance.ttgame.module.compliance.api.agegate

import androidx.annotation.Keep

import com.bytedance.ttgame.base.GSDKError

@Keep
data class AgeGateResult(
    val gsdkError: GSDKError?,

    val currentTimeStamp: Long = 0,

    val windowType: Int = 0,

    val limitAge: Int = 0,

    val isInCoolingPeriod: Boolean = false,
)
