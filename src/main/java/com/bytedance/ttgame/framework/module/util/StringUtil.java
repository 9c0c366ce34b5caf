package com.bytedance.ttgame.framework.module.util;

/**
 * Small string checks shared by the SDK's modules.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
