package com.bytedance.ttgame.module.rn.utils;

import android.text.TextUtils;

/** Numbers the activity platform sends as text. */
public class NumberUtil {

    /** The text as an int; 0 when it is empty or no whole number. */
    public static int safeConvert(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
