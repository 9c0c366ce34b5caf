package com.elderex.nvwa.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.push.IntransitActivity;
import com.bytedance.ttgame.module.push.api.ILocalPushCallback;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.bytedance.ttgame.module.push.api.PushInfo;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.AppStart;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Push, played after init (-Dhost=Push). The device: two pushes reach the push SDK stand-in, one
 * naming a link (a store app on the device opens market:// links) and one naming nothing; each
 * notification is shown and clicked. The game's Java side, through RocketCn.getComponent
 * (IPushService.class): listens to opened pushes, schedules local notifications of each kind, is
 * refused a monthly one on the 31st, removes one and, once the alarm of the delayed one has gone
 * off and its notification was clicked, removes the rest. Prints the shown notifications, the
 * alarms set and the activities opened.
 */
public class PushHost implements AppStart.Host {
    /**
     * Filled by showAndClick. Notifications still listed by the NotificationManager in later steps
     * are skipped rather than printed and clicked again.
     */
    private final Set<Notification> printed = new HashSet<>();

    @Override
    public void play(Activity main) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clears activities queued before this host ran, so followStarted reports only what
        // notifications open.
        drainStarted(app);

        com.bytedance.push.c config = com.bytedance.push.b.a().getConfig();
        AppStart.say("push SDK: " + (com.bytedance.push.b.a().isStarted() ? "started" : "not started")
                + ", registered as " + config.appInfo + ", host " + config.host);

        IPushService push = RocketCn.getInstance().getComponent(IPushService.class);
        // Registered before any push arrives, so opens caused by both deliveries below can reach
        // it.
        push.addPushCallback(info -> AppStart.say("game: push opened " + info));

        // A store app on the device opens market:// links.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.DetailsActivity");
        // Registers the activity together with an ACTION_VIEW filter for the market scheme. An
        // intent for the first push's link can then resolve to an activity on the device.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);

        // The first message carries an open_url and the second does not, so the two clicks show
        // both ways a push is opened.
        deliver(app, new JSONObject().put("id", "9001").put("title", "新版本活动").put("text", "限时活动开启")
                .put("open_url", "market://details?id=com.elderex.nvwa"));
        deliver(app, new JSONObject().put("id", "9002").put("title", "体力已满").put("text", "快回来继续冒险"));

        ILocalPushCallback answer = new ILocalPushCallback() {
            @Override
            public void onSuccess(String identifier) {
                AppStart.say("game: local notification added: " + identifier);
            }

            @Override
            public void onFail(GSDKError error) {
                AppStart.say("game: local notification refused: " + error.getCode() + " " + error.getMessage());
            }
        };
        // evening becomes today at 20:00:00.000 local time. monthEnd is the same time on 31
        // January, and firstOfMonth is the same time on day 1 of the current month.
        Calendar evening = Calendar.getInstance();
        evening.set(Calendar.HOUR_OF_DAY, 20);
        evening.set(Calendar.MINUTE, 0);
        evening.set(Calendar.SECOND, 0);
        evening.set(Calendar.MILLISECOND, 0);
        // The clones keep evening unchanged. Setting fields on one shared Calendar would move
        // every notification built from it.
        Calendar monthEnd = (Calendar) evening.clone();
        monthEnd.set(Calendar.MONTH, Calendar.JANUARY);
        monthEnd.set(Calendar.DAY_OF_MONTH, 31);
        Calendar firstOfMonth = (Calendar) evening.clone();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        // This is the delayed notification; the 61 s advanced further down are meant to make its
        // alarm due.
        push.addLocalNotification("体力恢复", "体力已恢复满", 60, "stamina", new PushInfo(null, "stamina"), answer);
        push.addLocalNotification("公会战", "公会战今晚开始", evening, "guild_war", null, answer);
        push.addRepeatLocalNotification("矿场", "矿场产出已满", 3600, "mine", null, answer);
        push.addRepeatDayLocalNotification("签到", "今日签到奖励待领取", evening, "daily_sign", null, answer);
        push.addRepeatWeekLocalNotification("周末副本", "周末副本开启", evening, "weekend", null, answer);
        push.addRepeatMonthLocalNotification(1, "月卡", "月卡奖励待领取", firstOfMonth, "month_card", null, answer);
        // The 31st is the date the class comment expects to be refused; answer.onFail prints the
        // error code and message.
        push.addRepeatMonthLocalNotification(1, "月末结算", "月末结算", monthEnd, "month_end", null, answer);
        printAlarms(app);

        // Removal is by identifier; the printAlarms that follows shows whether the daily_sign
        // alarm is gone.
        push.removeLocalNotification("daily_sign");
        AppStart.say("game: removed daily_sign");
        printAlarms(app);

        AppStart.say("device: 61 s pass");
        // Advances Robolectric's clock together with the main looper, so
        // SystemClock.elapsedRealtime read in fireDueAlarms has moved 61 s.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        fireDueAlarms(app);
        showAndClick(app);

        push.removeAllLocalNotification();
        AppStart.say("game: removed all local notifications");
        printAlarms(app);
    }

    private void deliver(Application app, JSONObject message) throws Exception {
        AppStart.say("device: push arrives " + message);
        com.bytedance.push.b.a().receive(app, 1, message);
        // Lets work posted to the main thread run, such as showing the notification, before the
        // notification list is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        showAndClick(app);
    }

    /** Prints each notification not printed yet, clicks it and follows what it opens. */
    private void showAndClick(Application app) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Set.add returns false for a notification already handled, which skips it.
            if (!printed.add(n)) {
                continue;
            }
            AppStart.say("notification shown: [" + n.getChannelId() + "] "
                    + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            AppStart.say("device: the player clicks it");
            // Fires the notification's PendingIntent. Robolectric records any activity it starts,
            // and followStarted reads those records next.
            n.contentIntent.send();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            followStarted(app);
        }
    }

    /**
     * Pops each recorded started activity in order. An explicit IntransitActivity intent is built
     * and set up so its own handling runs, and whatever it starts in turn is picked up by the same
     * loop.
     */
    private void followStarted(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            String target = next.getComponent() != null ? next.getComponent().getClassName()
                    : next.getAction() + " " + next.getData();
            AppStart.say("activity opened: " + target);
            if (next.getComponent() != null && IntransitActivity.class.getName().equals(target)) {
                Robolectric.buildActivity(IntransitActivity.class, next).setup();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        }
    }

    private static void drainStarted(Application app) {
        // The empty body only discards each queued intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what init opened is AppStart's
        }
    }

    private static void printAlarms(Application app) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> list = shadowOf(alarms).getScheduledAlarms();
        AppStart.say("alarms set: " + list.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : list) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // The id extra comes from the intent saved in the alarm's PendingIntent.
            // ELAPSED_REALTIME_WAKEUP alarms count from boot; every other type is labelled wall
            // clock.
            AppStart.say("  alarm " + intent.getStringExtra("id") + " at " + alarm.triggerAtTime
                    + (alarm.type == AlarmManager.ELAPSED_REALTIME_WAKEUP ? " (since boot)" : " (wall clock)"));
        }
    }

    /** The alarms whose time has come go off (the device's alarm clock). */
    private static void fireDueAlarms(Application app) throws Exception {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long sinceBoot = android.os.SystemClock.elapsedRealtime();
        long wall = System.currentTimeMillis();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Each alarm is compared with the clock of its own type. For example, an alarm at boot
            // plus 60000 ms is due after the 61 s advance, while a wall-clock alarm at 20:00 later
            // today is not.
            long now = alarm.type == AlarmManager.ELAPSED_REALTIME_WAKEUP ? sinceBoot : wall;
            if (alarm.triggerAtTime <= now) {
                AppStart.say("device: alarm " + shadowOf(alarm.operation).getSavedIntent().getStringExtra("id") + " goes off");
                shadowOf(alarms).fireAlarm(alarm);
                // Lets the work posted by the fired alarm, such as posting its notification, run
                // before the next alarm or the click step.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
        }
    }
}
