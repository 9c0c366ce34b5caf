/*
 * Wraps each Retrofit from TTRetrofitFactory in a private adapter, so callers see only IRetrofit,
 * whose create hands the service interface to the wrapped Retrofit.
 */
package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;

/**
 * Gives a new API client per base URL, made by TTRetrofitFactory.
 */
public class RetrofitService implements IRetrofitService {

    @Override
    public IRetrofit createNewRetrofit(String baseUrl) {
        // Nothing is cached, so each call builds a separate client.
        return new TTRetrofit(TTRetrofitFactory.createRetrofit(baseUrl));
    }

    private static final class TTRetrofit implements IRetrofit {
        private final Retrofit retrofit;

        TTRetrofit(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        @Override
        public <T> T create(Class<T> service) {
            return retrofit.create(service);
        }
    }
}
