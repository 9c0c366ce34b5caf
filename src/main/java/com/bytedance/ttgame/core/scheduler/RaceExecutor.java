package com.bytedance.ttgame.core.scheduler;

import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

/**
 * Runs a start-up step on an io thread while the caller goes on with other steps; the caller waits
 * on the returned latch before it needs the step's result.
 */
public final class RaceExecutor {
    private RaceExecutor() {
    }

    /**
     * The latch opens when the task ends, whether it returned or threw.
     */
    public static CountDownLatch start(final Runnable task) {
        final CountDownLatch latch = new CountDownLatch(1);
        SchedulerService.getInstance().getExecutor(SchedulerService.TYPE_IO).execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                Timber.tag("RaceExecutor").e(t, "race task failed");
            } finally {
                latch.countDown();
            }
        });
        return latch;
    }

    public static void wait(CountDownLatch latch) {
        if (latch == null) {
            return;
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
