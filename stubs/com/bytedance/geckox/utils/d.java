/*
 * Stand-in for the Gecko SDK's IO helper (com.bytedance.geckox.utils.d): closes quietly.
 */
package com.bytedance.geckox.utils;

import java.io.Closeable;

public class d {
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
