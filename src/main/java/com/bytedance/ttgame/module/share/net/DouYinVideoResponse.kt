package com.bytedance.ttgame.module.share.net

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * An answer of the Douyin open platform's video API: the call's data and the log extra.
 */
@Keep
data class DouYinVideoResponse<T>(
        @field:SerializedName("data")
        var data: T?,
        @field:SerializedName("extra")
        var extra: Extra?
)
