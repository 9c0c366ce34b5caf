/*
 * Stand-in for the SDK monitor's per-app reporter (com.bytedance.framwork.core.sdkmonitor,
 * obfuscated "k"), which SDKMonitorUtils hands out per app id. Each report becomes one JSON POST
 * to the app id's first report URL, with its header and common parameters (b) and session (c);
 * reports made before SDKMonitorUtils has a report URL are dropped. No log type is switched off.
 */
package com.bytedance.framwork.core.sdkmonitor;

import com.bytedance.ttnet.TTNetClient;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each report call builds one JSON log: service calls wrap status, category, metric or extra, and
 * request calls add start, end, domain, path, method and status. send copies header and log, adds
 * aid, the common parameters and, when the parameter hook also implements c, its session id, then
 * posts the header with a one-item data array; JSON errors are swallowed, so a failed report is
 * silent.
 */
public class k {
    /** Gives the common parameters of each report. */
    public interface b {
        Map<String, String> getCommonParams();
    }

    /** Gives the session of each report. */
    public interface c {
        String getSessionId();
    }

    private final String appId;
    volatile List<String> reportUrls;
    volatile JSONObject header;
    volatile b params;

    k(String appId) {
        this.appId = appId;
    }

    public void a(String service, int status, JSONObject category, JSONObject metric) {
        JSONObject log = new JSONObject();
        put(log, "service", service);
        put(log, "status", status);
        put(log, "category", category);
        put(log, "metric", metric);
        send("service_monitor", log);
    }

    public void a(String logType, JSONObject log) {
        send(logType, log);
    }

    public void a(String service, JSONObject category, JSONObject metric, JSONObject extra) {
        JSONObject log = new JSONObject();
        put(log, "service", service);
        put(log, "category", category);
        put(log, "metric", metric);
        put(log, "extra", extra);
        send("service_monitor", log);
    }

    public boolean c(String logType) {
        return true;
    }

    public void a(long start, long end, String domain, String path, String method, int status, JSONObject extra) {
        send("api_all", request(start, end, domain, path, method, status, extra));
    }

    public void b(long start, long end, String domain, String path, String method, int status, JSONObject extra) {
        send("api_error", request(start, end, domain, path, method, status, extra));
    }

    private static JSONObject request(long start, long end, String domain, String path, String method, int status, JSONObject extra) {
        JSONObject log = new JSONObject();
        put(log, "start", start);
        put(log, "end", end);
        put(log, "domain", domain);
        put(log, "path", path);
        put(log, "method", method);
        put(log, "status", status);
        put(log, "extra", extra);
        return log;
    }

    private void send(String logType, JSONObject log) {
        List<String> urls = reportUrls;
        if (urls == null || urls.isEmpty()) {
            return;
        }
        try {
            JSONObject head = header != null ? new JSONObject(header.toString()) : new JSONObject();
            head.put("aid", appId);
            b p = params;
            if (p != null) {
                Map<String, String> common = p.getCommonParams();
                if (common != null) {
                    for (Map.Entry<String, String> entry : common.entrySet()) {
                        head.put(entry.getKey(), entry.getValue());
                    }
                }
                if (p instanceof c) {
                    head.put("session_id", ((c) p).getSessionId());
                }
            }
            JSONObject item = log != null ? new JSONObject(log.toString()) : new JSONObject();
            item.put("log_type", logType);
            item.put("timestamp", System.currentTimeMillis());
            JSONObject body = new JSONObject();
            body.put("header", head);
            body.put("data", new JSONArray().put(item));
            TTNetClient.postJsonAsync(urls.get(0), body.toString());
        } catch (Exception ignored) {
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ignored) {
        }
    }
}
