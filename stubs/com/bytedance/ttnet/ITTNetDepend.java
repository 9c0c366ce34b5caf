/*
 * Stand-in for TTNet's ITTNetDepend: what the network layer asks of the app (context, hosts,
 * config servers, provider storage, event and monitor sinks). Only the shape is needed here.
 */
package com.bytedance.ttnet;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public interface ITTNetDepend {
    Context getContext();

    boolean isCronetPluginInstalled();

    void onColdStartFinish();

    void mobOnEvent(Context context, String eventName, String labelName, JSONObject extras);

    void onNetConfigUpdate(JSONObject extraNetConfig, boolean status);

    void onAppConfigUpdated(Context context, JSONObject config);

    void onShareCookieConfigUpdated(String configValue);

    ArrayList<String> getCookieFlushPathList();

    String executeGet(int timeout, String url);

    void monitorLogSend(String logType, JSONObject monitorParams);

    String getProviderString(Context appContext, String key, String defValue);

    int getProviderInt(Context appContext, String key, int defValue);

    void saveMapToProvider(Context appContext, Map<String, ?> maps);

    boolean isPrivateApiAccessEnabled();

    int checkHttpRequestException(Throwable throwable, String[] fetchConfigUrlsLevel1);

    String getHostSuffix();

    String getCdnHostSuffix();

    String[] getConfigServers();

    String getApiIHostPrefix();

    Map<String, String> getHostReverseMap();

    String getShareCookieMainDomain();

    int getAppId();

    Map<String, String> getTTNetServiceDomainMap();
}
