/*
 * Gson-mapped video entry holding a width, a height and an id read from the video_id key into vid;
 * @Keep preserves these names through shrinking.
 */
package com.bytedance.ttgame.module.share.net

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Video(
        @field:SerializedName("height")
        var height: Int,
        @field:SerializedName("video_id")
        var vid: String?,
        @field:SerializedName("width")
        var width: Int
)
