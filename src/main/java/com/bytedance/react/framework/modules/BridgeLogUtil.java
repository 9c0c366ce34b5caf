/*
 * Reports the begin, end and error stages of a bridge method call as rn_bridge_call log events
 * through RNLogUtil.reportLog. Each event carries a JSON payload with the method name and its
 * params string, and error events also carry a message. The methods are static and keep no state,
 * so callers pair reportBegin with reportEnd or reportError themselves.
 */
package com.bytedance.react.framework.modules;

import com.bytedance.react.framework.core.RNLogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeLogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportBegin(String method, String params) {
        if (PatchProxy.proxy(new Object[]{method, params}, null, changeQuickRedirect, true, "c42ee2da8de24a692efe36c48a181be7") != null) {
            return;
        }
        JSONObject paramsObj = new JSONObject();
        // Under org.json, putting a null value removes the key, so a null method or params is
        // simply left out of the payload.
        try {
            paramsObj.put("method", method);
            paramsObj.put("params", params);
        } catch (JSONException e) {
        }
        // A JSONException is swallowed above, so the event is still reported with whichever keys
        // were added.
        RNLogUtil.reportLog("rn_bridge_call", "begin", paramsObj);
    }

    public static void reportEnd(String method, String params) {
        if (PatchProxy.proxy(new Object[]{method, params}, null, changeQuickRedirect, true, "69fbacdd6dd378b776c71e70751a6225") != null) {
            return;
        }
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("method", method);
            paramsObj.put("params", params);
        } catch (JSONException e) {
        }
        RNLogUtil.reportLog("rn_bridge_call", "end", paramsObj);
    }

    public static void reportError(String method, String params, String msg) {
        if (PatchProxy.proxy(new Object[]{method, params, msg}, null, changeQuickRedirect, true, "e8c21e206aba2b5d1bd6d3fc181498b3") != null) {
            return;
        }
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("method", method);
            paramsObj.put("params", params);
            // A null msg is likewise left out rather than stored as null.
            paramsObj.put("msg", msg);
        } catch (JSONException e) {
        }
        RNLogUtil.reportLog("rn_bridge_call", "error", paramsObj);
    }
}
