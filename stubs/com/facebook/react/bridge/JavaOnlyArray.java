/*
 * Stand-in for React Native's JavaOnlyArray (com.facebook.react.bridge): a JS array kept in Java.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class JavaOnlyArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    /**
     * Takes any collection, and null gives an empty array; each element goes through toJs, so
     * numbers become doubles and nested lists and maps become JavaOnlyArray and JavaOnlyMap,
     * whereas React Native's from takes a List and stores its elements unchanged.
     */
    public static JavaOnlyArray from(Collection<?> list) {
        JavaOnlyArray result = new JavaOnlyArray();
        if (list != null) {
            for (Object value : list) {
                result.values.add(toJs(value));
            }
        }
        return result;
    }

    /** A Java value as JS holds it: numbers as doubles, maps and lists as JS objects and arrays. */
    @SuppressWarnings("unchecked")
    static Object toJs(Object value) {
        if (value instanceof Map) {
            return JavaOnlyMap.from((Map<String, ?>) value);
        }
        if (value instanceof Collection) {
            return from((Collection<?>) value);
        }
        if (value instanceof Object[]) {
            return from(java.util.Arrays.asList((Object[]) value));
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    static Object toJava(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public boolean isNull(int index) {
        return values.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) values.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) values.get(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) values.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) values.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) values.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) values.get(index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> result = new ArrayList<>();
        for (Object value : values) {
            result.add(toJava(value));
        }
        return result;
    }

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushInt(int value) {
        values.add((double) value);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        values.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        values.add(map);
    }

    /**
     * Gives JSON text here; React Native's JavaOnlyArray returns its backing list's toString
     * instead.
     */
    @Override
    public String toString() {
        return new org.json.JSONArray(toArrayList()).toString();
    }
}
