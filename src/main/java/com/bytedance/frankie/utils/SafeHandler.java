/*
 * Handler that forwards each message to a listener held only weakly, so the handler does not keep
 * the listener alive.
 */
package com.bytedance.frankie.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler {


    WeakReference<MessageListener> listenerRef;

    public SafeHandler(MessageListener listener) {
        super();
        listenerRef = new WeakReference<>(listener);
    }

    public SafeHandler(Looper looper, MessageListener listener) {
        super(looper);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        // Once the listener has been collected, or for a null message, the message is dropped
        // silently.
        if (listener != null && msg != null) {
            listener.handleMsg(msg);
        }
    }

    public interface MessageListener {
        void handleMsg(Message msg);
    }

}
