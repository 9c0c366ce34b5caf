/*
 * Gson reads this response into an AntiAddictionData payload under the JSON key "data", on top of
 * what it inherits from BaseResponse. @Keep protects it from code shrinking.
 */
package com.bytedance.ttgame.module.compliance.impl.antiaddiction.entity

import androidx.annotation.Keep
import com.bytedance.ttgame.module.compliance.impl.antiaddiction.pojo.BaseResponse
import com.google.gson.annotations.SerializedName
import gsdk.impl.compliance.antiaddiction.AntiAddictionData

@Keep
data class AntiAddictionResponse (
    @SerializedName("data") val data: AntiAddictionData?
) :BaseResponse()
