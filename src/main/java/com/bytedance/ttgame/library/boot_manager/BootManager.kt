/*
 * Kept as one shared instance, and config must be called first. loadBootTasks builds each packaged
 * task by reflection and keeps it in loaded, for release, and in pending, until it runs. triggered
 * is a bit set: onTrigger ORs in a bit, and runReady starts each pending task whose triggerOn bits
 * overlap it.
 */
package com.bytedance.ttgame.library.boot_manager

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the modules' boot tasks. loadBootTasks makes each listed task that is packaged; onTrigger
 * records a start-up event and runs every task waiting for it, once; onRelease releases them all.
 */
class BootManager private constructor() {
    companion object {
        private const val TAG = "BootManager"

        /** The boot tasks that ModuleInitializer does not run by name. */
        private val TASKS = listOf(
            "com.bytedance.ttgame.module.crash.Task",
            "com.bytedance.ttgame.module.rn.Task",
            "com.bytedance.ttgame.module.upgrade.Task",
            "com.bytedance.ttgame.module.webview.Task",
            "com.bytedance.ttgame.module.mediaupload.Task",
            "com.bytedance.ttgame.module.push.Task",
        )

        private val instance = BootManager()

        @JvmStatic
        fun getInstance(): BootManager = instance
    }

    private var config: BootConfig? = null
    private val pending = CopyOnWriteArrayList<BootTask>()
    private val loaded = CopyOnWriteArrayList<BootTask>()

    @Volatile
    private var triggered = 0

    fun config(config: BootConfig) {
        this.config = config
    }

    fun loadBootTasks() {
        // Loading before config throws, but a config without a context loads nothing.
        val cfg = config ?: throw IllegalStateException("BootManager.config must come before loadBootTasks")
        val context = cfg.context ?: return
        val mainProcess = isMainProcess(context)
        for (name in TASKS) {
            val clazz = try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                continue
            }
            try {
                // A task needs a public constructor taking a SubModuleContext; a missing class was
                // skipped above without a log, while other failures are logged and drop the task.
                val task = clazz.getConstructor(SubModuleContext::class.java)
                    .newInstance(SubModuleContext(context.applicationContext, cfg.sdkConfig)) as BootTask
                if (mainProcess || task.runOnAllProcess()) {
                    loaded.add(task)
                    pending.add(task)
                }
            } catch (t: Throwable) {
                Log.e(TAG, "load boot task $name failed", t)
            }
        }
        // Starts at once the tasks whose trigger was already recorded.
        runReady()
    }

    fun onTrigger(trigger: Int) {
        synchronized(this) { triggered = triggered or trigger }
        runReady()
    }

    fun onRelease() {
        for (task in loaded) {
            try {
                task.release()
            } catch (t: Throwable) {
                Log.e(TAG, "release ${task.javaClass.name} failed", t)
            }
        }
        loaded.clear()
        pending.clear()
        synchronized(this) { triggered = 0 }
    }

    internal fun finishInit(name: String, costInMs: Long, trigger: Int) {
        // 1 on the main looper's thread, else 0; doInit calls this on the task's own thread, and
        // only when init returns normally.
        val runThread = if (Looper.myLooper() == Looper.getMainLooper()) 1 else 0
        config?.taskMonitor?.finishInit(name, costInMs, runThread, trigger)
    }

    private fun runReady() {
        val cfg = config ?: return
        for (task in pending) {
            // With triggered 5, a task with triggerOn 4 gives 5 and 4 = 4 and runs, while one with
            // 2 gives 0 and waits. remove fails when another thread took the task first, so each
            // task runs once; the copy-on-write list lets it be removed mid-loop.
            if (triggered and task.triggerOn() == 0 || !pending.remove(task)) continue
            val run = Runnable {
                try {
                    task.doInit()
                } catch (t: Throwable) {
                    Log.e(TAG, "boot task ${task.javaClass.name} failed", t)
                }
            }
            val executor = cfg.mainExecutor
            // In downgrade or without an executor the task runs on this thread before runReady
            // returns.
            if (cfg.downgrade || executor == null) run.run() else executor.execute(run)
        }
    }

    private fun isMainProcess(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
        // If the manager or this pid's entry is missing, the process counts as main.
        val name = manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: return true
        return name == context.packageName
    }
}
