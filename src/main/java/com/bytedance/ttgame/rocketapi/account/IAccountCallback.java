package com.bytedance.ttgame.rocketapi.account;

/**
 * Result callback of the account calls. Both methods receive the same result type; the result may
 * be null, so implementations should check it.
 */
public interface IAccountCallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
