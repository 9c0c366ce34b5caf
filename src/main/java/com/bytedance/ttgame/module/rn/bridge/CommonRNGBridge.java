package com.bytedance.ttgame.module.rn.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.sdk.module.bridge.IBridgeEvent;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The bridge "RNGBridgeModule": a React Native page calls the SDK's bridge calls (the callNames
 * the game has) by name with a params map, and gets the call's sync answer; the game's bridges send
 * their events to the page through sendMessage.
 */
public class CommonRNGBridge extends ICommonBridgeInterface {
    private static final String TUNNEL = "unity";

    @Override
    public String getName() {
        return "RNGBridgeModule";
    }

    @Override
    public void onBridgeCalled(String method, HashMap params, IResultCallback callback) {
        String answer = GBridgeManager.call(TUNNEL, method, new JSONObject(params == null ? new HashMap() : params).toString());
        HashMap<String, Object> result = new HashMap<>();
        try {
            JSONObject json = new JSONObject(TextUtils.isEmpty(answer) ? "{}" : answer);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, json.get(key));
            }
        } catch (Exception e) {
            result.put("result", answer);
        }
        Object code = result.get("code");
        if (code instanceof Number && ((Number) code).intValue() < 0) {
            callback.onFailed(result);
        } else {
            callback.onSuccess(result);
        }
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Sends the event to the page holding this bridge; dropped when no page does. */
    public void sendMessage(String eventName, HashMap params) {
        IBridgeEvent handle = getEventHandle();
        if (handle != null) {
            handle.sendMessage(eventName, params);
        }
    }
}
