package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.main.internal.net.INetworkClient;

import java.util.Map;

/**
 * The SDK's network service: the HTTP client the log SDKs send through, and the app's common
 * parameters added to a URL.
 */
public interface INetService extends IModuleApi {
    INetworkClient newTTLogNetworkClient(Context context);

    /**
     * The URL with extraParams and the common parameters added to its query.
     */
    String addCommonParams(String url, boolean isApi, Map<String, String> extraParams);
}
