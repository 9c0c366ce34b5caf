package com.bytedance.ttgame.module.push.api

/**
 * What a push carries for the game: the URL it opens (none opens the game) and an extra string.
 */
data class PushInfo @JvmOverloads constructor(
    var openUrl: String? = null,
    var extraStr: String? = null
)
