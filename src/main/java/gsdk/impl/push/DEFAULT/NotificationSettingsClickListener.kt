/*
 * Handles the confirm button by trying to open this app's notification settings. If starting that
 * screen throws, it opens the app details settings screen instead. It then closes the prompt.
 */
package gsdk.impl.push.DEFAULT

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

class NotificationSettingsClickListener(private val activity: Activity?,private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // From API 26 the package goes in the platform extra. Older versions get the
            // "app_package" and "app_uid" extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity?.packageName)
                intent.putExtra("app_uid", activity?.applicationInfo?.uid)
            } else  {
                intent.putExtra("app_package", activity?.packageName)
                intent.putExtra("app_uid", activity?.applicationInfo?.uid)
            }
            // With a null activity nothing starts and nothing throws, so the prompt just closes.
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", activity?.packageName, null)
            // The fallback screen is launched as a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity?.startActivity(intent)
        }
        // This is reached only if the fallback did not throw.
        dialog.dismiss()
    }
}
