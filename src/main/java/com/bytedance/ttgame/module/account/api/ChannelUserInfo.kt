package com.bytedance.ttgame.module.account.api

/**
 * The user as the channel knows it, joined with the SDK account of a fusion login to make the
 * UserInfoResult handed to the game.
 */
class ChannelUserInfo {
    var userId: Long = 0
    var nickname: String? = null
    var avatarUrl: String? = null
    var token: String? = null
    var userType: Int = 0
    var isVerified: Boolean = false
    var isBound: Boolean = false
    var loginTime: Long = 0

    @JvmField
    var hasPwd: Boolean = false

    @JvmField
    var mobile: String? = null
}
