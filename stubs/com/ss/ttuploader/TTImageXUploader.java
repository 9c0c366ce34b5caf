/*
 * Stand-in for the uploader SDK's image uploader (com.ss.ttuploader.TTImageXUploader, the ImageX
 * client). start() reads each file through its TTMediaDataReader on a worker thread and POSTs the
 * bytes (OkHttp) to "<image upload domain>/imagex/upload" with the upload token in the header
 * X-Upload-Token; the domain is used as given when it has a scheme, else with https (or http when
 * https is off). The listener hears progress in percent as the bytes go out (type 1), then the
 * store uri and media info the server answered (type 3), or the error code (type 4: the server's
 * code, the HTTP status, or -1 without an answer; -2 when the file can't be read). A failed file is
 * tried again up to the file retry count; the slice timeout (seconds) bounds each network wait.
 * Each end is recorded in UploadEventManager.
 */
package com.ss.ttuploader;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class TTImageXUploader {
    private static final int SLICE = 16 * 1024;

    private String uploadToken;
    private int enableHttps = 1;
    private String[] filePaths = new String[0];
    private String domain;
    private TTImageXUploaderListener listener;
    private int maxFailTime = 30;
    private int sliceRetryCount = 2;
    private int fileRetryCount = 1;
    private int socketNum = 1;
    private int sliceTimeout = 40;
    private TTMediaDataReader reader;
    private volatile boolean closed;

    public void setUploadToken(String token) {
        uploadToken = token;
    }

    public void setEnableHttps(int enable) {
        enableHttps = enable;
    }

    public void setFilePath(int count, String[] paths) {
        filePaths = paths;
    }

    public void setImageUploadDomain(String domain) {
        this.domain = domain;
    }

    public void setListener(TTImageXUploaderListener listener) {
        this.listener = listener;
    }

    public void setMaxFailTime(int times) {
        maxFailTime = times;
    }

    public void setSliceReTryCount(int count) {
        sliceRetryCount = count;
    }

    public void setFileRetryCount(int count) {
        fileRetryCount = count;
    }

    public void setSocketNum(int num) {
        socketNum = num;
    }

    public void setSliceTimeout(int seconds) {
        sliceTimeout = seconds;
    }

    public void setMediaDataReader(TTMediaDataReader reader, int count) {
        this.reader = reader;
    }

    public void start() {
        Thread worker = new Thread(this::uploadAll, "ttuploader-imagex");
        worker.setDaemon(true);
        worker.start();
    }

    public void close() {
        closed = true;
    }

    private void uploadAll() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(sliceTimeout, TimeUnit.SECONDS)
                .writeTimeout(sliceTimeout, TimeUnit.SECONDS)
                .readTimeout(sliceTimeout, TimeUnit.SECONDS)
                .build();
        for (int index = 0; index < filePaths.length && !closed; index++) {
            TTImageXInfo info = new TTImageXInfo();
            info.mFileIndex = index;
            byte[] bytes = TTMediaDataReader.readAll(reader, index);
            if (bytes == null) {
                info.mErrcode = -2;
            } else {
                for (int attempt = 0; attempt <= fileRetryCount && !closed; attempt++) {
                    info.mErrcode = upload(client, filePaths[index], bytes, info);
                    if (info.mErrcode == 0) {
                        break;
                    }
                }
            }
            record(info, bytes == null ? 0 : bytes.length);
            if (closed) {
                return;
            }
            if (info.mErrcode == 0) {
                info.mProgress = 100;
                notify(3, 100, info);
            } else {
                notify(4, info.mErrcode, info);
                return;
            }
        }
    }


    private long upload(OkHttpClient client, String path, byte[] bytes, TTImageXInfo info) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Request request = new Request.Builder()
                .url(baseUrl() + "/imagex/upload?file_name=" + java.net.URLEncoder.encode(name))
                .header("X-Upload-Token", uploadToken == null ? "" : uploadToken)
                .post(new ProgressBody(bytes))
                .build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                return response.code();
            }
            JSONObject json = new JSONObject(body);
            int code = json.optInt("code", -1);
            if (code != 0) {
                return code;
            }
            JSONObject data = json.optJSONObject("data");
            info.mStoreUri = data == null ? null : data.optString("store_uri", null);
            info.mMediaInfo = data == null ? null : String.valueOf(data.optJSONObject("media_info"));
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    private String baseUrl() {
        String host = domain == null ? "" : domain;
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return host.contains("://") ? host : (enableHttps == 1 ? "https://" : "http://") + host;
    }

    private void record(TTImageXInfo info, long bytes) {
        try {
            UploadEventManager.instance.addImageEvent(new JSONObject()
                    .put("file_index", info.mFileIndex)
                    .put("bytes", bytes)
                    .put("errcode", info.mErrcode)
                    .put("store_uri", info.mStoreUri == null ? "" : info.mStoreUri));
        } catch (Exception ignored) {
            // a JSON key is never null here
        }
    }

    private void notify(int type, long value, TTImageXInfo info) {
        TTImageXUploaderListener l = listener;
        if (l != null) {
            l.onNotify(type, value, info);
        }
    }

    /** Sends the bytes in slices and reports the share sent after each one. */
    private final class ProgressBody extends RequestBody {
        private final byte[] bytes;

        ProgressBody(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public MediaType contentType() {
            return MediaType.get("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return bytes.length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long last = -1;
            for (int off = 0; off < bytes.length; off += SLICE) {
                int n = Math.min(SLICE, bytes.length - off);
                sink.write(bytes, off, n);
                sink.flush();
                long percent = (off + n) * 100L / bytes.length;
                if (percent != last) {
                    TTImageXUploader.this.notify(1, percent, null);
                    last = percent;
                }
            }
        }
    }
}
