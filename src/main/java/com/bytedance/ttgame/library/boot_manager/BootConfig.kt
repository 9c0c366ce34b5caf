/*
 * A fixed snapshot of BootManager's settings, filled in through the chainable Builder and frozen
 * by build; every value but downgrade may be null when its setter was never called.
 */
package com.bytedance.ttgame.library.boot_manager

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig
import java.util.concurrent.Executor

/**
 * How BootManager runs its tasks: executors, context, settings, the downgrade switch (tasks run at
 * once on the caller's thread) and the monitor.
 */
class BootConfig private constructor(builder: Builder) {
    val mainExecutor: Executor? = builder.mainExecutor
    val serialExecutor: Executor? = builder.serialExecutor
    val idleExecutor: Executor? = builder.idleExecutor
    val context: Context? = builder.context
    val sdkConfig: SdkConfig? = builder.sdkConfig
    /**
     * When true, BootManager runs each ready task directly on the thread that called onTrigger or
     * loadBootTasks instead of posting it to mainExecutor; false by default.
     */
    val downgrade: Boolean = builder.downgrade
    /**
     * BootManager passes each finished task's name, time, thread and trigger to it; without one
     * nothing is reported.
     */
    val taskMonitor: IBootTaskMonitor? = builder.taskMonitor

    class Builder {
        internal var mainExecutor: Executor? = null
        internal var serialExecutor: Executor? = null
        internal var idleExecutor: Executor? = null
        internal var context: Context? = null
        internal var sdkConfig: SdkConfig? = null
        internal var downgrade = false
        internal var taskMonitor: IBootTaskMonitor? = null

        fun mainExecutor(executor: Executor) = apply { mainExecutor = executor }
        fun serialExecutor(executor: Executor) = apply { serialExecutor = executor }
        fun idleExecutor(executor: Executor) = apply { idleExecutor = executor }
        fun context(context: Context) = apply { this.context = context }
        fun sdkConfig(config: SdkConfig) = apply { sdkConfig = config }
        fun downgrade(downgrade: Boolean) = apply { this.downgrade = downgrade }
        fun setTaskMonitorImpl(monitor: IBootTaskMonitor) = apply { taskMonitor = monitor }
        fun build() = BootConfig(this)
    }
}
