/*
 * Puts the status and params under the keys status and params of a new JSON object and hands it,
 * with the event name, to BRNManager's sendLog.
 */
package com.bytedance.react.framework.core;

import org.json.JSONException;
import org.json.JSONObject;

/** Framework events (init, bundle requests, bridge calls...) sent to the host's log as {status, params}. */
public class RNLogUtil {

    public static void reportLog(String event, String status) {
        // Params default to an empty string.
        reportLog(event, status, "");
    }

    public static void reportLog(String event, String status, String params) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("params", params);
        } catch (JSONException ignored) {
        }
        BRNManager.newInstance().sendLog(event, json);
    }

    public static void reportLog(String event, String status, JSONObject params) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            // Here params is nested as a JSON object rather than sent as a string.
            json.put("params", params);
        } catch (JSONException ignored) {
        }
        BRNManager.newInstance().sendLog(event, json);
    }
}
