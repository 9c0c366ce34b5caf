package com.bytedance.ttgame.module.share.net

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Data of a video creation (publishing): error_code 0 and the new item's id.
 */
@Keep
data class DYVidoeCreateData(
        @field:SerializedName("error_code")
        var errorCode: Int,
        @field:SerializedName("description")
        var description: String?,
        @field:SerializedName("item_id")
        var itemId: String?
)
