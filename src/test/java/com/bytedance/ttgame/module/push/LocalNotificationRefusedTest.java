package com.bytedance.ttgame.module.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.push.api.ILocalPushCallback;
import com.bytedance.ttgame.module.push.api.IPushService;
import com.elderex.nvwa.AgreedApplication;
import com.bytedance.ttgame.rocketapi.RocketCn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = LocalNotificationRefusedTest.LimitOfTwo.class)
public class LocalNotificationRefusedTest {
    /** The app as launched with the settings the last launch cached: at most two local notifications. */
    public static class LimitOfTwo extends AgreedApplication {
        @Override
        protected void attachBaseContext(Context base) {
            base.getSharedPreferences("gsdk_cache_gsdk_settings", Context.MODE_PRIVATE).edit()
                    .putString("GSDKPushSDK", "{\"localPushMaxCount\":2}").commit();
            super.attachBaseContext(base);
        }
    }

    /**
     * A monthly notification on a day not every month has is refused with -1002; past the count
     * limit of the settings a local notification is refused with -1004 and sets no alarm.
     */
    @Test
    public void aBadDateAndOneTooManyAreRefused() throws Exception {
        // the start-up work the app posted to the main thread (push starts there)
        ShadowLooper.idleMainLooper();
        IPushService push = RocketCn.getInstance().getComponent(IPushService.class);
        List<String> answers = new ArrayList<>();
        ILocalPushCallback callback = new ILocalPushCallback() {
            @Override
            public void onSuccess(String identifier) {
                answers.add(identifier);
            }

            @Override
            public void onFail(GSDKError error) {
                answers.add(String.valueOf(error.getCode()));
            }
        };
        Calendar monthEnd = Calendar.getInstance();
        monthEnd.set(2026, Calendar.JANUARY, 31, 20, 0, 0);
        push.addRepeatMonthLocalNotification(1, "月末", "结算", monthEnd, "month_end", null, callback);

        push.addLocalNotification("一", "一", 60, "one", null, callback);
        push.addLocalNotification("二", "二", 60, "two", null, callback);
        push.addLocalNotification("三", "三", 60, "three", null, callback);

        assertEquals(List.of("-1002", "one", "two", "-1004"), answers);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
    }
}
