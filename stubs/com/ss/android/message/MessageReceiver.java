/*
 * Stand-in for the push SDK's message receiver (com.ss.android.message.MessageReceiver): it
 * wakes on the system events the manifest lists, and takes the clicks on the SDK's own push
 * notifications to the push SDK (com.bytedance.push.b).
 */
package com.ss.android.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bytedance.push.PushBody;

import org.json.JSONObject;

public class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_CLICK = "com.bytedance.push.action.NOTIFICATION_CLICK";
    public static final String EXTRA_PUSH_TYPE = "push_type";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_CLICK.equals(intent.getAction())) {
            return;
        }
        try {
            com.bytedance.push.b.a().click(context, intent.getIntExtra(EXTRA_PUSH_TYPE, 0),
                    new PushBody(new JSONObject(intent.getStringExtra(EXTRA_MESSAGE))));
        } catch (Exception e) {
            Log.w("PushSDK", "bad click", e);
        }
    }
}
