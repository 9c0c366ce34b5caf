package com.bytedance.ttgame.library.boot_manager

/**
 * Hears how long each boot task took, on which thread (1 main, 0 other) and for which trigger.
 */
interface IBootTaskMonitor {
    fun finishInit(name: String, costInMs: Long, runThread: Int, curProcess: Int)
}
