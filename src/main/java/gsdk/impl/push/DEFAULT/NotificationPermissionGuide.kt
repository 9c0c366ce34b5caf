/*
 * Shows a custom prompt, once the SDK has initialized on the main activity, that asks the user to
 * turn on notifications. It then schedules a report of the resulting permission state. Confirm
 * opens the system notification settings, and cancel only closes the prompt. Every other lifecycle
 * callback is empty.
 */
package gsdk.impl.push.DEFAULT

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.TextView
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService
import com.bytedance.ttgame.module.push.R
import java.util.Objects

class NotificationPermissionGuide : IActivityLifecycleCallback {
    override fun onLaunchActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onMainActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onMainActivityCreatedAfterSdkInitialized() {
        val lifecycleService = ModuleManager.getService(ILifecycleService::class.java)
        // Without a main activity there is nothing to show the prompt on.
        val mainActivity = lifecycleService?.mainActivity?.get() ?: return
        val dialog = AlertDialog.Builder(mainActivity)
        // The layout must contain btn_cancel and btn_confirm, because the !! calls below throw if
        // either is missing.
        val alertDialog =  LayoutInflater.from(mainActivity).inflate(R.layout.notification_permission_alert_dialog,null)
        dialog.setView(alertDialog)
        val cancelBtn = alertDialog.findViewById<TextView>(R.id.btn_cancel)
        val confirmBtn = alertDialog.findViewById<TextView>(R.id.btn_confirm)
        // Back and outside taps cannot close the prompt, so only the two buttons can.
        dialog.setCancelable(false)
        dialog.create()
        // show() returns the live dialog, and the button listeners are bound to that instance.
        val window = dialog.show()
        // Clearing the window background leaves only the inflated layout's own background visible.
        Objects.requireNonNull(window.window)?.decorView?.background = null
        confirmBtn!!.setOnClickListener(NotificationSettingsClickListener(mainActivity,window))
        cancelBtn!!.setOnClickListener(DismissDialogClickListener(window))
        // Reports whether notifications are enabled one minute after the prompt
        val handler = Handler(Looper.getMainLooper())
        val reporter = PermissionResultReporter(mainActivity)
        // The delay is 60 * 1000 = 60000 ms on the main thread. The report runs whether or not
        // either button was tapped.
        handler.postDelayed(reporter, 60*1000)
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
