package com.bytedance.ttgame.framework.gbridge.utils;

import com.google.gson.Gson;

/**
 * Writes a bridge model as JSON text (Gson; field names, or their @SerializedName).
 */
public class JsonMapper {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
