/*
 * Starts the native crash monitor from the activity lifecycle. Of all the callbacks, only
 * onMainActivityCreatedAfterSdkInitialized does anything, and an AtomicBoolean lets just its first
 * call through. That call gets the app context from the core internal service and submits a
 * NativeMonitorStarter to that service's executor 3, and the starter then schedules the real
 * start. If the context is missing, it logs an error instead.
 */
package gsdk.impl.crash.DEFAULT

import android.app.Activity
import android.os.Bundle

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback

import java.util.concurrent.atomic.AtomicBoolean

import timber.log.Timber

class CrashLifecycleCallback : IActivityLifecycleCallback {

    /**
     * Flipped with compareAndSet, so repeated or concurrent calls get past the check only once. It
     * stays true even when the context was null, so the start is never retried.
     */
    private val started = AtomicBoolean(false)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onLaunchActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onMainActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onMainActivityCreatedAfterSdkInitialized() {
        if (started.compareAndSet(false, true)) {
            val context =
                ModuleManager.getService(ICoreInternalService::class.java)?.appContext
            if (context != null) {
                // The service is looked up again here. If either the service or executor 3 is
                // null, the chain skips the submit without logging.
                ModuleManager.getService(ICoreInternalService::class.java)?.getExecutor(3)?.submit(
                        NativeMonitorStarter(context)
                )
            } else {
                Timber.tag("CrashService").e("can not start native crash monitor because context is null")
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
