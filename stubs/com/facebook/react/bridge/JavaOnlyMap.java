/*
 * Stand-in for React Native's JavaOnlyMap (com.facebook.react.bridge): a JS object kept in Java
 * (the stand-in runtime has no native maps). Nested maps and lists become JavaOnlyMap/JavaOnlyArray;
 * JS numbers are doubles.
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JavaOnlyMap implements WritableMap {
    /**
     * Keeps insertion order, so keySetIterator yields keys in the order they were put; React
     * Native's JavaOnlyMap uses a HashMap, which has no set order.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public JavaOnlyMap() {
    }

    public static JavaOnlyMap from(Map<String, ?> map) {
        JavaOnlyMap result = new JavaOnlyMap();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                result.values.put(entry.getKey(), JavaOnlyArray.toJs(entry.getValue()));
            }
        }
        return result;
    }

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    /**
     * A missing key makes every typed getter throw NoSuchKeyException here; React Native's
     * JavaOnlyMap reads its map directly, so a missing key gives null from getString, getArray and
     * getMap and a NullPointerException from the number and boolean getters.
     */
    private Object require(String name) {
        if (!values.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        return values.get(name);
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) require(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) require(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) require(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) require(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) require(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) require(name);
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = values.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            result.put(entry.getKey(), JavaOnlyArray.toJava(entry.getValue()));
        }
        return result;
    }

    @Override
    public void putNull(String key) {
        values.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        values.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        values.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        values.putAll(from(source.toHashMap()).values);
    }

    @Override
    public String toString() {
        return new org.json.JSONObject(toHashMap()).toString();
    }

    /** Thrown for a key the map lacks, as the runtime does. */
    public static class NoSuchKeyException extends RuntimeException {
        public NoSuchKeyException(String name) {
            super(name);
        }
    }
}
