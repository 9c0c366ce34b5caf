package com.bytedance.ttgame.core.net;

import android.content.Context;
import android.net.Uri;

import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.main.internal.INetService;
import com.bytedance.ttgame.main.internal.net.INetworkClient;

import java.util.Map;

/**
 * The SDK's network service: a log-SDK client over OkHttp, and URLs with the common parameters.
 */
public class NetService implements INetService {

    @Override
    public INetworkClient newTTLogNetworkClient(Context context) {
        return new TTLogNetworkClient(context);
    }

    /**
     * extraParams go in first (keys the URL already has are kept), then the log SDK's common
     * parameters; before the log SDK is set up only extraParams are added.
     */
    @Override
    public String addCommonParams(String url, boolean isApi, Map<String, String> extraParams) {
        if (url == null) {
            return null;
        }
        String result = url;
        if (extraParams != null && !extraParams.isEmpty()) {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                if (uri.getQueryParameter(entry.getKey()) == null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            result = builder.build().toString();
        }
        BaseAppLogContextHolder.ITeaAgent teaAgent = BaseAppLogContextHolder.getInstance().fetchTeaAgent();
        return teaAgent != null ? teaAgent.addCommonParams(result, isApi) : result;
    }
}
