package com.bytedance.ttgame.sdk.module.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the SDK's own screens: the layout root they name, and the screen orientation the game's
 * config gives ("sensorLandscape", "sensorPortrait"; anything else leaves it to the manifest).
 */
abstract class BaseGameActivity : AppCompatActivity() {
    abstract fun getRootResId(): Int

    protected open fun provideScreenOrientation(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        when (provideScreenOrientation()) {
            "sensorLandscape" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            "sensorPortrait" -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }
}
