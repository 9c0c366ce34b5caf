package com.bytedance.ttgame.framework.module.callback;

/**
 * Answer of an asynchronous SDK call: onSuccess with the result, or onFailed with what is known.
 */
public interface ICallback<T> {
    void onSuccess(T result);

    void onFailed(T result);
}
