/*
 * Joins key-value pairs into form-encoded text, URL-encoding each key and value in the given
 * charset.
 */
package com.bytedance.react.framework;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/** Form encoding of request parameters. */
public class NetworkUtils {

    /** The pairs as "a=1&b=2", each part URL-encoded in the charset. */
    public static String format(List<? extends Pair> params, String encoding) {
        StringBuilder result = new StringBuilder();
        if (params == null) {
            // null params give "" instead of an exception.
            return "";
        }
        try {
            for (Pair pair : params) {
                if (result.length() > 0) {
                    result.append('&');
                }
                // Keys go through String.valueOf, so a null key becomes "null", while a null value
                // leaves nothing after "=". Example: (a,1),(b,null) gives "a=1&b=".
                result.append(URLEncoder.encode(String.valueOf(pair.first), encoding)).append('=')
                        .append(pair.second == null ? "" : URLEncoder.encode(String.valueOf(pair.second), encoding));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name becomes an unchecked exception, so callers need no catch.
            throw new IllegalArgumentException(e);
        }
        return result.toString();
    }
}
