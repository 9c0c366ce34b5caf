/*
 * Gson maps the JSON keys log_id and now onto these fields, and @Keep stops shrinking from
 * renaming them.
 */
package com.bytedance.ttgame.module.share.net

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Extra(
        @field:SerializedName("log_id")
        var logId: String?,
        @field:SerializedName("now")
        var now: Long
)
