package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;

/**
 * Makes the SDK's API clients. init records the app (package and version code, sent as the
 * User-Agent) and the BOE test environment: while it is open, every request names its lane in the
 * X-TT-ENV header. Each client times out device registration requests on its own, and adapts API
 * methods that answer LiveData.
 */
public class TTRetrofitFactory {
    private static volatile String userAgent;
    private static volatile boolean boeOpen;
    private static volatile String boeHeader;

    public static void init(String packageName, String versionCode, boolean isBoeOpen, String boeEnv) {
        userAgent = packageName + "/" + versionCode;
        boeOpen = isBoeOpen;
        boeHeader = boeEnv;
    }

    public static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (userAgent != null) {
                        request.getHeaders().add(new Header("User-Agent", userAgent));
                    }
                    if (boeOpen && boeHeader != null) {
                        request.getHeaders().add(new Header("X-TT-ENV", boeHeader));
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(new DeviceRegisterRequestTimeoutInterceptor())
                .addCallAdapterFactory(new TTLiveDataCallAdapter.Factory())
                .build();
    }
}
