/*
 * Stand-in for the UG share SDK's URL check (com.bytedance.ug.sdk.share.impl.utils, obfuscated "f"):
 * a(url) is true for a remote (http or https) address.
 */
package com.bytedance.ug.sdk.share.impl.utils;

public final class f {
    private f() {
    }

    public static boolean a(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
