/*
 * Stand-in for the APM SDK's report calls (com.bytedance.apm, obfuscated "b"): each report becomes
 * one JSON POST to the first report URL of the started APM (com.bytedance.apm.a_2), with the
 * header and common parameters; before the start, reports are dropped.
 */
package com.bytedance.apm;

import com.bytedance.apm.config.e;
import com.bytedance.ttnet.TTNetClient;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class b {
    public static void a(String logType, JSONObject log) {
        send(logType, log);
    }

    public static void a(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject ext) {
        send("api_all", request(duration, sendTime, url, ip, traceCode, status, ext));
    }

    public static void b(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject ext) {
        send("api_error", request(duration, sendTime, url, ip, traceCode, status, ext));
    }

    public static void a(String type, String key, float value) {
        JSONObject log = new JSONObject();
        try {
            log.put("type", type);
            log.put("key", key);
            log.put("value", value);
        } catch (Exception ignored) {
        }
        send("timer", log);
    }

    public static void a(String service, int status, JSONObject ext) {
        JSONObject log = new JSONObject();
        try {
            log.put("service", service);
            log.put("status", status);
            log.put("extra", ext);
        } catch (Exception ignored) {
        }
        send("service_monitor", log);
    }

    public static void a(String event, JSONObject category, JSONObject metric, JSONObject extra) {
        JSONObject log = new JSONObject();
        try {
            log.put("service", event);
            log.put("category", category);
            log.put("metric", metric);
            log.put("extra", extra);
        } catch (Exception ignored) {
        }
        send("service_monitor", log);
    }

    private static JSONObject request(long duration, long sendTime, String url, String ip, String traceCode, int status, JSONObject ext) {
        JSONObject log = new JSONObject();
        try {
            log.put("duration", duration);
            log.put("timestamp", sendTime);
            log.put("uri", url);
            log.put("ip", ip);
            log.put("trace_code", traceCode);
            log.put("status", status);
            log.put("extra", ext);
        } catch (Exception ignored) {
        }
        return log;
    }

    private static void send(String logType, JSONObject log) {
        e config = a_2.a().config();
        if (config == null || config.reportUrls.isEmpty()) {
            return;
        }
        try {
            JSONObject header = new JSONObject(config.header.toString());
            header.put("aid", config.aid);
            header.put("device_id", config.deviceId);
            header.put("app_version", config.version);
            header.put("update_version_code", config.updateVersionCode);
            header.put("channel", config.channel);
            if (config.dynamicParams != null) {
                Map<String, String> common = config.dynamicParams.getCommonParams();
                if (common != null) {
                    for (Map.Entry<String, String> entry : common.entrySet()) {
                        header.put(entry.getKey(), entry.getValue());
                    }
                }
                header.put("session_id", config.dynamicParams.getSessionId());
                header.put("uid", config.dynamicParams.getUid());
            }
            JSONObject item = log != null ? new JSONObject(log.toString()) : new JSONObject();
            item.put("log_type", logType);
            item.put("timestamp", System.currentTimeMillis());
            JSONObject body = new JSONObject();
            body.put("header", header);
            body.put("data", new JSONArray().put(item));
            TTNetClient.postJsonAsync(config.reportUrls.get(0), body.toString());
        } catch (Exception ignored) {
        }
    }
}
