/*
 * Stand-in for the face-liveness SDK's event reporter (com.ss.android.bytedcert.utils.EventReportUtils):
 * hands the SDK's events to the log SDK's v3 entry, which posts them to the app_log URL.
 */
package com.ss.android.bytedcert.utils;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;

public final class EventReportUtils {
    private EventReportUtils() {
    }

    public static void reportEvent(String event, JSONObject params) {
        AppLogNewUtils.onEventV3(event, params);
    }
}
