/*
 * Null-tolerant string helpers, where null counts as empty and can be turned into an empty string.
 */
package com.brivania.core.utils;

public class FYStringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** null becomes "". */
    public static String clearNull(String s) {
        return s == null ? "" : s;
    }
}
