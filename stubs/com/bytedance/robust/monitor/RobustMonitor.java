/*
 * Stand-in for the Robust monitor of the hot-patch SDK (com.bytedance.robust.monitor): turns each
 * patch event (fetch, patch info, download, native-library install, errors) into one monitor event
 * and hands it to the a_2 sink set by init. Without a sink the events are only logged.
 */
package com.bytedance.robust.monitor;

import android.util.Log;

import org.json.JSONObject;

public final class RobustMonitor {
    private static final String TAG = "RobustMonitor";

    private static volatile long appId;
    private static volatile a_2 monitor;

    private RobustMonitor() {
    }

    public static void init(long aid, a_2 sink) {
        appId = aid;
        monitor = sink;
    }

    public static void reportFetchStart() {
        send("robust_patch_fetch", category("status", "start"), null);
    }

    public static void reportPatchInfo(String patchName, int versionCode) {
        JSONObject category = category("patch_name", patchName);
        put(category, "version_code", versionCode);
        send("robust_patch_info", category, null);
    }

    public static void reportPatchDownload(boolean success, String patchName, int versionCode, String message) {
        JSONObject category = category("status", success ? "success" : "failed");
        put(category, "patch_name", patchName);
        put(category, "version_code", versionCode);
        send("robust_patch_download", category, extra(message));
    }

    /** The install result of one native library of a patch. */
    public static void report(boolean success, String patchName, int pluginVersion, String soName, String message) {
        JSONObject category = category("status", success ? "success" : "failed");
        put(category, "patch_name", patchName);
        put(category, "version_code", pluginVersion);
        put(category, "so_name", soName);
        send("robust_so_install", category, extra(message));
    }

    public static void reportError(String where, String message) {
        send("robust_error", category("where", where), extra(message));
    }

    public static void reportError(String where, Throwable t) {
        reportError(where, Log.getStackTraceString(t));
    }

    public static void reportException(String where, Throwable t) {
        send("robust_exception", category("where", where), extra(Log.getStackTraceString(t)));
    }

    private static JSONObject category(String key, Object value) {
        JSONObject category = new JSONObject();
        put(category, "aid", appId);
        put(category, key, value);
        return category;
    }

    private static JSONObject extra(String message) {
        JSONObject extra = new JSONObject();
        put(extra, "message", message);
        return extra;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.putOpt(key, value);
        } catch (Exception ignored) {
            // only non-finite numbers are refused, and none are put here
        }
    }

    private static void send(String serviceName, JSONObject category, JSONObject extra) {
        Log.d(TAG, serviceName + " " + category + (extra != null ? " " + extra : ""));
        a_2 sink = monitor;
        if (sink == null) {
            return;
        }
        try {
            sink.a(serviceName, category, new JSONObject(), extra != null ? extra : new JSONObject());
        } catch (Throwable t) {
            // a failing monitor must not break the patch flow that reports to it
            Log.e(TAG, "monitor failed for " + serviceName, t);
        }
    }
}
