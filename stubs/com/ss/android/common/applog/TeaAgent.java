/*
 * Stand-in for the log SDK's app-facing entry (com.ss.android.common.applog.TeaAgent): init starts
 * AppLog (device registration, log settings, event upload), the ids come from the registration, and
 * events and activity changes go to AppLog.
 */
package com.ss.android.common.applog;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class TeaAgent {
    public static void init(TeaConfig config) {
        AppLog.init(config);
    }

    public static String getServerDeviceId() {
        return AppLog.getServerDeviceId();
    }

    public static String getInstallId() {
        return AppLog.getInstallId();
    }

    public static void onEvent(Context context, String category, String tag, String label, long value,
                               long extValue, JSONObject extJson) {
        AppLog.onEvent(category, tag, label, value, extValue, extJson);
    }

    public static void onActivityCreate(Activity activity) {
        AppLog.log("activity created: " + activity.getClass().getName());
    }

    public static void onResume(Activity activity) {
        AppLog.onResume();
    }

    public static void onPause(Activity activity) {
        AppLog.onPause();
    }

    public static void onAppQuit() {
        AppLog.onQuit();
    }
}
