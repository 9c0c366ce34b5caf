/*
 * Checks later whether notifications are enabled for the app and sends a
 * "get_pushauthority_result" event through the core internal service.
 */
package gsdk.impl.push.DEFAULT

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import org.json.JSONObject

class PermissionResultReporter(private val activity: Activity?): Runnable {

    override fun run() {
        // A null activity skips the check, so no event is sent.
        if (activity != null) {
            val notificationManagerCompat = NotificationManagerCompat.from(activity.applicationContext)
            val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
            if (areNotificationsEnabled) {
                val obj = JSONObject()
                obj.put("result", "Yes")
                // Both branches send the same fixed "times" value of 2 and differ only in
                // "result".
                obj.put("times", 2)
                // If the service is not registered, nothing is sent.
                ModuleManager.getService(ICoreInternalService::class.java)?.sendLog("get_pushauthority_result", obj)
            } else {
                val obj = JSONObject()
                obj.put("result", "No")
                obj.put("times", 2)
                ModuleManager.getService(ICoreInternalService::class.java)?.sendLog("get_pushauthority_result", obj)
            }
        }
    }
}
