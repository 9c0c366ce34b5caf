/*
 * Stand-in for the retrofit-style client's interceptor (com.bytedance.retrofit2.intercept.Interceptor):
 * sees each request before it is sent and may change it, then passes it on through the chain.
 */
package com.bytedance.retrofit2.intercept;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Request;

public interface Interceptor {
    SsResponse intercept(Chain chain) throws Exception;

    interface Chain {
        Request request();

        SsResponse proceed(Request request) throws Exception;
    }
}
