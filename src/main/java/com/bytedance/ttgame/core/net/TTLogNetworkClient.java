/*
 * Each public method builds an OkHttp request body and passes it to send, which copies the
 * caller's headers, runs the call synchronously on TTNetClient's client and returns the raw body
 * bytes. The text methods then decode those bytes as UTF-8. Form posts and byte posts differ only
 * in how the body is made. The constructor calls TTNetClient.init, so that runs before any send on
 * the instance.
 */
package com.bytedance.ttgame.core.net;

import android.content.Context;
import android.util.Pair;

import com.bytedance.ttgame.main.internal.net.INetworkClient;
import com.bytedance.ttnet.TTNetClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The log SDKs' HTTP client over OkHttp, through TTNet's shared client. A POST without a
 * Content-Type header is sent as application/octet-stream; postDataStream gzips the body when
 * asked and says so in Content-Encoding. Any answer other than 2xx throws.
 */
public class TTLogNetworkClient implements INetworkClient {

    public TTLogNetworkClient(Context context) {
        TTNetClient.init(context);
    }

    @Override
    public String get(String url, Map<String, String> headers) throws IOException {
        // A null body leaves the builder on its default method, GET.
        return text(send(url, null, headers, false));
    }

    @Override
    public String post(String url, List<Pair<String, String>> params, Map<String, String> headers) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Pair<String, String> pair : params) {
                // A null value is sent as an empty string, and a null params list gives an empty
                // form.
                form.add(pair.first, pair.second != null ? pair.second : "");
            }
        }
        return text(send(url, form.build(), headers, false));
    }

    @Override
    public String post(String url, byte[] body, Map<String, String> headers) throws IOException {
        return text(send(url, bytesBody(body, headers, false), headers, false));
    }

    @Override
    public byte[] postDataStream(String url, byte[] body, Map<String, String> headers, boolean compress) throws IOException {
        // Unlike the post methods, the answer comes back as raw bytes, not text.
        return send(url, bytesBody(body, headers, compress), headers, compress);
    }

    private static RequestBody bytesBody(byte[] body, Map<String, String> headers, boolean compress) throws IOException {
        // A null body becomes zero bytes; with compress set even those go through gzip, so the
        // sent body is a gzip header and trailer, not empty.
        byte[] bytes = body != null ? body : new byte[0];
        if (compress) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(bytes);
            }
            // Read only after the try block has closed the gzip stream, since closing writes the
            // trailer.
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
            // Set after the caller's headers, so it replaces any Content-Encoding they gave.
            builder.header("Content-Encoding", "gzip");
        }
        // The response, and with it its body, is closed whether this returns or throws.
        try (Response response = TTNetClient.get().newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // A missing body reads as an empty array, which text turns into an empty string.
            return response.body() != null ? response.body().bytes() : new byte[0];
        }
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
