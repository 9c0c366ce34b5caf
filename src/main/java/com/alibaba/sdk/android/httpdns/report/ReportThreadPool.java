/*
 * Hands out one shared executor for report work, created on the first getExecutor call and reused
 * afterwards, with threads built by the pool's own factory.
 */
package com.alibaba.sdk.android.httpdns.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportThreadPool {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ExecutorService executor;
    /**
     * Every thread gets the same name, "report_thread", and is a non-daemon thread.
     */
    private final ThreadFactory threadFactory = new ThreadFactory() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Thread newThread(Runnable runnable) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, "9548196d4be4f9193c5e5968faaf7290");
            if (result != null) {
                return (Thread) result.result;
            }
            Thread thread = new Thread(runnable, "report_thread");
            thread.setDaemon(false);
            return thread;
        }
    };

    /**
     * Package-private, so only classes in this package can create a pool.
     */
    ReportThreadPool() {
    }

    /** Lazily creates an unbounded cached pool whose idle threads die after one second. */
    synchronized ExecutorService getExecutor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bfdd74a70f771857d60affbf4ff227d3");
        if (result != null) {
            return (ExecutorService) result.result;
        }
        // The synchronized method keeps two concurrent first callers from each creating an
        // executor.
        if (this.executor == null) {
            // With zero core threads and a SynchronousQueue, each task goes straight to an idle
            // thread, and a new thread is started when none is free.
            this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1, TimeUnit.SECONDS, new SynchronousQueue(), this.threadFactory);
        }
        return this.executor;
    }
}
