/*
 * Base of the server answer types, filled by Gson; it is open for answers that add their own
 * fields.
 */
package com.bytedance.ttgame.module.compliance.impl.antiaddiction.pojo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer frame: code 0 is success. */
@Keep
open class BaseResponse {
    /**
     * Starts at -1, so an answer without a code field does not count as success.
     */
    @SerializedName("code")
    var code: Int = -1

    @SerializedName("message")
    var message: String? = null

    val isSuccess: Boolean
        get() = code == 0
}
