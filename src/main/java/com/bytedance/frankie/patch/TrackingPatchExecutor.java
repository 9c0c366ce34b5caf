/*
 * Extends Robust's PatchExecutor to expose whether run is in progress through a volatile flag that
 * other threads can read.
 */
package com.bytedance.frankie.patch;

import android.content.Context;

import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.RobustCallBack;

public class TrackingPatchExecutor extends PatchExecutor {
    private volatile boolean running = false;

    public TrackingPatchExecutor(Context context, PatchManipulate manipulate, RobustCallBack callBack) {
        super(context, manipulate, callBack);
    }

    @Override
    public void run() {
        running = true;
        super.run();
        // Reset only when super.run returns normally.
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Lets callers set the flag directly, independent of run.
     */
    public void setRunning(boolean running) {
        this.running = running;
    }
}
