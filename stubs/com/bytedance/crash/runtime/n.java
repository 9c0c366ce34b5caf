/*
 * Stand-in for the crash SDK's worker (com.bytedance.crash.runtime, obfuscated "n"): one background
 * thread that runs report tasks in order.
 */
package com.bytedance.crash.runtime;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class n {
    private static final n INSTANCE = new n();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "npth-worker");
        t.setDaemon(true);
        return t;
    });

    private n() {
    }

    public static n b() {
        return INSTANCE;
    }

    public void a(Runnable task) {
        executor.execute(task);
    }
}
