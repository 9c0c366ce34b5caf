/*
 * Stand-in for the old monitor SDK's header store (com.bytedance.framwork.core.monitor, obfuscated
 * "b"): extra header fields for later reports, kept in memory.
 */
package com.bytedance.framwork.core.monitor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {
    private static final b INSTANCE = new b();
    private final Map<String, String> header = new ConcurrentHashMap<>();

    public static b a() {
        return INSTANCE;
    }

    public void a(String key, String value) {
        if (key != null && value != null) {
            header.put(key, value);
        }
    }
}
