package com.bytedance.ttgame.main.internal.net;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Makes API clients: createNewRetrofit(baseUrl) gives a new client whose relative paths resolve
 * against baseUrl.
 */
public interface IRetrofitService extends IModuleApi {
    IRetrofit createNewRetrofit(String baseUrl);
}
