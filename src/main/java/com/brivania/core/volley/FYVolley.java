/*
 * Sends form-encoded POST requests through OkHttp and hands each result to a callback on the
 * Android main thread. request builds the form from the params map and queues the call on OkHttp's
 * own threads. The failure path and the response path both go through answer, which posts the
 * callback to the main-looper Handler that all requests share.
 */
package com.brivania.core.volley;

import android.os.Handler;
import android.os.Looper;

import com.brivania.core.utils.FYLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The combine SDK's HTTP: a form POST through OkHttp, answered on the main thread.
 */
public class FYVolley {

    public interface FYVolleyResponse {
        /** isOK: the server answered 2xx; responseBody is its text ("" on failure). */
        void onResponse(boolean isOK, String responseBody, Map headers);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void request(String url, Map params, final FYVolleyResponse response) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // A null value is sent as an empty field rather than the text "null". Keys and all
                // other values go through String.valueOf.
                form.add(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        FYLog.d("request " + url + " " + params);
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FYLog.d("request failed " + url + ": " + e);
                // A network failure reports not OK with an empty body and an empty header map, so
                // the callback never gets null here.
                answer(response, false, "", new HashMap<String, String>());
            }

            @Override
            public void onResponse(Call call, Response res) throws IOException {
                // The whole body is read on OkHttp's thread before the switch to the main thread.
                // A non-2xx answer still delivers its body, with isOK false.
                String body = res.body() != null ? res.body().string() : "";
                Map<String, String> headers = new HashMap<>();
                // A repeated header keeps only one value, the last, because Response.header
                // returns the last value for a name.
                for (String name : res.headers().names()) {
                    headers.put(name, res.header(name));
                }
                answer(response, res.isSuccessful(), body, headers);
            }
        });
    }

    private void answer(final FYVolleyResponse response, final boolean ok, final String body, final Map headers) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(ok, body, headers);
            }
        });
    }
}
