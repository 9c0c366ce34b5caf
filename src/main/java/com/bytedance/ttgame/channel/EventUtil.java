/*
 * Builds a small JSON object for each event and passes it, with the event name, to the main
 * internal service's sendLog; when that service is not registered with ModuleManager the event is
 * dropped silently.
 */
package com.bytedance.ttgame.channel;

import android.app.Activity;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The init and launch events that the channel sends to AppLog.
 */
public final class EventUtil {
    private EventUtil() {
    }

    public static void sendGsdkInitialzationStart(int launchCount) {
        JSONObject params = new JSONObject();
        try {
            // launch_count is sent as given, with no check of its range.
            params.put("launch_count", launchCount);
        } catch (JSONException ignored) {
        }
        send("gsdk_initialization_start", params);
    }

    public static void sendGsdkIntialzationFail(String errorCode, String errorMsg) {
        JSONObject params = new JSONObject();
        try {
            params.put("error_code", errorCode);
            params.put("error_msg", errorMsg);
        } catch (JSONException ignored) {
        }
        send("gsdk_initialization_fail", params);
    }

    public static void onLaunchEvent(Activity activity) {
        JSONObject params = new JSONObject();
        try {
            // A null activity is sent as an empty name rather than failing.
            params.put("activity", activity == null ? "" : activity.getClass().getName());
        } catch (JSONException ignored) {
        }
        send("launch_event", params);
    }

    /**
     * The service is looked up on every call, so events sent before it registers are lost, not
     * queued.
     */
    private static void send(String event, JSONObject params) {
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (mainService != null) {
            mainService.sendLog(event, params);
        }
    }
}
