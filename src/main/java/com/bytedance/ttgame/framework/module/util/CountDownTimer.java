package com.bytedance.ttgame.framework.module.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down millisInFuture, calling onTick every countDownInterval and onFinish at the end. Unlike
 * android.os.CountDownTimer it can be built on any thread: the ticks always run on the main thread.
 * cancel stops it; a cancelled timer calls neither onTick nor onFinish again.
 */
public abstract class CountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private volatile boolean cancelled;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountDownTimer start() {
        cancelled = false;
        handler.removeCallbacks(tick);
        if (millisInFuture <= 0) {
            handler.post(this::finish);
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    private void finish() {
        if (!cancelled) {
            onFinish();
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            long left = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            if (!cancelled) {
                handler.postDelayed(this, Math.min(left, countDownInterval));
            }
        }
    };
}
