package com.bytedance.ttgame.rn.network;

/** Answers a network task: the parsed body and status code, or the failure. */
public interface NetworkCallback<T> {
    void onResponse(NetworkTask<T> task, T data, int responseCode);

    void onFailure(NetworkTask<T> task, Throwable throwable);
}
