/*
 * Stand-in for the push SDK's event logger (obfuscated com.bytedance.push.interfaze.h): the
 * SDK's events go through the app's log (old style with category/tag/label, and named events).
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import org.json.JSONObject;

public interface h {
    void a(Context context, String category, String tag, String label, long value, long extValue, JSONObject extra);

    void a(String eventName, JSONObject params);
}
