package com.bytedance.ttgame.main.internal.net;

import android.util.Pair;

import java.util.List;
import java.util.Map;

/**
 * Plain HTTP for the log SDKs: GET, form POST, byte POST, and a byte POST answered with bytes
 * (gzipped when compress is set). Each answers the body, or throws when there is no 2xx answer.
 */
public interface INetworkClient {
    String get(String url, Map<String, String> headers) throws Exception;

    String post(String url, List<Pair<String, String>> params, Map<String, String> headers) throws Exception;

    String post(String url, byte[] body, Map<String, String> headers) throws Exception;

    byte[] postDataStream(String url, byte[] body, Map<String, String> headers, boolean compress) throws Exception;
}
