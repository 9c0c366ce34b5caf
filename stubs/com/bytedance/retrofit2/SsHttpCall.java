/*
 * Part of the retrofit-style client's stand-in: the Call that Retrofit.create's proxy answers. It runs
 * the request through the interceptors, then through the shared OkHttp client (TTNetClient, which
 * sends placeholder hosts to the app's server), tells TTNet's monitor hook how it went, and
 * converts the body. enqueue runs in the background and calls back on the main thread.
 */
package com.bytedance.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.TTNetClient;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.http.RequestContext;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * execute may run only once per call, guarded by a lock, so enqueue after execute fails through
 * onFailure. Each Chain hands the next index to its interceptor, and the last one sends. cancel
 * flags the call and stops any OkHttp call already created, and a flagged call fails before
 * sending. Positive RequestContext timeouts go into a derived client. The monitor hook gets the
 * elapsed milliseconds, send time, URL, the x-tt-logid header and the status, or -1 and the
 * exception on IOException. Non-2xx answers give an error with the raw bytes. Others become
 * TypedInput, text decoded by the charset or UTF-8, or Gson's result.
 */
final class SsHttpCall<T> implements Call<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "retrofit-call");
        t.setDaemon(true);
        return t;
    });

    private final Request request;
    private final Type bodyType;
    private final List<Interceptor> interceptors;
    private volatile boolean executed;
    private volatile boolean canceled;
    private volatile okhttp3.Call okCall;

    SsHttpCall(Request request, Type bodyType, List<Interceptor> interceptors) {
        this.request = request;
        this.bodyType = bodyType;
        this.interceptors = interceptors;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call = okCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        EXECUTOR.execute(() -> {
            SsResponse<T> response;
            try {
                response = execute();
            } catch (Throwable t) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(this, t));
                return;
            }
            final SsResponse<T> result = response;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(this, result));
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public SsResponse<T> execute() throws Exception {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("already executed");
            }
            executed = true;
        }
        return (SsResponse<T>) new Chain(0, request).proceed(request);
    }

    private final class Chain implements Interceptor.Chain {
        private final int index;
        private final Request current;

        Chain(int index, Request current) {
            this.index = index;
            this.current = current;
        }

        @Override
        public Request request() {
            return current;
        }

        @Override
        public SsResponse proceed(Request next) throws Exception {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(index + 1, next));
            }
            return send(next);
        }
    }

    private SsResponse<T> send(Request req) throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(req.getUrl()).method(req.getMethod(), req.getBody());
        for (Header header : req.getHeaders()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        OkHttpClient client = TTNetClient.get();
        if (req.getExtraInfo() instanceof RequestContext) {
            RequestContext ctx = (RequestContext) req.getExtraInfo();
            OkHttpClient.Builder tuned = client.newBuilder();
            if (ctx.timeout_connect > 0) tuned.connectTimeout(ctx.timeout_connect, TimeUnit.MILLISECONDS);
            if (ctx.timeout_read > 0) tuned.readTimeout(ctx.timeout_read, TimeUnit.MILLISECONDS);
            if (ctx.timeout_write > 0) tuned.writeTimeout(ctx.timeout_write, TimeUnit.MILLISECONDS);
            if (ctx.protect_timeout > 0) tuned.callTimeout(ctx.protect_timeout, TimeUnit.MILLISECONDS);
            client = tuned.build();
        }

        TTNetInit.MonitorProcessHook monitor = TTNetInit.getMonitorProcessHook();
        long sendTime = System.currentTimeMillis();
        okhttp3.Call call = client.newCall(builder.build());
        okCall = call;
        try (okhttp3.Response ok = call.execute()) {
            ResponseBody okBody = ok.body();
            byte[] bytes = okBody != null ? okBody.bytes() : new byte[0];
            MediaType type = okBody != null ? okBody.contentType() : null;
            List<Header> headers = new ArrayList<>();
            for (int i = 0; i < ok.headers().size(); i++) {
                headers.add(new Header(ok.headers().name(i), ok.headers().value(i)));
            }
            TypedInput raw = new TypedByteArray(type != null ? type.toString() : null, bytes);
            Response response = new Response(req.getUrl(), ok.code(), ok.message(), headers, raw);
            if (monitor != null) {
                monitor.onRequestFinished(System.currentTimeMillis() - sendTime, sendTime, req.getUrl(), null,
                        ok.header("x-tt-logid"), ok.code(), null);
            }
            if (!ok.isSuccessful()) {
                return SsResponse.error(raw, response);
            }
            return SsResponse.success(convert(bytes, type), response);
        } catch (IOException e) {
            if (monitor != null) {
                monitor.onRequestFinished(-1, sendTime, req.getUrl(), null, null, -1, e);
            }
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    private T convert(byte[] bytes, MediaType type) {
        if (bodyType == TypedInput.class) {
            return (T) new TypedByteArray(type != null ? type.toString() : null, bytes);
        }
        String text = new String(bytes, type != null && type.charset() != null ? type.charset() : StandardCharsets.UTF_8);
        if (bodyType == String.class) {
            return (T) text;
        }
        return Retrofit.GSON.fromJson(text, bodyType);
    }
}
