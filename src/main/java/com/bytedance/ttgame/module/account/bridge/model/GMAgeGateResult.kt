/*
 * Flattens an AgeGateResult into a plain data class, copying error fields out of its optional
 * GSDKError and the age-gate fields directly.
 */
package com.bytedance.ttgame.module.account.bridge.model

import com.bytedance.ttgame.rocketapi.account.AgeGateResult

data class GMAgeGateResult(
    val code: Int = 0,
    val message: String = "",
    val extraErrorCode: Int = 0,
    val extraErrorMessage: String = "",
    val additionalInfo: String = "",
    val currentTimestamp: Long = 0L,
    val windowType: Int = 0,
    val limitAge: Int = 0,
    val isInCoolingPeriod: Boolean = false
)

fun transformAgeGateResult(ageGateResult: AgeGateResult): GMAgeGateResult {
    // -105999 is used when no error is attached to the result
    val code = ageGateResult.gsdkError?.code ?: -105999
    val msg = ageGateResult.gsdkError?.message ?: ""
    /**
     * With a null gsdkError the other error fields default too, so the result starts (-105999, "",
     * 0, "", "") followed by the age-gate values.
     */
    val extraErrorCode = ageGateResult.gsdkError?.extraErrorCode ?: 0
    val extraErrorMsg = ageGateResult.gsdkError?.extraErrorMessage ?: ""
    val additionalInfo = ageGateResult.gsdkError?.additionalInfo ?: ""
    return GMAgeGateResult(
        code,
        msg,
        extraErrorCode,
        extraErrorMsg,
        additionalInfo,
        ageGateResult.currentTimeStamp,
        ageGateResult.windowType,
        ageGateResult.limitAge,
        ageGateResult.isInCoolingPeriod
    )
}
