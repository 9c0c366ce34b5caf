package com.ss.android.push.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * The push service process (":pushservice") that the push SDK's keep-alive starts; a peer that
 * binds it can wake it through IPushService2.
 */
public class PushService extends Service {
    private static final String TAG = "PushService";

    private final IPushService2.PushServiceStub binder = new IPushService2.PushServiceStub() {
        @Override
        public void wakeUp() {
            Log.d(TAG, "woken up");
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
