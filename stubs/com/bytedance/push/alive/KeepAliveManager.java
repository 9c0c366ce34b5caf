/*
 * Stand-in for the push SDK's keep-alive manager (com.bytedance.push.alive.KeepAliveManager):
 * start() starts the push service process (com.ss.android.push.daemon.PushService, in
 * ":pushservice"), which keeps the push connection while the game is in the background.
 */
package com.bytedance.push.alive;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class KeepAliveManager {
    private static volatile KeepAliveManager instance;
    private final Context context;

    private KeepAliveManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static KeepAliveManager getInstance(Context context) {
        if (instance == null) {
            synchronized (KeepAliveManager.class) {
                if (instance == null) {
                    instance = new KeepAliveManager(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        try {
            context.startService(new Intent().setClassName(context, "com.ss.android.push.daemon.PushService"));
        } catch (RuntimeException e) {
            Log.w("PushSDK", "keep-alive service not started", e);
        }
    }
}
