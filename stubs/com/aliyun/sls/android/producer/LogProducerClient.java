/*
 * Stand-in for Aliyun's SLS Android log producer (com.aliyun.sls.android.producer): sends each log
 * at once through OkHttp, as SLS web tracking does (POST <endpoint>/logstores/<logstore>/track with
 * {"__topic__", "__source__", "__logs__": [contents]}, project in the x-log-project header), and
 * tells the callback the result. No buffering, retries or persistence.
 */
package com.aliyun.sls.android.producer;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogProducerClient {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        Map<String, Object> body = new HashMap<>();
        body.put("__topic__", "");
        body.put("__source__", "android");
        body.put("__logs__", Collections.singletonList(log.contents));
        final byte[] bytes = new Gson().toJson(body).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Request request = new Request.Builder()
                .url(config.endpoint + "/logstores/" + config.logstore + "/track")
                .header("x-log-project", config.project)
                .header("x-log-apiversion", "0.6.0")
                .post(RequestBody.create(bytes, MediaType.get("application/json")))
                .build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "", String.valueOf(e), bytes.length);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String reqId = response.header("x-log-requestid", "");
                LogProducerResult result = response.isSuccessful() ? LogProducerResult.LOG_PRODUCER_OK
                        : LogProducerResult.LOG_PRODUCER_SEND_SERVER_ERROR;
                answer(result, reqId, response.isSuccessful() ? "" : "HTTP " + response.code(), bytes.length);
                response.close();
            }
        });
        // The real SLS producer's addLog reports whether the log entered its buffer. This stub
        // returns OK before the request runs, even if the send later fails.
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    private void answer(LogProducerResult result, String reqId, String error, int size) {
        if (callback != null) {
            // The real producer passes the batch's raw and compressed byte sizes. This stub passes
            // the uncompressed JSON size and a fixed 1 as the last argument.
            callback.onCall(result.ordinal(), reqId, error, size, 1);
        }
    }
}
