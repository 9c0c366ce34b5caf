package com.bytedance.ttgame.module.gamelivesdk.api

/** Which side of live streaming a feature is for. */
enum class GameLiveSDKFeatureCapacity {
    AnchorFeatureCapacity,
    AudienceFeatureCapacity
}
