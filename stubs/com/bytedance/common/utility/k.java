/*
 * Stand-in for the common network client (obfuscated "k"): the GET and POST calls that the
 * log SDK (AppLog, device registration) makes, through the client that the app sets as default.
 * The options' field "a" asks postDataStream to gzip the body.
 */
package com.bytedance.common.utility;

import android.util.Pair;

import java.util.List;
import java.util.Map;

public abstract class k {
    /** Per-call options: a = compress the body (postDataStream). */
    public static class a_2 {
        public boolean a;
    }

    private static volatile k sDefault;

    public static void setDefault(k client) {
        if (client != null) {
            sDefault = client;
        }
    }

    /** The client the app set; a call before the app sets one fails. */
    public static k getDefault() throws java.io.IOException {
        if (sDefault == null) {
            throw new java.io.IOException("no network client set");
        }
        return sDefault;
    }

    public abstract String get(String url, Map<String, String> headers, a_2 options) throws Exception;

    public abstract String post(String url, List<Pair<String, String>> params, Map<String, String> headers, a_2 options) throws Exception;

    public abstract String post(String url, byte[] body, Map<String, String> headers, a_2 options) throws Exception;

    public abstract byte[] postDataStream(String url, byte[] body, Map<String, String> headers, a_2 options) throws Exception;
}
