/*
 * Stand-in for ByteDance's common network client (obfuscated "k"): the GET and POST calls that the
 * log SDK (AppLog, device registration) makes. An app may set its own default; until then the
 * default sends through the shared OkHttp client (TTNetClient). The options' field "a" asks
 * postDataStream to gzip the body.
 */
package com.bytedance.common.utility;

import android.util.Pair;

import com.bytedance.ttnet.TTNetClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class k {
    /** Per-call options: a = compress the body (postDataStream). */
    public static class a_2 {
        public boolean a;
    }

    private static volatile k sDefault = new OkHttpNetworkClient();

    public static void setDefault(k client) {
        if (client != null) {
            sDefault = client;
        }
    }

    public static k getDefault() {
        return sDefault;
    }

    public abstract String get(String url, Map<String, String> headers, a_2 options) throws Exception;

    public abstract String post(String url, List<Pair<String, String>> params, Map<String, String> headers, a_2 options) throws Exception;

    public abstract String post(String url, byte[] body, Map<String, String> headers, a_2 options) throws Exception;

    public abstract byte[] postDataStream(String url, byte[] body, Map<String, String> headers, a_2 options) throws Exception;

    private static final class OkHttpNetworkClient extends k {
        @Override
        public String get(String url, Map<String, String> headers, a_2 options) throws IOException {
            return new String(send(url, null, headers, false), "UTF-8");
        }

        @Override
        public String post(String url, List<Pair<String, String>> params, Map<String, String> headers, a_2 options) throws IOException {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Pair<String, String> pair : params) {
                    form.add(pair.first, pair.second != null ? pair.second : "");
                }
            }
            return new String(send(url, form.build(), headers, false), "UTF-8");
        }

        @Override
        public String post(String url, byte[] body, Map<String, String> headers, a_2 options) throws IOException {
            return new String(send(url, bytesBody(body, headers, false), headers, false), "UTF-8");
        }

        @Override
        public byte[] postDataStream(String url, byte[] body, Map<String, String> headers, a_2 options) throws IOException {
            boolean compress = options != null && options.a;
            return send(url, bytesBody(body, headers, compress), headers, compress);
        }

        private static RequestBody bytesBody(byte[] body, Map<String, String> headers, boolean compress) throws IOException {
            byte[] bytes = body != null ? body : new byte[0];
            if (compress) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                    gzip.write(bytes);
                }
                bytes = out.toByteArray();
            }
            String type = headers != null ? headers.get("Content-Type") : null;
            return RequestBody.create(bytes, MediaType.parse(type != null ? type : "application/octet-stream"));
        }

        private static byte[] send(String url, RequestBody body, Map<String, String> headers, boolean gzipped) throws IOException {
            Request.Builder builder = new Request.Builder().url(url);
            if (body != null) {
                builder.post(body);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            if (gzipped) {
                builder.header("Content-Encoding", "gzip");
            }
            try (Response response = TTNetClient.get().newCall(builder.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                return response.body() != null ? response.body().bytes() : new byte[0];
            }
        }
    }
}
