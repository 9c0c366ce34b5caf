/*
 * Stand-in for the retrofit-style client's call (com.bytedance.retrofit2.Call): one request of an API
 * method, run at once (execute) or in the background (enqueue), and cancellable.
 */
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Request;

public interface Call<T> {
    SsResponse<T> execute() throws Exception;

    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    boolean isExecuted();

    Request request();
}
