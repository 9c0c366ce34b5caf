package com.bytedance.ttgame.module.gamelivesdk.api

/** Screen orientation of the live room. */
enum class ScreenOrientation {
    OrientationLandscape,
    OrientationPortrait
}
