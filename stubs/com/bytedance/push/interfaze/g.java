/*
 * Stand-in for the push SDK's notification builder hook (obfuscated com.bytedance.push.interfaze.g):
 * the app may build the notification of a push itself; null lets the SDK build its own.
 */
package com.bytedance.push.interfaze;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import com.bytedance.push.PushBody;

public interface g {
    Notification a(Context context, int pushType, PushBody body, Bitmap image);
}
