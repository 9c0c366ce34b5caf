/*
 * A Gson-mapped response envelope holding a code and a message; success means the code is non-null
 * and equal to 0.
 */
package com.bytedance.ttgame.channel.pay.entity

import com.google.gson.annotations.SerializedName

open class BaseResponse(
        @SerializedName("code")
        var code: Int?,
        @SerializedName("message")
        var msg: String?) {
    val isSuccess: Boolean
        get() = code != null && code == 0
}
