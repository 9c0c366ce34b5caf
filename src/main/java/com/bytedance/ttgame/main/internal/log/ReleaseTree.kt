package com.bytedance.ttgame.main.internal.log

import android.util.Log
import timber.log.Timber

/**
 * The tree of release builds: only warnings and errors reach logcat.
 */
class ReleaseTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "gsdk", message)
    }
}
