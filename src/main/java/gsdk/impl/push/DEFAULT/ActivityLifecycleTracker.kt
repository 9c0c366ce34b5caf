package gsdk.impl.push.DEFAULT

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.module.push.api.IPushService

/**
 * Tells the push service when an activity of the app comes to the front and leaves it (the red
 * badge counts these).
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    private fun service(): PushService? = ModuleManager.getService(IPushService::class.java) as? PushService

    override fun onActivityResumed(activity: Activity) {
        service()?.onActivityResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        service()?.onActivityPause(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
