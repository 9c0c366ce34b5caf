/*
 * Stand-in for TTNet's HTTP engine (Cronet in the real SDK): the one OkHttp client that every HTTP
 * call of the stand-ins (retrofit2, AppLog, device registration, monitors) and of the SDK's own
 * net layer goes through. The hosts the code names are placeholders ending in ".example"; this
 * client sends each request for such a host to the app's server instead, the base URL in the app's
 * settings ("serverUrl" in the "app" object of assets/config.json), keeping the path and query.
 * The Douyin open platform (open.douyin.com), the one real host the code names, is sent there too.
 * The setting is read once, from the first Context the client is given. Until then, or without
 * the setting, a request for an ".example" host fails with an IOException and never leaves.
 */
package com.bytedance.ttnet;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class TTNetClient {
    private static final String TAG = "TTNetClient";
    private static final String PLACEHOLDER_SUFFIX = ".example";

    private static volatile boolean configured;
    private static volatile HttpUrl serverBase;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(TTNetClient::route)
            .build();

    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ttnet-async");
        t.setDaemon(true);
        return t;
    });

    private TTNetClient() {
    }

    /**
     * Reads the server setting from the app's assets; only the first call with a Context counts.
     */
    public static synchronized void init(Context context) {
        if (configured || context == null) {
            return;
        }
        configured = true;
        String url = "";
        try (InputStream in = context.getAssets().open("config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            JSONObject app = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optJSONObject("app");
            if (app != null) {
                url = app.optString("serverUrl", "");
            }
        } catch (Exception e) {
            Log.w(TAG, "config.json not read: " + e);
        }
        serverBase = url.isEmpty() ? null : HttpUrl.parse(url);
        Log.i(TAG, "server for placeholder hosts: " + serverBase);
    }

    public static OkHttpClient get() {
        return CLIENT;
    }

    /**
     * Fire-and-forget JSON POST, for the monitor stand-ins; a failure is only logged.
     */
    public static void postJsonAsync(final String url, final String json) {
        if (url == null || url.isEmpty()) {
            return;
        }
        ASYNC.execute(() -> {
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(json, MediaType.parse("application/json; charset=utf-8")))
                    .build();
            try (Response response = CLIENT.newCall(request).execute()) {
                Log.d(TAG, "POST " + url + " -> " + response.code());
            } catch (IOException e) {
                Log.w(TAG, "POST " + url + " failed: " + e);
            }
        });
    }

    private static Response route(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        if (url.host().endsWith(PLACEHOLDER_SUFFIX) || "open.douyin.com".equals(url.host())) {
            HttpUrl base = serverBase;
            if (base == null) {
                throw new IOException("no serverUrl setting; not calling " + url.host());
            }
            HttpUrl routed = url.newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build();
            request = request.newBuilder().url(routed).build();
        }
        return chain.proceed(request);
    }
}
