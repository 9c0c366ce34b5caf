/*
 * Stand-in for the old monitor SDK's report calls (com.bytedance.framwork.core.monitor, obfuscated
 * "d"): service statuses, durations and common logs. They are written to the log, as this
 * stand-in has no upload of its own; a() turns the debug output on.
 */
package com.bytedance.framwork.core.monitor;

import android.util.Log;

import org.json.JSONObject;

public class d {
    private static final String TAG = "MonitorCommon";
    private static volatile boolean debug;

    public static void a() {
        debug = true;
    }

    public static void a(String logType, JSONObject log) {
        write("log " + logType + " " + log);
    }

    public static void a(String service, int status, JSONObject log) {
        write("status " + service + "=" + status + " " + log);
    }

    public static void a(String service, JSONObject duration, JSONObject log) {
        write("duration " + service + " " + duration + " " + log);
    }

    public static void a(String service, int status, JSONObject duration, JSONObject log) {
        write("status " + service + "=" + status + " duration " + duration + " " + log);
    }

    private static void write(String line) {
        if (debug) {
            Log.d(TAG, line);
        } else {
            Log.i(TAG, line);
        }
    }
}
