package com.bytedance.ttgame.module.share.net

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Data of a video upload: error_code 0 and the uploaded video.
 */
@Keep
data class DYVideoUploadData(
        @field:SerializedName("error_code")
        var errorCode: Int,
        @field:SerializedName("description")
        var description: String?,
        @field:SerializedName("video")
        var video: Video?
)
