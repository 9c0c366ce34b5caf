package com.bytedance.react.framework;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/** Form encoding of request parameters. */
public class NetworkUtils {

    /** The pairs as "a=1&b=2", each part URL-encoded in the charset. */
    public static String format(List<Pair<String, String>> params, String encoding) {
        StringBuilder result = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Pair<String, String> pair : params) {
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(pair.first, encoding)).append('=')
                        .append(pair.second == null ? "" : URLEncoder.encode(pair.second, encoding));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return result.toString();
    }
}
