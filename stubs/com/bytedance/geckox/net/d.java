/*
 * Stand-in for the Gecko SDK's network response (com.bytedance.geckox.net.d): headers, body,
 * status code, message.
 */
package com.bytedance.geckox.net;

import java.util.Map;

public class d {
    public final Map<String, String> a;
    public final String b;
    public final int c;
    public final String d;

    public d(Map<String, String> headers, String body, int code, String message) {
        this.a = headers;
        this.b = body;
        this.c = code;
        this.d = message;
    }
}
