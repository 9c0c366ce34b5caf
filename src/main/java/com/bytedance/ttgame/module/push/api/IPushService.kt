package com.bytedance.ttgame.module.push.api

import com.bytedance.ttgame.framework.module.spi.IModuleApi
import java.util.Calendar

/**
 * Push for the game: listeners of received pushes, and local notifications (once after a delay
 * or at a time, repeating after a delay, daily, weekly or monthly), each answered through its
 * callback with its identifier, and removed by that identifier or all at once.
 */
interface IPushService : IModuleApi {
    fun addPushCallback(callback: IPushCallback)

    fun addLocalNotification(title: String, body: String, delaySeconds: Long, identifier: String?,
                             pushInfo: PushInfo?, callback: ILocalPushCallback)

    fun addLocalNotification(title: String, body: String, calendar: Calendar, identifier: String?,
                             pushInfo: PushInfo?, callback: ILocalPushCallback)

    fun addRepeatLocalNotification(title: String, body: String, delaySeconds: Long, identifier: String?,
                                   pushInfo: PushInfo?, callback: ILocalPushCallback)

    fun addRepeatDayLocalNotification(title: String, body: String, calendar: Calendar, identifier: String?,
                                      pushInfo: PushInfo?, callback: ILocalPushCallback)

    fun addRepeatWeekLocalNotification(title: String, body: String, calendar: Calendar, identifier: String?,
                                       pushInfo: PushInfo?, callback: ILocalPushCallback)

    /** repeatType 1 (REPEAT_MONTH_BY_DAY_PUSH) repeats on the day of the month, any other on the weekday of the month. */
    fun addRepeatMonthLocalNotification(repeatType: Int, title: String, body: String, calendar: Calendar,
                                        identifier: String?, pushInfo: PushInfo?, callback: ILocalPushCallback)

    fun removeLocalNotification(identifier: String)

    fun removeAllLocalNotification()
}
