/*
 * Stand-in for the Gecko SDK's default network module (com.bytedance.geckox.net.b), over OkHttp.
 */
package com.bytedance.geckox.net;

import android.util.Pair;



import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class b implements c {
    private final OkHttpClient client = new OkHttpClient();

    private d run(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            Map<String, String> headers = new HashMap<>();
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            return new d(headers, response.body() == null ? "" : response.body().string(), response.code(), response.message());
        }
    }

    @Override
    public d doGet(String url) throws Exception {
        return run(new Request.Builder().url(url).build());
    }

    @Override
    public d doPost(String url, List<Pair<String, String>> params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (Pair<String, String> pair : params) {
            form.add(pair.first, pair.second);
        }
        return run(new Request.Builder().url(url).post(form.build()).build());
    }

    @Override
    public d doPost(String url, String json) throws Exception {
        return run(new Request.Builder().url(url).post(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    @Override
    public void downloadFile(String url, long fileSize, com.bytedance.geckox.buffer.stream.b outputStream) throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("download " + url + ": " + response.code());
            }
            InputStream in = response.body().byteStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                outputStream.write(buffer, 0, n);
            }
        }
    }
}
