/*
 * Stand-in for the face-liveness SDK's request parameters (com.ss.android.bytedcert.net, obfuscated
 * "b"): a(key, value) sets a parameter that goes with every later check (e.g. youth_cert_scene).
 */
package com.ss.android.bytedcert.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class b {
    private static final Map<String, String> PARAMS = new ConcurrentHashMap<>();

    private b() {
    }

    public static void a(String key, String value) {
        if (key != null && value != null) {
            PARAMS.put(key, value);
        }
    }
}
