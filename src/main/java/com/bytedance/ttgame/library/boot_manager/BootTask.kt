package com.bytedance.ttgame.library.boot_manager

import android.os.SystemClock

/**
 * One module's start-up work. It runs once, when the trigger that triggerOn names has happened
 * (1 init, 2 device id, 4 main activity, 8 attach, 16 device id and install id, 32 privacy agreed).
 */
abstract class BootTask(context: SubModuleContext) {
    companion object {
        @JvmStatic
        var moduleContext: SubModuleContext? = null
    }

    init {
        moduleContext = context
    }

    abstract fun init()

    open fun release() {
    }

    open fun triggerOn(): Int = 1

    open fun runOnAllProcess(): Boolean = false

    fun doInit() {
        val start = SystemClock.elapsedRealtime()
        init()
        BootManager.getInstance().finishInit(javaClass.name, SystemClock.elapsedRealtime() - start, triggerOn())
    }
}
