package gsdk.impl.push.DEFAULT

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.push.AlarmReceiver
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.module.push.api.PushInfo
import org.json.JSONObject
import java.util.Calendar

/**
 * The local notifications: each is kept under its identifier in the push preferences
 * (PushService.PUSH_SP_NAME, one JSON entry each) and set as an alarm that wakes AlarmReceiver.
 * The delay kinds (7 once, 5 repeating) count on the clock since boot, the calendar kinds on the
 * wall clock. The alarm's request code comes from the identifier, so the same identifier replaces
 * its alarm and can cancel it.
 */
object LocalPushScheduler {

    private fun context(): Context = ModuleManager.getService(IMainInternalService::class.java)!!.appContext

    private fun preferences(): SharedPreferences =
        context().getSharedPreferences(PushService.PUSH_SP_NAME, Context.MODE_PRIVATE)

    fun scheduleLocalPush(alarmMgr: AlarmManager?, triggerAtMillis: Long, type: Int, identifier: String, title: String,
                          body: String, interval: Long, pushInfo: PushInfo?, flags: Int) {
        schedule(alarmMgr, AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, type, identifier, title, body, interval,
            null, pushInfo, flags)
    }

    fun scheduleCalendarLocalPush(alarmMgr: AlarmManager?, triggerAtMillis: Long, type: Int, identifier: String, title: String,
                                  body: String, interval: Long, calendar: Calendar, pushInfo: PushInfo?, flags: Int) {
        schedule(alarmMgr, AlarmManager.RTC_WAKEUP, triggerAtMillis, type, identifier, title, body, interval,
            calendar, pushInfo, flags)
    }

    private fun schedule(alarmMgr: AlarmManager?, alarmType: Int, triggerAtMillis: Long, type: Int, identifier: String,
                         title: String, body: String, interval: Long, calendar: Calendar?, pushInfo: PushInfo?, flags: Int) {
        val requestCode = getRequestCode(identifier)
        val entry = JSONObject()
            .put(PushService.KEY_ID, identifier)
            .put(PushService.KEY_TYPE, type)
            .put(PushService.KEY_TIME_INTERVAL, interval)
            .put(PushService.KEY_REQUEST_CODE, requestCode)
            .put(PushService.KEY_TRIGGER_AT_MILLIS, triggerAtMillis)
            .put(PushService.KEY_TITLE, title)
            .put(PushService.KEY_BODY, body)
        if (calendar != null) entry.put(PushService.KEY_CALENDAR, calendar.timeInMillis)
        if (pushInfo?.openUrl != null) entry.put(PushService.KEY_OPEN_URL, pushInfo.openUrl)
        if (pushInfo?.extraStr != null) entry.put(PushService.KEY_EXTRA_STR, pushInfo.extraStr)
        preferences().edit().putString(identifier, entry.toString()).apply()

        val intent = Intent(context(), AlarmReceiver::class.java)
        intent.putExtra(PushService.KEY_ID, identifier)
        intent.putExtra(PushService.KEY_TRIGGER_AT_MILLIS, triggerAtMillis)
        val pendingIntent = PendingIntent.getBroadcast(context(), requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE or flags)
        alarmMgr?.set(alarmType, triggerAtMillis, pendingIntent)
        PushService.gLog.i(PushService.TAG, "scheduleLocalPush, $entry")
    }

    /**
     * The game's date and time of day as a calendar of this device's time zone.
     */
    fun toSystemCalendar(calendar: Calendar): Calendar {
        val system = Calendar.getInstance()
        system.clear()
        system.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND))
        return system
    }

    /**
     * The next time on the calendar's day of the month and time of day. Only days 1 to 28 come in
     * every month; a later day throws IllegalArgumentException.
     */
    fun toMonthByDayCalendar(calendar: Calendar): Calendar {
        val system = toSystemCalendar(calendar)
        val day = system.get(Calendar.DAY_OF_MONTH)
        if (day > 28) throw IllegalArgumentException("day of month $day is not in every month")
        val now = Calendar.getInstance()
        system.set(Calendar.YEAR, now.get(Calendar.YEAR))
        system.set(Calendar.MONTH, now.get(Calendar.MONTH))
        if (!system.after(now)) system.add(Calendar.MONTH, 1)
        return system
    }

    /**
     * The next time on the calendar's weekday of the month (e.g. the second Tuesday) and time of
     * day. Only the first four weekdays come in every month; a fifth throws
     * IllegalArgumentException.
     */
    fun toMonthByWeekCalendar(calendar: Calendar): Calendar {
        val system = toSystemCalendar(calendar)
        val weekday = system.get(Calendar.DAY_OF_WEEK)
        val nth = system.get(Calendar.DAY_OF_WEEK_IN_MONTH)
        if (nth > 4) throw IllegalArgumentException("weekday $nth of the month is not in every month")
        val now = Calendar.getInstance()
        val next = system.clone() as Calendar
        next.set(Calendar.YEAR, now.get(Calendar.YEAR))
        next.set(Calendar.MONTH, now.get(Calendar.MONTH))
        next.set(Calendar.DAY_OF_WEEK, weekday)
        next.set(Calendar.DAY_OF_WEEK_IN_MONTH, nth)
        if (!next.after(now)) {
            next.set(Calendar.DAY_OF_MONTH, 1)
            next.add(Calendar.MONTH, 1)
            next.set(Calendar.DAY_OF_WEEK, weekday)
            next.set(Calendar.DAY_OF_WEEK_IN_MONTH, nth)
        }
        return next
    }

    fun getLocalPushCount(): Int = preferences().all.size

    fun getRequestCode(identifier: String): Int = identifier.hashCode()

    fun removeLocalPush(identifier: String) {
        preferences().edit().remove(identifier).apply()
    }

    fun getAllLocalPush(): Map<String, *>? = preferences().all

    /**
     * The stored entry: title, text, kind, times, request code and what it opens; null when there
     * is none.
     */
    fun getLocalPush(identifier: String): Map<String, Any?>? {
        val json = preferences().getString(identifier, null) ?: return null
        val entry = JSONObject(json)
        return mapOf(
            PushService.KEY_ID to entry.optString(PushService.KEY_ID),
            PushService.KEY_TYPE to entry.optInt(PushService.KEY_TYPE),
            PushService.KEY_TIME_INTERVAL to entry.optLong(PushService.KEY_TIME_INTERVAL),
            PushService.KEY_REQUEST_CODE to entry.optInt(PushService.KEY_REQUEST_CODE),
            PushService.KEY_TRIGGER_AT_MILLIS to entry.optLong(PushService.KEY_TRIGGER_AT_MILLIS),
            PushService.KEY_CALENDAR to entry.optLong(PushService.KEY_CALENDAR),
            PushService.KEY_TITLE to entry.optString(PushService.KEY_TITLE),
            PushService.KEY_BODY to entry.optString(PushService.KEY_BODY),
            PushService.KEY_OPEN_URL to (if (entry.has(PushService.KEY_OPEN_URL)) entry.getString(PushService.KEY_OPEN_URL) else null),
            PushService.KEY_EXTRA_STR to (if (entry.has(PushService.KEY_EXTRA_STR)) entry.getString(PushService.KEY_EXTRA_STR) else null)
        )
    }
}
