package com.bytedance.ttgame.rocketapi

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex

/**
 * Package-level constant, so any other top-level TAG in this package clashes.
 */
const val TAG = "RocketApplication"

/**
 * The game's Application: installs MultiDex, then lets the SDK start right after attach.
 */
open class RocketApplication : Application() {
    /**
     * Hands out this application itself, which the SDK's attach already needs.
     */
    override fun getApplicationContext(): Context {
        return this
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        RocketCn.getInstance().initAfterAttachBaseContext(this)
    }
}
