/*
 * Runs a subclass's loadInBackground on one static single-thread executor shared by every task,
 * then posts the value to the main looper, where onResult receives it. A caller subclasses,
 * overrides loadInBackground and optionally onResult, then calls execute. Because the executor has
 * a single thread, loads from all instances run one at a time in submission order. An exception
 * thrown by loadInBackground is printed and swallowed, so onResult is not called for that run.
 */
package com.bytedance.sdk.account.save.async;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncResultTask<T> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Shared by all instances and never shut down here; its one thread serializes background loads
     * across every task.
     */
    private static  ExecutorService executor = Executors.newSingleThreadExecutor();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract T loadInBackground();

    // called on the UI thread
    protected void onResult(T result) {
    }

    public final void execute(){
        // A non-null patch proxy result means a patched body ran instead, so the original
        // scheduling is skipped.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "78048277bd087fdc718954402f80ee43") != null) {
            return;
        }
        executor.execute(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "aeb40a2bdeb0565aab6e64685a4f8714") != null) {
                    return;
                }
                try {
                    final T result = loadInBackground();
                    deliverResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void deliverResult(final T result) {
        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, "eba0d30c9aa26cf0c6e77b9e01762c2c") != null) {
            return;
        }
        mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "760b3d743d4b5d3bcb53bebf5e6adcaf") != null) {
                    return;
                }
                onResult(result);
            }
        });
    }

}
