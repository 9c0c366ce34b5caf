/*
 * Immutable value holder for one live room, compared and copied by its fields.
 */
package com.bytedance.ttgame.module.gamelivesdk.api

data class GameLiveRoom(
    val roomID: String,
    val coverURL: String,
    val title: String,
    val onlineNumber: Int,
    val nickName: String,
    val avatar: String,
)
