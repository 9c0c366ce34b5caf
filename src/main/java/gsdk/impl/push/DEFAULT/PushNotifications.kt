package gsdk.impl.push.DEFAULT

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.bytedance.notification.supporter.NotificationComponentProvider
import com.bytedance.notification.supporter.NotificationConfig
import com.bytedance.ttgame.module.push.IntransitActivity
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.module.push.R
import org.json.JSONObject

/**
 * The notifications of pushes: a(context) makes the push channel (the settings' pushChannelId
 * and pushChannelName, else the notification supporter's "app_notify"), gives it to the
 * supporter and starts the push SDK; a(context, url, extra, type, id) is the intent that opens a
 * push (IntransitActivity); a(context, model, type, id) shows a pass-through message as a
 * notification that opens the same way.
 */
object PushNotifications {
    const val EXTRA_ID = "push_id"

    fun a(context: Context) {
        val config = PushManager.getInstance().pushConfig
        val channelId = if (config?.channelId.isNullOrEmpty()) NotificationConfig.CHANNEL_ID else config!!.channelId!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = if (config?.channelName.isNullOrEmpty()) context.applicationInfo.loadLabel(context.packageManager) else config!!.channelName
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT))
        }
        NotificationComponentProvider.getInstance().config.channelId = channelId
        com.bytedance.push.b.a().start(context)
    }

    fun a(context: Context, openUrl: String?, extraStr: String?, pushType: Int, id: String?): Intent {
        return Intent(context, IntransitActivity::class.java)
            .putExtra(PushService.KEY_OPEN_URL, openUrl)
            .putExtra(PushService.KEY_EXTRA_STR, extraStr)
            .putExtra(PushService.KEY_TYPE, pushType)
            .putExtra(EXTRA_ID, id)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    fun a(context: Context?, model: String?, pushType: Int, id: String?) {
        if (context == null || model == null) return
        val message = JSONObject(model)
        val open = a(context, message.optString("open_url"), message.optString("extra_str"), pushType, id)
        val requestCode = (id ?: model).hashCode()
        val contentIntent = PendingIntent.getActivity(context, requestCode, open,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val channel = NotificationComponentProvider.getInstance().config.channelId ?: NotificationConfig.CHANNEL_ID
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(context, channel) else Notification.Builder(context)
        val notification = builder.setSmallIcon(R.drawable.ttgame_gpush_status)
            .setContentTitle(message.optString("title"))
            .setContentText(message.optString("text"))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        NotificationComponentProvider.getInstance().notifier.notify(context, requestCode, notification)
    }
}
