package com.bytedance.ttgame.module.share.net

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The SDK server's answer about the player's Douyin authorization (code 0: data holds the Douyin
 * open id and access token for the video share).
 */
@Keep
data class DouYinAuthResponse(
        @field:SerializedName("code")
        var code: Int,
        @field:SerializedName("message")
        var message: String?,
        @field:SerializedName("data")
        var data: Data?
) {
    @Keep
    data class Data(
            @field:SerializedName("douyin_open_id")
            var dyOpenId: String?,
            @field:SerializedName("douyin_access_token")
            var dyAccessToken: String?
    )
}
