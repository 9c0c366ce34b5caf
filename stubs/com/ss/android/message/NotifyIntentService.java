/*
 * Stand-in for the push SDK's notification service (com.ss.android.message.NotifyIntentService),
 * in ":push": it hands the messages it is started with to the push SDK.
 */
package com.ss.android.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

public class NotifyIntentService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String message = intent == null ? null : intent.getStringExtra(MessageReceiver.EXTRA_MESSAGE);
        if (message != null) {
            try {
                com.bytedance.push.b.a().receive(this, intent.getIntExtra(MessageReceiver.EXTRA_PUSH_TYPE, 0), new JSONObject(message));
            } catch (Exception ignored) {
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
