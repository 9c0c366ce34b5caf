/*
 * Sends one GET, made from url with params added as query parameters, on a new thread named
 * anchor-net, and reports the result to a NetCallback. When url does not parse, onError gets
 * status -1 on the calling thread. Otherwise the callback runs on that worker thread: onResponse
 * for a 2xx code, and onError for any other code or a thrown exception.
 */
package app.anchor.business;

import com.bytedance.ttnet.TTNetClient;

import java.util.HashMap;
import java.util.Map;

import app.anchor.log.AnchorLogger;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One GET of the anchor SDK: url with params as its query, sent off the calling thread. A 2xx
 * answer goes to onResponse with its body; anything else to onError.
 */
public class NetRequest {
    private static final String TAG = "NetRequest";

    public String url;
    public HashMap<String, String> params;

    public void send(final NetCallback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        // No thread is started on this path, and onError has run before send returns.
        if (parsed == null) {
            callback.onError(url, "bad url", -1, this);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        // A null params map leaves the url's own query unchanged. addQueryParameter appends, so a
        // key already in url is sent twice.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        final Request request = new Request.Builder().url(builder.build()).get().build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The try-with-resources closes the response after the body string has been read.
                try (Response response = TTNetClient.get().newCall(request).execute()) {
                    String body = response.body() == null ? "" : response.body().string();
                    AnchorLogger.logDebug(TAG, url + " -> " + response.code() + " " + body);
                    if (response.isSuccessful()) {
                        callback.onResponse(url, NetRequest.this, body, response.code());
                    } else {
                        callback.onError(url, "http " + response.code(), response.code(), NetRequest.this);
                    }
                } catch (Exception e) {
                    AnchorLogger.logError(TAG, url + " failed: " + e);
                    // String.valueOf turns a null exception message into the text "null".
                    callback.onError(url, String.valueOf(e.getMessage()), -1, NetRequest.this);
                }
            }
        }, "anchor-net").start();
    }
}
