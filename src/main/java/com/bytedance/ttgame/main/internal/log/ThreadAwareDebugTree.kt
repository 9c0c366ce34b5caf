package com.bytedance.ttgame.main.internal.log

import timber.log.Timber

/**
 * Timber's debug tree, with the name of the calling thread in front of each message.
 */
class ThreadAwareDebugTree : Timber.DebugTree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, tag, "[${Thread.currentThread().name}] $message", t)
    }
}
