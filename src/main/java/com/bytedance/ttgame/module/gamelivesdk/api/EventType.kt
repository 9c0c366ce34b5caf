package com.bytedance.ttgame.module.gamelivesdk.api

/** Kinds of game state events sent to the live room. */
enum class EventType {
    RoomCreate,
    RoomDisband,
    JoinRoom,
    LeaveRoom,
    GameStart,
    GameWin,
    GameLose
}
