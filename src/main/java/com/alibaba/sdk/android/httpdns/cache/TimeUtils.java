/*
 * Converts between epoch-second strings and "yyyy-MM-dd HH:mm:ss" text through one shared
 * SimpleDateFormat in the default time zone. formatTimestamp builds on parseTimestamp, and both
 * conversions fall back to a default value rather than throwing.
 */
package com.alibaba.sdk.android.httpdns.cache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;

public class TimeUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static long parseTimestamp(String timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timestamp}, null, changeQuickRedirect, true, "19f98bb5634eb2532161bfa570c9569e");
        if (result != null) {
            return (Long) result.result;
        }
        // Null, empty or non-numeric input yields 0 instead of an exception.
        if (TextUtils.isEmpty(timestamp)) {
            return 0;
        }
        try {
            return Long.valueOf(timestamp);
        } catch (Exception e) {
            return 0;
        }
    }

    static String formatTimestamp(String timestamp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timestamp}, null, changeQuickRedirect, true, "d5e8c8afa092fcd5f3ee3b76d8d9d901");
        if (result != null) {
            return (String) result.result;
        }
        try {
            // Seconds are scaled to milliseconds, so "60" becomes 60000 ms. Unparseable input gets
            // 0 from parseTimestamp, so the result is the epoch start, not the current time.
            return DATE_FORMAT.format(parseTimestamp(timestamp) * 1000L);
        } catch (Exception e) {
            return DATE_FORMAT.format(System.currentTimeMillis());
        }
    }

    static String dateToTimestamp(String date) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, "588632e8381054482ff58f2ec10bcf9b");
        if (result != null) {
            return (String) result.result;
        }
        try {
            // Dividing milliseconds by 1000 truncates to whole seconds. A parse failure returns
            // the current time in seconds.
            return String.valueOf(DATE_FORMAT.parse(date).getTime() / 1000L);
        } catch (Exception e) {
            return String.valueOf(System.currentTimeMillis() / 1000L);
        }
    }
}
