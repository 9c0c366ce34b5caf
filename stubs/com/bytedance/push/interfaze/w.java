/*
 * Stand-in for the push SDK's notification click listener (obfuscated com.bytedance.push.interfaze.w):
 * the app opens what a clicked push names; the JSON it returns is added to the click event.
 */
package com.bytedance.push.interfaze;

import android.content.Context;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

public interface w {
    JSONObject a(Context context, int pushType, PushBody body);
}
