/*
 * Holds the outcome of an SDK init: onSuccess or onFailed stores it in a volatile field, and await
 * polls those fields while idling Robolectric's main looper so that callbacks posted there get to
 * run.
 */
package com.elderex.nvwa;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * An InitCallback that the test waits on, running the main looper meanwhile.
 */
public class InitWaiter implements InitCallback {
    public volatile InitResult result;
    public volatile GSDKError error;

    @Override
    public void onSuccess(InitResult initResult) {
        result = initResult;
    }

    @Override
    public void onFailed(GSDKError gsdkError) {
        error = gsdkError;
    }

    public InitWaiter await(long seconds) throws InterruptedException {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        // On timeout it returns without throwing and both fields stay null, so callers must check
        // them.
        while (result == null && error == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return this;
    }
}
