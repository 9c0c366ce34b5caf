package com.bytedance.ttgame.rocketapi

import android.content.Context

/**
 * The mini variant's start, which RocketCnMiniApplication finds by reflection once MultiDex is in.
 */
object RocketCnMiniApplicationPartition {
    @JvmStatic
    fun attachBaseContextAfterMultiDexInstall(context: Context) {
        RocketCnMini.initAfterAttachBaseContext(context)
    }
}
