/*
 * Stand-in for the retrofit-style client's callback (com.bytedance.retrofit2.Callback): an enqueued
 * call's outcome, delivered on the main thread.
 */
package com.bytedance.retrofit2;

public interface Callback<T> {
    void onResponse(Call<T> call, SsResponse<T> response);

    void onFailure(Call<T> call, Throwable t);
}
