package com.bytedance.ttgame.module.rn.utils;

import com.facebook.react.bridge.ReadableMap;

/** Reads from the maps JS hands to native modules without throwing for missing keys. */
public class RNBridgeMapUtils {

    /** The string under key; null when the key is missing or null. */
    public static String getString(ReadableMap map, String key) {
        if (map == null || !map.hasKey(key) || map.isNull(key)) {
            return null;
        }
        return map.getString(key);
    }
}
