/*
 * Tells callers whether to skip an action because the previous accepted action happened less than
 * 200 ms earlier. A call that is not throttled records its own time as the new reference point.
 */
package com.ss.android.push.daemon.strategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActionThrottle {
    public static ChangeQuickRedirect patchRedirect;
    private static final long THROTTLE_INTERVAL_MS = 200;
    private volatile long lastActionTime = 0;

    ActionThrottle() {

    }

    boolean isThrottled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "1c1bc02121826dced461b1618d572b13");
        if (result != null) {
            return ((Boolean) result.result).booleanValue();
        }
        long now = System.currentTimeMillis();
        // Fast path without the lock; the volatile field makes the latest accepted time visible
        // across threads.
        if (now - this.lastActionTime < THROTTLE_INTERVAL_MS) {
            return true;
        }
        synchronized (this) {
            // Checks again under the lock, so two threads that both passed the first check cannot
            // both be accepted. Example: if an action was accepted at 1000, a call at 1150 is
            // throttled, and a call at 1200 is accepted and stores 1200.
            if (now - this.lastActionTime < THROTTLE_INTERVAL_MS) {
                return true;
            }
            this.lastActionTime = now;
            return false;
        }
    }
}
