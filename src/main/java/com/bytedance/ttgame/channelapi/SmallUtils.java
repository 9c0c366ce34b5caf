package com.bytedance.ttgame.channelapi;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Small helpers shared by the channels.
 */
public final class SmallUtils {
    private SmallUtils() {
    }

    /** The UTF-8 text that a Base64 string encodes; "" for null. */
    public static String decodeBase64(String data) {
        if (data == null) {
            return "";
        }
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
