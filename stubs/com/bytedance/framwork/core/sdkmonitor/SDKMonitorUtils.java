/*
 * Stand-in for the SDK monitor's entry (com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils):
 * per app id, the settings and report URLs, then the header and parameter hooks, and the reporter
 * (k) that posts to the report URL.
 */
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class SDKMonitorUtils {
    private static final Map<String, k> reporters = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> settingsUrls = new ConcurrentHashMap<>();

    public static k a(String appId) {
        return reporters.computeIfAbsent(appId, k::new);
    }

    /** The settings URLs; kept, this stand-in switches no log type off. */
    public static void a(String appId, List<String> configUrls) {
        settingsUrls.put(appId, configUrls);
    }

    public static void c(String appId, List<String> reportUrls) {
        a(appId).reportUrls = reportUrls;
    }

    public static void a(Context context, String appId, JSONObject header, k.b params) {
        k reporter = a(appId);
        reporter.header = header;
        reporter.params = params;
    }
}
