/*
 * Checks how local notifications are scheduled, fired, shown, opened and removed, using
 * Robolectric's alarm and notification shadows. The test adds a one-shot and a repeating
 * notification and records their alarm times. It then moves the clock past both, fires both alarms
 * and checks that both were shown: the one-shot alarm is gone and the repeating one is rescheduled
 * one period later. Next it sends the one-shot's content intent to see which activity it opens.
 * Finally it adds a daily and a weekly notification to check single removal and removeAll. alarmOf
 * and notificationTitled find entries by the "id" intent extra and by title.
 */
package com.bytedance.ttgame.module.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.push.api.ILocalPushCallback;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.bytedance.ttgame.module.push.api.PushInfo;
import com.bytedance.ttgame.rocketapi.RocketCn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    /**
     * A delayed local notification is shown when its alarm goes off and opens the push it carries;
     * a repeating one is then set again for its next time; a removed one, and all after
     * removeAll, lose their alarms.
     */
    @Test
    public void localNotificationsFireShowAndGo() throws Exception {
        // the start-up work the app posted to the main thread (push starts there)
        ShadowLooper.idleMainLooper();
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push component is only looked up after the main looper has run, because push starts
        // in work posted there.
        IPushService push = RocketCn.getInstance().getComponent(IPushService.class);
        List<String> added = new ArrayList<>();
        ILocalPushCallback callback = new ILocalPushCallback() {
            @Override
            public void onSuccess(String identifier) {
                added.add(identifier);
            }

            @Override
            public void onFail(GSDKError error) {
                added.add("failed " + error.getCode());
            }
        };

        // A one-shot notification due in 60 seconds, carrying the push "stamina" that opening it
        // must deliver.
        push.addLocalNotification("体力恢复", "体力已满", 60, "stamina", new PushInfo(null, "stamina"), callback);
        push.addRepeatLocalNotification("矿场", "产出已满", 3600, "mine", null, callback);
        assertEquals(List.of("stamina", "mine"), added);
        // The trigger times are read before firing, so the rescheduled time can be compared with
        // the first one.
        long staminaAt = alarmOf(alarms, "stamina").triggerAtTime;
        long mineAt = alarmOf(alarms, "mine").triggerAtTime;

        // Moving the clock 3601 seconds puts it past both the 60-second and the 3600-second times.
        ShadowLooper.idleMainLooper(3601, TimeUnit.SECONDS);
        // Firing the alarms by hand delivers their intents. The looper run below lets the
        // notifications they produce be posted.
        shadowOf(alarms).fireAlarm(alarmOf(alarms, "stamina"));
        shadowOf(alarms).fireAlarm(alarmOf(alarms, "mine"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        assertEquals(2, titles.size());
        assertEquals(true, titles.containsAll(List.of("体力恢复", "矿场")));
        // The one-shot alarm is not set again after firing, so alarmOf finds nothing for it.
        assertNull(alarmOf(alarms, "stamina"));
        // The repeating alarm moves forward by its 3600-second period. That is 3,600,000 ms, so a
        // first time of T becomes T + 3,600,000.
        assertEquals(mineAt + 3600_000, alarmOf(alarms, "mine").triggerAtTime);
        assertEquals(true, staminaAt < mineAt);

        Notification stamina = notificationTitled(notifications, "体力恢复");
        // Sending the content intent starts an activity that shadowOf(app) records. The next
        // started intent is what opening the notification does.
        stamina.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(IntransitActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("stamina", open.getStringExtra(PushService.KEY_EXTRA_STR));

        // Today at 20 o'clock, with the current minutes and seconds kept.
        Calendar evening = Calendar.getInstance();
        evening.set(Calendar.HOUR_OF_DAY, 20);
        push.addRepeatDayLocalNotification("签到", "奖励待领取", evening, "daily", null, callback);
        push.addRepeatWeekLocalNotification("副本", "周末副本", evening, "weekly", null, callback);
        push.removeLocalNotification("daily");
        assertNull(alarmOf(alarms, "daily"));
        // The weekly alarm survives the removal of "daily", so removeLocalNotification only clears
        // the id it is given.
        assertEquals("weekly", shadowOf(alarmOf(alarms, "weekly").operation).getSavedIntent().getStringExtra("id"));
        push.removeAllLocalNotification();
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * Matches an alarm by the "id" extra of the intent saved in its PendingIntent. It returns null
     * when no scheduled alarm has that id, which is how the removals are checked.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmOf(AlarmManager alarms, String id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (id.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("id"))) {
                return alarm;
            }
        }
        return null;
    }

    /**
     * Returns the first posted notification whose title extra equals the given title, or null if
     * there is none.
     */
    private static Notification notificationTitled(NotificationManager manager, String title) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }
}
