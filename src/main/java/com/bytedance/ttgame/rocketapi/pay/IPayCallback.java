package com.bytedance.ttgame.rocketapi.pay;

/**
 * Pay and goods-query callback. Both methods receive the same result type, possibly null.
 */
public interface IPayCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
