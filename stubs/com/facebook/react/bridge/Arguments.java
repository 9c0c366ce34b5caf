/*
 * Stand-in for React Native's Arguments (com.facebook.react.bridge): makes the JS objects and
 * arrays native code hands to JS (Java-kept maps here; the stand-in runtime has no native side).
 */
package com.facebook.react.bridge;

import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    public static WritableMap makeNativeMap(Map<String, Object> map) {
        return JavaOnlyMap.from(map);
    }
}
