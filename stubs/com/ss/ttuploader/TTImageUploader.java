/*
 * Stand-in for the uploader SDK's object uploader (com.ss.ttuploader.TTImageUploader), used for
 * voice files. start() reads each file through its TTMediaDataReader on a worker thread and POSTs
 * the bytes (OkHttp) to "<upload domain>/ttuploader/upload?object_type=<type>&file_name=<name>",
 * with the authorization in the header Authorization and the user key in X-User-Key (and boe=1 when
 * BOE is on); the domain is used as given when it has a scheme, else with http. The server answers
 * the key it stored the bytes under. The listener hears 3 with that key in the info for each file
 * stored, or 4 with the error code (the server's code, the HTTP status, -1 without an answer, -2
 * when the file can't be read) and stops there; 0 once every file is stored. stop() drops what is
 * left. Each end is recorded in UploadEventManager.
 */
package com.ss.ttuploader;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TTImageUploader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private String[] filePaths = new String[0];
    private String userKey;
    private String authorization;
    private String domain;
    private String objectType;
    private boolean openBoe;
    private TTImageUploaderListener listener;
    private TTMediaDataReader reader;
    private volatile boolean stopped;

    public void setFilePath(int count, String[] paths) {
        filePaths = paths;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setImageUploadDomain(String domain) {
        this.domain = domain;
    }

    public void setListener(TTImageUploaderListener listener) {
        this.listener = listener;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setMediaDataReader(TTMediaDataReader reader, int count) {
        this.reader = reader;
    }

    public void setOpenBoe(boolean openBoe) {
        this.openBoe = openBoe;
    }

    public void start() {
        Thread worker = new Thread(this::uploadAll, "ttuploader");
        worker.setDaemon(true);
        worker.start();
    }

    public void stop() {
        stopped = true;
    }

    private void uploadAll() {
        for (int index = 0; index < filePaths.length; index++) {
            TTImageInfo info = new TTImageInfo();
            byte[] bytes = TTMediaDataReader.readAll(reader, index);
            if (stopped) {
                return;
            }
            info.mErrcode = bytes == null ? -2 : upload(filePaths[index], bytes, info);
            record(index, info, bytes == null ? 0 : bytes.length);
            if (stopped) {
                return;
            }
            if (info.mErrcode != 0) {
                notify(4, info.mErrcode, info);
                return;
            }
            notify(3, 0, info);
        }
        notify(0, 0, null);
    }


    private long upload(String path, byte[] bytes, TTImageInfo info) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String url = baseUrl() + "/ttuploader/upload?object_type=" + encode(objectType) + "&file_name=" + encode(name)
                + (openBoe ? "&boe=1" : "");
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", authorization == null ? "" : authorization)
                .header("X-User-Key", userKey == null ? "" : userKey)
                .post(RequestBody.create(bytes, MediaType.get("application/octet-stream")))
                .build();
        try (Response response = CLIENT.newCall(request).execute()) {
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
            info.mImageToskey = data == null ? null : data.optString("key", null);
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
        return host.contains("://") ? host : "http://" + host;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    private void record(int index, TTImageInfo info, long bytes) {
        try {
            UploadEventManager.instance.addImageEvent(new JSONObject()
                    .put("file_index", index)
                    .put("object_type", objectType == null ? "" : objectType)
                    .put("bytes", bytes)
                    .put("errcode", info.mErrcode)
                    .put("key", info.mImageToskey == null ? "" : info.mImageToskey));
        } catch (Exception ignored) {
            // a JSON key is never null here
        }
    }

    private void notify(int what, long value, TTImageInfo info) {
        TTImageUploaderListener l = listener;
        if (l != null) {
            l.onNotify(what, value, info);
        }
    }
}
