/*
 * Application base that installs MultiDex during attach and then, through reflection, calls a
 * static hook on a separate partition class, so that class can be absent without breaking startup.
 */
package com.bytedance.ttgame.rocketapi

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex

open class RocketCnMiniApplication: Application() {
    override fun getApplicationContext(): Context {
        return this
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Must precede the reflective lookup so classes from secondary dex files are loadable.
        MultiDex.install(this)
        attachBaseContextAfterMultiDexInstall()
    }

    private fun attachBaseContextAfterMultiDexInstall() {
        try {
            val clazz =
                Class.forName("com.bytedance.ttgame.rocketapi.RocketCnMiniApplicationPartition")
            val method = clazz.getMethod(
                "attachBaseContextAfterMultiDexInstall",
                Context::class.java
            )
            method.invoke(null, this)
        } catch (e: Exception) {
            Log.i("gsdk_init", "RocketCnMini attachBaseContextAfterMultiDexInstall fail.")
        }
    }
}
