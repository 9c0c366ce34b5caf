package com.bytedance.ttgame.module.gamelivesdk.api

/** How the game is recorded for a live stream. */
enum class GameLiveRecordMode {
    MODE_RECORD_PUSH_STREAM
}
