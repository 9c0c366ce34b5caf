package com.bytedance.ttgame.framework.gbridge;

import org.json.JSONObject;

/**
 * One call of the game into a bridge module. A method that answers later keeps its context and
 * answers through callBackResult, which reaches the game with the call's callbackId.
 */
public class GBridgeContext {
    private final String tunnel;
    private final String callName;
    private final long callbackId;

    GBridgeContext(String tunnel, String callName, long callbackId) {
        this.tunnel = tunnel;
        this.callName = callName;
        this.callbackId = callbackId;
    }

    public void callBackResult(JSONObject result) {
        GBridgeManager.callBack(tunnel, callName, callbackId, result);
    }

    /** Answers with the map as a JSON object. */
    public void callBackResult(java.util.Map<String, ?> result) {
        callBackResult(new JSONObject(result));
    }
}
