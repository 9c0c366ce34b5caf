/*
 * Stand-in for the JS bridge SDK's call result (com.bytedance.sdk.bridge.model, obfuscated "b"):
 * code 1 with data on success, 0 with a message on failure, -1 when the caller may not call.
 */
package com.bytedance.sdk.bridge.model;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private int code;
    private String message;
    private JSONObject data;

    private b(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /** Sets the code: 1 success, 0 failure, -1 no privilege. */
    public void a(int code) {
        this.code = code;
    }

    public void a(String message) {
        this.message = message;
    }

    public void a(JSONObject data) {
        this.data = data;
    }

    /** The result as the page gets it: {"code", "msg", "data"}. */
    public JSONObject d() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", message == null ? "" : message);
            json.put("data", data == null ? new JSONObject() : data);
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return json;
    }

    @Override
    public String toString() {
        return d().toString();
    }

    public static final class b_3 {
        private b_3() {
        }

        public static b a(JSONObject data, String message) {
            return new b(1, message, data);
        }

        public static b a(String message, JSONObject data) {
            return new b(0, message, data);
        }

        public static b a(String message) {
            return new b(0, message, null);
        }

        /** The caller has no privilege for the method. */
        public static b d() {
            return new b(-1, "no privilege", null);
        }
    }
}
