package com.bytedance.ttgame.main.internal.init;

import android.os.Looper;
import android.os.MessageQueue;

import timber.log.Timber;

/**
 * Below Android 9 the SDK's start-up leaves many messages on the main thread. Once started, this
 * watches the main queue and logs how long it stayed busy before it first went idle.
 */
public final class MainThreadMessageOptimizer {
    private static final MainThreadMessageOptimizer INSTANCE = new MainThreadMessageOptimizer();

    private volatile boolean started;

    public static MainThreadMessageOptimizer getInstance() {
        return INSTANCE;
    }

    public synchronized void start(final int mode) {
        if (started) {
            return;
        }
        started = true;
        final long start = System.currentTimeMillis();
        Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                Timber.tag("gsdk_init").d("main thread idle after %d ms (mode %d)", System.currentTimeMillis() - start, mode);
                return false;
            }
        });
    }
}
