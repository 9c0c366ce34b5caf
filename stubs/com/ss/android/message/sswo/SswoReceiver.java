/*
 * Stand-in for the push SDK's screen receiver (com.ss.android.message.sswo.SswoReceiver): the
 * screen goes off, the one-pixel activity opens; the screen comes on or the user is present, it
 * closes.
 */
package com.ss.android.message.sswo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SswoReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            context.startActivity(new Intent(context, SswoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
