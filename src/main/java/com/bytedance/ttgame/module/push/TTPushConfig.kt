package com.bytedance.ttgame.module.push

/**
 * The "push" object of the app's settings (config.json), read by Gson. Without it push stays off.
 */
data class TTPushConfig(
    val enable: Boolean = false,
    val pushAppName: String = "",
    val pushChannelId: String? = null,
    val pushChannelName: String? = null,
    val pushBlackList: String? = null,
    val appOverseaHost: String? = null,
    val appDomesticHost: String? = null,
    val redBadgeShow: Boolean = false,
    val redMaxShowTimes: Int = 0,
    val redShowStrategy: String? = null
)
