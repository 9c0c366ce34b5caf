/*
 * Stand-in for the Gecko offline-package SDK's client (com.bytedance.geckox.d). A check posts the
 * channels and their local versions to https://<host>/gecko/server/v3/package through the app's
 * network module; each newer package it names is downloaded (a zip) and unpacked into
 * <root>/<access key>/<channel>/, its version kept in <channel>/.version.
 */
package com.bytedance.geckox;

import com.bytedance.geckox.buffer.stream.b;
import com.bytedance.geckox.listener.GeckoUpdateListener;
import com.bytedance.geckox.model.CheckRequestBodyModel;
import com.bytedance.geckox.net.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both check calls copy the target lists and queue the work on one daemon thread, so later changes
 * to the caller's lists miss a queued check; a(f) refuses a config without a network module. A
 * non-200 reply or a status other than 0 fails the whole check via onUpdateFailed with an empty
 * channel; a failed download or install reports only its channel and the loop goes on. A missing
 * or unreadable .version counts as 0. Install unpacks over the channel folder without clearing it,
 * skips entries resolving outside it, deletes the zip and writes .version last, so a failed
 * install keeps the old .version.
 */
public class d {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "gecko-update");
        t.setDaemon(true);
        return t;
    });
    private final f config;

    private d(f config) {
        this.config = config;
    }

    public static d a(f config) {
        if (config.netWork == null) {
            throw new IllegalArgumentException("gecko needs a network module");
        }
        return new d(config);
    }

    /** Checks the channels of each access key, with custom params, and tells the listener. */
    public void a(String group, Map<String, Map<String, Object>> custom, Map<String, List<CheckRequestBodyModel.TargetChannel>> targets,
                  com.bytedance.geckox.listener.d listener) {
        check(custom, targets, listener == null ? null : listener.listener);
    }

    public void a(String group, Map<String, List<CheckRequestBodyModel.TargetChannel>> targets, OptionCheckUpdateParams params) {
        check(params.customParam, targets, params.listener);
    }

    private void check(final Map<String, Map<String, Object>> custom, Map<String, List<CheckRequestBodyModel.TargetChannel>> targets,
                       final GeckoUpdateListener listener) {
        final Map<String, List<CheckRequestBodyModel.TargetChannel>> copy = new java.util.HashMap<>();
        for (Map.Entry<String, List<CheckRequestBodyModel.TargetChannel>> entry : targets.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        EXECUTOR.execute(() -> {
            try {
                update(custom, copy, listener);
            } catch (Exception e) {
                if (listener != null) {
                    listener.onUpdateFailed("", e);
                }
            }
        });
    }

    private void update(Map<String, Map<String, Object>> custom, Map<String, List<CheckRequestBodyModel.TargetChannel>> targets,
                        GeckoUpdateListener listener) throws Exception {
        JSONObject common = new JSONObject();
        common.put("aid", config.aid);
        common.put("app_version", config.appVersion);
        common.put("device_id", config.deviceId);
        common.put("os", 0);
        JSONObject deployments = new JSONObject();
        JSONObject local = new JSONObject();
        for (Map.Entry<String, List<CheckRequestBodyModel.TargetChannel>> entry : targets.entrySet()) {
            JSONArray channels = new JSONArray();
            JSONObject versions = new JSONObject();
            for (CheckRequestBodyModel.TargetChannel channel : entry.getValue()) {
                channels.put(new JSONObject().put("c", channel.channelName));
                versions.put(channel.channelName, new JSONObject().put("l_v", localVersion(entry.getKey(), channel.channelName)));
            }
            deployments.put(entry.getKey(), new JSONObject().put("target_channels", channels));
            local.put(entry.getKey(), versions);
        }
        JSONObject body = new JSONObject();
        body.put("common", common);
        body.put("custom", custom == null ? new JSONObject() : new JSONObject(custom));
        body.put("deployments", deployments);
        body.put("local", local);
        com.bytedance.geckox.net.d response = config.netWork.doPost("https://" + config.host + "/gecko/server/v3/package", body.toString());
        if (response == null || response.c != 200) {
            throw new java.io.IOException("gecko check failed: " + (response == null ? "no response" : response.c + " " + response.d));
        }
        JSONObject json = new JSONObject(response.b);
        if (json.optInt("status", -1) != 0) {
            throw new java.io.IOException("gecko check status " + json.optInt("status"));
        }
        JSONObject packages = json.optJSONObject("data") == null ? null : json.optJSONObject("data").optJSONObject("packages");
        if (packages == null) {
            return;
        }
        JSONArray keys = packages.names();
        for (int i = 0; keys != null && i < keys.length(); i++) {
            String accessKey = keys.getString(i);
            JSONArray list = packages.getJSONArray(accessKey);
            for (int j = 0; j < list.length(); j++) {
                JSONObject item = list.getJSONObject(j);
                String channel = item.getString("channel");
                long version = item.getLong("version");
                String url = item.getJSONObject("content").getJSONObject("package").getString("url");
                try {
                    install(accessKey, channel, version, url);
                    if (config.statistic != null) {
                        config.statistic.upload("geckosdk_update_stats", new JSONObject().put("channel", channel).put("id", version));
                    }
                    if (listener != null) {
                        listener.onUpdateSuccess(channel, version);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onUpdateFailed(channel, e);
                    }
                }
            }
        }
    }

    private long localVersion(String accessKey, String channel) {
        File file = new File(new File(new File(config.rootDir, accessKey), channel), ".version");
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[64];
            int n = in.read(bytes);
            return Long.parseLong(new String(bytes, 0, Math.max(n, 0)).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void install(String accessKey, String channel, long version, String url) throws Exception {
        File dir = new File(new File(config.rootDir, accessKey), channel);
        File zip = new File(config.rootDir, accessKey + "-" + channel + ".zip");
        zip.getParentFile().mkdirs();
        try (b out = new b(new FileOutputStream(zip))) {
            config.netWork.downloadFile(url, 0, out);
        }
        byte[] buffer = new byte[8192];
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        zip.delete();
        try (OutputStream os = new FileOutputStream(new File(dir, ".version"))) {
            os.write(String.valueOf(version).getBytes("UTF-8"));
        }
    }
}
