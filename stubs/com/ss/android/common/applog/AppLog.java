/*
 * Stand-in for the log SDK's core (com.ss.android.common.applog.AppLog). TeaAgent.init hands it the
 * app's settings; on its own thread it then registers the device (com.ss.android.deviceregister.g),
 * fetches the log settings from the log_settings URL (listeners hear onRemoteConfigUpdate), and
 * POSTs queued events as one JSON batch to the event URL (primary, then backup) whenever events
 * wait and the device id is known. All HTTP goes through the network client "k". Batches are sent
 * as plain JSON: the encryption switch of ILogEncryptConfig is kept but not applied here.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.common.utility.k;
import com.bytedance.ttnet.TTNetClient;
import com.ss.android.common.AppContext;
import com.ss.android.common.util.d;
import com.ss.android.deviceregister.g;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppLog {
    private static final String TAG = "AppLog";

    /** The key of the openudid in getSSIDs. */
    public static final String KEY_OPENUDID = "openudid";

    public interface ILogEncryptConfig {
        boolean getRecoverySwitch();

        boolean getEncryptSwitch();

        boolean getEventV3Switch();
    }

    public interface ILogSessionHook {
        void onLogSessionStart(long sessionId);

        void onLogSessionBatchEvent(long sessionId, String sessionKey, JSONObject batch);

        void onLogSessionTerminate(long sessionId, String sessionKey, JSONObject session);
    }

    public static int mLaunchFrom;

    private static final List<ILogSessionHook> sessionHooks = new CopyOnWriteArrayList<>();
    private static final List<JSONObject> pendingV3 = new ArrayList<>();
    private static final List<JSONObject> pendingV1 = new ArrayList<>();
    private static final Object pendingLock = new Object();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "applog-worker");
        t.setDaemon(true);
        return t;
    });

    private static volatile TeaConfig config;
    private static volatile d logger;
    private static volatile String fakePackage;
    private static volatile long userId;
    private static volatile Bundle customHeader;
    private static volatile long sessionId;
    private static volatile String sessionKey = "";
    private static volatile long resumeAt;
    private static volatile long foregroundMs;

    public static void addSessionHook(ILogSessionHook hook) {
        if (hook != null) {
            sessionHooks.add(hook);
        }
    }

    public static void setLogger(d log) {
        logger = log;
    }

    public static void setFakePackage(String packageName) {
        fakePackage = packageName;
    }

    public static void setCustomerHeader(Bundle header) {
        customHeader = header;
    }

    public static void setUserId(long id) {
        userId = id;
    }

    public static String getUserId() {
        return String.valueOf(userId);
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static int getAppId() {
        TeaConfig c = config;
        return c != null && c.appContext != null ? c.appContext.getAid() : 0;
    }

    public static String getServerDeviceId() {
        return g.getDeviceId();
    }

    public static String getInstallId() {
        return g.getInstallId();
    }

    public static String getVersion(Context context) {
        TeaConfig c = config;
        if (c != null && c.appContext != null && c.appContext.getVersion() != null) {
            return c.appContext.getVersion();
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Fills the map with this install's ids. */
    public static void getSSIDs(Map<String, String> ssids) {
        ssids.put(KEY_OPENUDID, g.getOpenUdid());
        ssids.put("clientudid", g.getClientUdid());
        ssids.put("device_id", g.getDeviceId());
        ssids.put("install_id", g.getInstallId());
        ssids.put("user_id", getUserId());
    }

    /** TTNet's config changed; nothing in it concerns this stand-in. */
    public static void onNetConfigUpdate(JSONObject netConfig, boolean success) {
        log("net config update, success=" + success);
    }

    static TeaConfig currentConfig() {
        return config;
    }

    static void init(TeaConfig teaConfig) {
        if (config != null) {
            return;
        }
        config = teaConfig;
        TTNetClient.init(teaConfig.context);
        g.init(teaConfig.context);
        startSession();
        worker.execute(AppLog::start);
    }

    public static void onEventV3(String event, JSONObject params) {
        JSONObject item = new JSONObject();
        try {
            item.put("event", event);
            item.put("params", params != null ? params : new JSONObject());
            item.put("local_time_ms", System.currentTimeMillis());
            item.put("session_id", sessionKey);
        } catch (Exception e) {
            return;
        }
        synchronized (pendingLock) {
            pendingV3.add(item);
        }
        worker.execute(AppLog::flush);
    }

    static void onEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        JSONObject item = new JSONObject();
        try {
            item.put("category", category);
            item.put("tag", tag);
            item.put("label", label);
            item.put("value", value);
            item.put("ext_value", extValue);
            item.put("params", extJson != null ? extJson : new JSONObject());
            item.put("local_time_ms", System.currentTimeMillis());
            item.put("session_id", sessionKey);
        } catch (Exception e) {
            return;
        }
        synchronized (pendingLock) {
            pendingV1.add(item);
        }
        worker.execute(AppLog::flush);
    }

    static void onResume() {
        resumeAt = System.currentTimeMillis();
    }

    static void onPause() {
        if (resumeAt > 0) {
            foregroundMs += System.currentTimeMillis() - resumeAt;
            resumeAt = 0;
        }
    }

    static void onQuit() {
        onPause();
        JSONObject session = new JSONObject();
        try {
            session.put("duration", foregroundMs / 1000);
        } catch (Exception ignored) {
        }
        for (ILogSessionHook hook : sessionHooks) {
            hook.onLogSessionTerminate(sessionId, sessionKey, session);
        }
        worker.execute(AppLog::flush);
    }

    private static void startSession() {
        sessionId = System.currentTimeMillis();
        sessionKey = UUID.randomUUID().toString();
        foregroundMs = 0;
        for (ILogSessionHook hook : sessionHooks) {
            hook.onLogSessionStart(sessionId);
        }
    }

    private static void start() {
        long begin = System.currentTimeMillis();
        boolean registered = g.register(config.urlConfig.getRegisterUris(), header(false));
        JSONObject record = new JSONObject();
        try {
            record.put("success", registered);
            record.put("duration_ms", System.currentTimeMillis() - begin);
        } catch (Exception ignored) {
        }
        AppLogMonitor.record("applog_device_register", record);
        if (!registered) {
            log("device registration failed");
            return;
        }
        fetchLogSettings();
        flush();
    }

    private static void fetchLogSettings() {
        String url = config.urlConfig.getConfigUri();
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("magic_tag", "ss_app_log");
            body.put("header", header(true));
            String answer = k.getDefault().post(url, body.toString().getBytes(StandardCharsets.UTF_8), jsonHeaders(), null);
            JSONObject settings = new JSONObject(answer).optJSONObject("config");
            String now = settings != null ? settings.toString() : "";
            android.content.SharedPreferences sp = config.context.getSharedPreferences("applog_settings", Context.MODE_PRIVATE);
            boolean changed = !now.equals(sp.getString("config", ""));
            sp.edit().putString("config", now).apply();
            g.notifyRemoteConfigUpdate(true, changed);
        } catch (Exception e) {
            log("log settings failed: " + e);
            g.notifyRemoteConfigUpdate(false, false);
        }
    }

    private static void flush() {
        if (config == null || g.getDeviceId().isEmpty()) {
            return;
        }
        List<JSONObject> v3;
        List<JSONObject> v1;
        synchronized (pendingLock) {
            if (pendingV3.isEmpty() && pendingV1.isEmpty()) {
                return;
            }
            v3 = new ArrayList<>(pendingV3);
            v1 = new ArrayList<>(pendingV1);
            pendingV3.clear();
            pendingV1.clear();
        }
        JSONObject batch = new JSONObject();
        try {
            batch.put("magic_tag", "ss_app_log");
            batch.put("header", header(true));
            batch.put("event_v3", new JSONArray(v3));
            batch.put("event", new JSONArray(v1));
        } catch (Exception e) {
            return;
        }
        byte[] bytes = batch.toString().getBytes(StandardCharsets.UTF_8);
        boolean sent = false;
        for (String url : config.urlConfig.getSendUris()) {
            try {
                new JSONObject(k.getDefault().post(url, bytes, jsonHeaders(), null));
                sent = true;
                break;
            } catch (Exception e) {
                log("send to " + url + " failed: " + e);
            }
        }
        if (!sent) {
            synchronized (pendingLock) {
                pendingV3.addAll(0, v3);
                pendingV1.addAll(0, v1);
            }
            return;
        }
        log("sent " + (v3.size() + v1.size()) + " events");
        String verifyUrl = EventVerify.inst().activeUrl();
        if (verifyUrl != null) {
            try {
                k.getDefault().post(verifyUrl, bytes, jsonHeaders(), null);
            } catch (Exception e) {
                log("event verify post failed: " + e);
            }
        }
        for (ILogSessionHook hook : sessionHooks) {
            hook.onLogSessionBatchEvent(sessionId, sessionKey, batch);
        }
    }

    static JSONObject header(boolean withIds) {
        JSONObject header = new JSONObject();
        try {
            Context context = config.context;
            AppContext app = config.appContext;
            if (app != null) {
                header.put("aid", app.getAid());
                header.put("app_name", app.getAppName());
                header.put("display_name", app.getStringAppName());
                header.put("channel", app.getChannel());
                header.put("app_version", app.getVersion());
                header.put("version_code", app.getVersionCode());
                header.put("update_version_code", app.getUpdateVersionCode());
                header.put("manifest_version_code", app.getManifestVersionCode());
            }
            header.put("package", fakePackage != null ? fakePackage : context.getPackageName());
            header.put("release_build", config.releaseBuild);
            header.put("launch_from", mLaunchFrom);
            header.put("os", "Android");
            header.put("os_version", Build.VERSION.RELEASE);
            header.put("os_api", Build.VERSION.SDK_INT);
            header.put("device_model", Build.MODEL);
            header.put("device_brand", Build.BRAND);
            header.put("language", Locale.getDefault().getLanguage());
            header.put("timezone", TimeZone.getDefault().getRawOffset() / 3600000);
            header.put("openudid", g.getOpenUdid());
            header.put("clientudid", g.getClientUdid());
            Bundle custom = customHeader;
            if (custom != null) {
                JSONObject customJson = new JSONObject();
                for (String key : custom.keySet()) {
                    customJson.put(key, String.valueOf(custom.get(key)));
                }
                header.put("custom", customJson);
            }
            if (withIds) {
                header.put("device_id", g.getDeviceId());
                header.put("install_id", g.getInstallId());
                header.put("user_id", userId);
            }
        } catch (Exception e) {
            log("header: " + e);
        }
        return header;
    }

    static Map<String, String> jsonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    static void log(String message) {
        d log = logger;
        if (log != null) {
            log.b(message, null);
        } else {
            Log.d(TAG, message);
        }
    }
}
