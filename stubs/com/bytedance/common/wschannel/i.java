/*
 * Stand-in for the push SDK's WebSocket channel service (com.bytedance.common.wschannel.i,
 * obfuscated name): b(channelId) tells whether that channel is connected, a(msg) sends a message on
 * its channel. Nothing here opens a channel (the push SDK's channel setup is not called), so no
 * channel is connected and a message has nowhere to go: it is dropped with a log line.
 */
package com.bytedance.common.wschannel;

import android.util.Log;

import com.bytedance.common.wschannel.model.WsChannelMsg;

public class i {
    private static final String TAG = "WsChannel";

    public static boolean b(int channelId) {
        return false;
    }

    public static void a(WsChannelMsg msg) {
        Log.w(TAG, "channel " + (msg == null ? null : msg.getChannelId()) + " is not connected; message dropped");
    }
}
