/*
 * Declares the module API that a React Native host implements. It exposes identity and session
 * values for the current user, role and device, plus version strings and the server region. It
 * also returns shared request parameters and a key-value config map, sends HTTP requests with a
 * retry count and a listener callback, and reports monitoring events built from JSON category,
 * metric and dimension objects.
 */
package com.bytedance.ttgame.module.rn.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public interface IRUService extends IModuleApi {
    String bundlePrePath();

    String getHostGsdkOpenId();

    String getHostRoleId();

    String getRoleId();

    String getSecretUid();

    String getAppId();

    String getRoleName();

    String getServerId();

    int getServerRegion();

    String getAccessToken();

    String getDeviceId();

    String getUniqueId();

    String getSdkVersion();

    String getChannelOp();

    String getGumihoVersion();

    HashMap<String, String> getCommonParams();

    Map<String, Object> getKvConfig();

    void request(String url, String method, Map<String, String> headers, Map<String, String> parameters, int retryTimes, IRURequestListener callback);

    /**
     * Takes the same inputs as the overload above, plus a data string next to the parameter map.
     */
    void request(String url, String method, Map<String, String> headers, Map<String, String> parameters, String data, int retryTimes, IRURequestListener callback);

    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject dimension);
}
