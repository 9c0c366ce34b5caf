/*
 * Stand-in for the crash SDK's report (com.bytedance.crash.entity, obfuscated "b"): the crash's
 * text fields, then the filters (a) and custom values (c) the reporter adds; h() is the JSON sent.
 */
package com.bytedance.crash.entity;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class b {
    private final JSONObject json = new JSONObject();
    private final JSONObject filters = new JSONObject();
    private final JSONObject custom = new JSONObject();

    private b() {
    }

    public static b a(Context context, String name, String reason, String stack) {
        b crash = new b();
        crash.put(crash.json, "crash_time", System.currentTimeMillis());
        crash.put(crash.json, "package", context != null ? context.getPackageName() : "");
        crash.put(crash.json, "name", name);
        crash.put(crash.json, "reason", reason);
        crash.put(crash.json, "stack", stack);
        return crash;
    }

    /** A filter value: the report can be searched by it. */
    public void a(String key, String value) {
        put(filters, key, value);
    }

    /** A custom value shown with the report. */
    public void c(String key, String value) {
        put(custom, key, value);
    }

    public void put(String key, Object value) {
        put(json, key, value);
    }

    public JSONObject h() {
        put(json, "filters", filters);
        put(json, "custom", custom);
        return json;
    }

    private void put(JSONObject target, String key, Object value) {
        try {
            target.put(key, value == null ? "" : value);
        } catch (JSONException ignored) {
            // keys are plain strings
        }
    }
}
