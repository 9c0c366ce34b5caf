package com.bytedance.ttgame.core.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's threads. getExecutor takes a type: 0 io (a growing pool for blocking work), 1 cpu (a
 * pool as wide as the cores), 2 serial (one thread, tasks in order), 3 main (the main thread), 4 idle
 * (the main thread, one task each time its queue runs empty). Any other type gets the io pool.
 */
public final class SchedulerService {
    public static final int TYPE_IO = 0;
    public static final int TYPE_CPU = 1;
    public static final int TYPE_SERIAL = 2;
    public static final int TYPE_MAIN = 3;
    public static final int TYPE_IDLE = 4;

    private static final SchedulerService INSTANCE = new SchedulerService();

    private final ExecutorService io = Executors.newCachedThreadPool(factory("gsdk-io"));
    private final ExecutorService cpu = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), factory("gsdk-cpu"));
    private final ExecutorService serial = Executors.newSingleThreadExecutor(factory("gsdk-serial"));
    private final ExecutorService main = new MainThreadExecutor();
    private final ExecutorService idle = new IdleExecutor();
    private final ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor(factory("gsdk-scheduled"));

    private SchedulerService() {
    }

    public static SchedulerService getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor(int type) {
        switch (type) {
            case TYPE_CPU:
                return cpu;
            case TYPE_SERIAL:
                return serial;
            case TYPE_MAIN:
                return main;
            case TYPE_IDLE:
                return idle;
            case TYPE_IO:
            default:
                return io;
        }
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return scheduled;
    }

    private static ThreadFactory factory(final String prefix) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    /**
     * Runs tasks on the main thread. It cannot be shut down: the main thread outlives it.
     */
    private static class MainThreadExecutor extends AbstractExecutorService {
        final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return Collections.emptyList();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return false;
        }
    }

    /**
     * Runs one task each time the main thread's queue falls idle.
     */
    private static final class IdleExecutor extends MainThreadExecutor {
        private final Queue<Runnable> tasks = new ArrayDeque<>();
        private boolean registered;

        private final MessageQueue.IdleHandler idleHandler = () -> {
            Runnable next;
            boolean more;
            synchronized (IdleExecutor.this) {
                next = tasks.poll();
                more = !tasks.isEmpty();
                registered = more;
            }
            if (next != null) {
                boolean ran = false;
                try {
                    next.run();
                    ran = true;
                } finally {
                    if (!ran && more) {
                        // The queue drops this handler when a task throws, so add it again.
                        handler.post(() -> Looper.myQueue().addIdleHandler(IdleExecutor.this.idleHandler));
                    }
                }
            }
            return more;
        };

        @Override
        public void execute(Runnable command) {
            synchronized (this) {
                tasks.add(command);
                if (registered) {
                    return;
                }
                registered = true;
            }
            // addIdleHandler is called on the main thread, and a message wakes the queue so that
            // it falls idle again after the task is queued.
            handler.post(() -> Looper.myQueue().addIdleHandler(idleHandler));
        }
    }
}
