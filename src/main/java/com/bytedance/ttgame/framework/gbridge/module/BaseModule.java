package com.bytedance.ttgame.framework.gbridge.module;

import com.bytedance.ttgame.framework.gbridge.IBridgeModule;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the bridge modules share: a Gson, and helpers to build the JSON they answer with.
 */
public interface BaseModule extends IBridgeModule {
    Gson GSON = new Gson();

    /**
     * Puts value under key; a value JSONObject cannot take (a NaN, say) is left out.
     */
    static void add(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
