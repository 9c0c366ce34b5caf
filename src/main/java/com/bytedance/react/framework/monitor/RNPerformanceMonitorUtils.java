package com.bytedance.react.framework.monitor;

import com.bytedance.react.framework.core.BRNManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Performance and error reports of React Native pages, sent through the host's log. */
public class RNPerformanceMonitorUtils {

    public static void sendLog(String event, JSONObject params) {
        BRNManager.newInstance().sendLog(event, params);
    }

    /** A page URL that did not open, with its bundle and the error. */
    public static void reportOpenUrlError(String url, String bundleName, String bundleVersion, String inGameId, int costTime, int code, String message) {
        JSONObject params = new JSONObject();
        try {
            params.put("url", url);
            params.put("bundle_name", bundleName);
            params.put("bundle_version", bundleVersion);
            params.put("in_game_id", inGameId);
            params.put("cost_time", costTime);
            params.put("error_code", code);
            params.put("error_msg", message);
        } catch (JSONException ignored) {
        }
        sendLog("rn_open_url_error", params);
    }
}
