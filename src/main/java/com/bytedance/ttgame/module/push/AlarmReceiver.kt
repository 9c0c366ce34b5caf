/*
 * Handles each alarm by reading the entry id from the intent, loading the stored entry map, and
 * then either setting the same alarm again or showing the notification. The entry's type picks the
 * clock, and schedule passes the trigger to one of two LocalPushScheduler calls depending on that
 * clock.
 */
package com.bytedance.ttgame.module.push

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.bytedance.notification.supporter.NotificationComponentProvider
import com.bytedance.notification.supporter.NotificationConfig
import com.bytedance.ttgame.module.push.api.PushInfo
import gsdk.impl.push.DEFAULT.LocalPushScheduler
import gsdk.impl.push.DEFAULT.PushNotifications
import java.util.Calendar

/**
 * A local notification's alarm. The stored entry (LocalPushScheduler) says what to show. An alarm
 * that comes before its time (PushService.restartLocalPush sends one for each stored entry when
 * the app starts) only sets the alarm again. When its time has come it is shown; a repeating one
 * is then set for its next time, a one-shot one is forgotten.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An intent without an id, or an id whose entry is gone, ends here with nothing shown.
        val id = intent.getStringExtra(PushService.KEY_ID) ?: return
        val push = LocalPushScheduler.getLocalPush(id) ?: return
        // The stored map must hold these keys with these types; a missing title or body, or a
        // value of another type, throws at its cast.
        val type = push[PushService.KEY_TYPE] as Int
        // The intent's trigger wins; the stored one is used only when the extra is absent.
        val trigger = intent.getLongExtra(PushService.KEY_TRIGGER_AT_MILLIS, push[PushService.KEY_TRIGGER_AT_MILLIS] as Long)
        val interval = push[PushService.KEY_TIME_INTERVAL] as Long
        val title = push[PushService.KEY_TITLE] as String
        val body = push[PushService.KEY_BODY] as String
        val pushInfo = PushInfo(push[PushService.KEY_OPEN_URL] as String?, push[PushService.KEY_EXTRA_STR] as String?)
        // The delay kinds count on the clock since boot, the calendar kinds on the wall clock.
        val sinceBoot = type == PushService.COUNT_DOWN_PUSH || type == PushService.REPEAT_COUNT_DOWN_PUSH
        val now = if (sinceBoot) SystemClock.elapsedRealtime() else System.currentTimeMillis()
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (now < trigger) {
            schedule(alarmMgr, trigger, type, id, title, body, interval, push, pushInfo, sinceBoot)
            return
        }
        // The stored request code serves both as the PendingIntent's request code and as the
        // notification id, so every showing of an entry uses the same id.
        show(context, push[PushService.KEY_REQUEST_CODE] as Int, type, id, title, body, pushInfo)
        if (interval > 0) {
            var next = trigger + interval
            // Skips every missed slot: trigger 1000, interval 300 and now 1750 give 1300, 1600,
            // then 1900, so one notification stands for all missed ones.
            while (next <= now) next += interval
            schedule(alarmMgr, next, type, id, title, body, interval, push, pushInfo, sinceBoot)
        } else {
            // An interval of zero or less marks a one-shot entry.
            LocalPushScheduler.removeLocalPush(id)
        }
    }

    private fun schedule(alarmMgr: AlarmManager, trigger: Long, type: Int, id: String, title: String, body: String,
                         interval: Long, push: Map<String, Any?>, pushInfo: PushInfo, sinceBoot: Boolean) {
        if (sinceBoot) {
            LocalPushScheduler.scheduleLocalPush(alarmMgr, trigger, type, id, title, body, interval, pushInfo, 0)
        } else {
            val calendar = Calendar.getInstance()
            // Calendar entries store their calendar as epoch milliseconds, rebuilt here into a
            // Calendar.
            calendar.timeInMillis = push[PushService.KEY_CALENDAR] as Long
            LocalPushScheduler.scheduleCalendarLocalPush(alarmMgr, trigger, type, id, title, body, interval, calendar, pushInfo, 0)
        }
    }

    private fun show(context: Context, requestCode: Int, type: Int, id: String, title: String, body: String, pushInfo: PushInfo) {
        val open = PushNotifications.a(context, pushInfo.openUrl, pushInfo.extraStr, type, id)
        // Android 12 and later reject a PendingIntent without a mutability flag;
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing one.
        val contentIntent = PendingIntent.getActivity(context, requestCode, open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val channel = NotificationComponentProvider.getInstance().config.channelId ?: NotificationConfig.CHANNEL_ID
        // The channel constructor exists only from API 26; older versions build without a channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(context, channel) else Notification.Builder(context)
        val notification = builder.setSmallIcon(R.drawable.ttgame_gpush_status)
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build()
        NotificationComponentProvider.getInstance().notifier.notify(context, requestCode, notification)
        PushService.gLog.i(PushService.TAG, "local push shown: $id ($title)")
    }
}
