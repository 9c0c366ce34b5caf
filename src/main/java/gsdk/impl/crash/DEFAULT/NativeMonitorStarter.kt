/*
 * Runs as a task on a core-service executor and hands the native monitor start to the scheduled
 * executor after a delay. The delay is read from cached remote settings. The delayed task calls
 * NativeImpl with the context, logs, and registers NativeInitTimeUserData for every crash type.
 * Any throwable is logged rather than rethrown. If no scheduled executor is available, nothing is
 * scheduled.
 */
package gsdk.impl.crash.DEFAULT

import android.content.Context

import com.bytedance.crash.CrashType
import com.bytedance.crash.Npth
import com.bytedance.crash.nativecrash.NativeImpl
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService

import java.util.concurrent.TimeUnit

import timber.log.Timber

class NativeMonitorStarter internal constructor(private val context: Context) : Runnable {
    override fun run() {
        ModuleManager.getService(ICoreInternalService::class.java)?.scheduledExecutor?.let { scheduledExecutor ->
            val startNativeMonitorRunnable = Runnable {
                // Catching Throwable keeps a failed start from propagating out of the scheduled
                // task.
                try {
                    NativeImpl.a(context)
                    Timber.tag("CrashService").d("start native crash monitor")
                    Npth.addAttachUserData(NativeInitTimeUserData, CrashType.ALL);
                } catch (e: Throwable) {
                    Timber.tag("CrashService").e("exception when start native monitor $e")
                }
            }

            // Delay falls back to 2000 ms when no remote setting is available.
            val delayTime = ModuleManager.getService(ICacheService::class.java)?.optJsonObject("gsdk_middleware")
                ?.optLong("native_crash_delay_time", 2000) ?: 2000L
            // For example, native_crash_delay_time 5000 under gsdk_middleware delays the start by
            // 5 s.
            scheduledExecutor.schedule(
                startNativeMonitorRunnable, delayTime, TimeUnit.MILLISECONDS
            )
        }
    }
}
