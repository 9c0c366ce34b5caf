/*
 * Stand-in for the log SDK's v3 event entry (com.ss.android.common.lib.AppLogNewUtils): hands an
 * event to AppLog, which posts it to the app_log URL.
 */
package com.ss.android.common.lib;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

public final class AppLogNewUtils {
    private AppLogNewUtils() {
    }

    public static void onEventV3(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }
}
