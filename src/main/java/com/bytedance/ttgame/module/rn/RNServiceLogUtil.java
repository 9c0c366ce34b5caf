package com.bytedance.ttgame.module.rn;

import com.bytedance.react.framework.core.RNLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the begin, end and error of each RN service API call under the rn_service_call log type,
 * each with the method and its params (as BridgeLogUtil does for bridge calls).
 */
public class RNServiceLogUtil {

    public static void reportBegin(String method, String params) {
        RNLogUtil.reportLog("rn_service_call", "begin", payload(method, params, null));
    }

    public static void reportEnd(String method, String params) {
        RNLogUtil.reportLog("rn_service_call", "end", payload(method, params, null));
    }

    public static void reportError(String method, String params, String msg) {
        RNLogUtil.reportLog("rn_service_call", "error", payload(method, params, msg));
    }

    private static JSONObject payload(String method, String params, String msg) {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("method", method);
            paramsObj.put("params", params);
            if (msg != null) {
                paramsObj.put("msg", msg);
            }
        } catch (JSONException e) {
        }
        return paramsObj;
    }
}
