package com.bytedance.ttgame.sdk.module.utils;

/**
 * Lenient number parsing: a null or malformed value gives the default.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static int getInteger(String value, int defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
