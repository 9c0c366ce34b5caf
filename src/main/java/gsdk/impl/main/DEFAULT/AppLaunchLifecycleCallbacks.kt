package gsdk.impl.main.DEFAULT

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

/**
 * Times the app's cold launch: from the SDK's attach to the first activity shown, sent once as
 * the "cold" launch log.
 */
class AppLaunchLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    private var reported = false

    override fun onActivityResumed(activity: Activity) {
        if (reported) {
            return
        }
        reported = true
        SdkInitializer.sendLaunchLog("cold", SdkInitializer.getAppStartUptime(), SystemClock.uptimeMillis())
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
