package com.bytedance.ttgame.module.gamelivesdk.api

/** Screen orientation of the live stream. */
enum class ScreenOrientation { OrientationLandscape, OrientationPortrait }

/** How the game live SDK records: push the stream while recording. */
enum class GameLiveRecordMode { MODE_RECORD_PUSH_STREAM }

/** The game's state changes that a live room is told. */
enum class EventType { RoomCreate, JoinRoom, LeaveRoom, RoomDisband, GameStart, GameWin, GameLose }

/** The live features a player can have: as the anchor or as the audience. */
enum class GameLiveSDKFeatureCapacity { AnchorFeatureCapacity, AudienceFeatureCapacity }
