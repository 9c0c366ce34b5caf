/*
 * Forwards a pay result to the game's IPayCallback, which the wrapper holds for its whole
 * lifetime.
 */
package com.bytedance.ttgame.channel.pay;

import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;

/**
 * Hands the result of one pay to the game's callback.
 */
public class RocketPayCallbackWrapper {
    private final IPayCallback<RocketPayResult> callback;

    public RocketPayCallbackWrapper(IPayCallback<RocketPayResult> callback) {
        this.callback = callback;
    }

    public void notifySuccess(RocketPayResult result) {
        // When built with a null callback, the wrapper drops the results from both methods instead
        // of throwing.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void notifyFailed(RocketPayResult result) {
        if (callback != null) {
            callback.onFailed(result);
        }
    }
}
