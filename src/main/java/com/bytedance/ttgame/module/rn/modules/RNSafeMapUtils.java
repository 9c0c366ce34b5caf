package com.bytedance.ttgame.module.rn.modules;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads values of the maps a page sends without throwing for missing keys or other types. */
public class RNSafeMapUtils {

    /** The value under key as text; null when missing. */
    public static String getString(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The number under key; 0 when missing or not a number. */
    public static double getDouble(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The map under key; null when missing or not a map. */
    public static HashMap getMap(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof HashMap) {
            return (HashMap) value;
        }
        return value instanceof Map ? new HashMap((Map) value) : null;
    }

    /** The list under key; null when missing or not a list. */
    public static List getArray(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value instanceof List ? (List) value : null;
    }
}
