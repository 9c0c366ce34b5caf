/*
 * Crash filter that returns true for every Java and native crash without reading its arguments, so
 * none is filtered out.
 */
package com.bytedance.ttgame.module.crash

import com.bytedance.crash.ICrashFilter

class AcceptAllCrashFilter : ICrashFilter {

    override fun onJavaCrashFilter(throwable: Throwable?, thread: Thread?): Boolean {
        return true
    }

    override fun onNativeCrashFilter(nativeStack: String?, threadName: String?): Boolean {
        return true
    }
}
