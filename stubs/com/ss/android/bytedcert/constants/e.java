/*
 * Stand-in for the face-liveness SDK's server constants (com.ss.android.bytedcert.constants,
 * obfuscated "e"): the scheme (a) and host (b) of the cert server, set for the test environment.
 */
package com.ss.android.bytedcert.constants;

public final class e {
    private static volatile String scheme = "https://";
    private static volatile String host = "";

    private e() {
    }

    public static void a(String value) {
        scheme = value;
    }

    public static void b(String value) {
        host = value;
    }
}
