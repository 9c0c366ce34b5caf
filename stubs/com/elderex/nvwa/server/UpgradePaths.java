/*
 * Stand-in for the SDK's upgrade server (part of SdkServer): the force-upgrade check answers from
 * the app's version in the request and the release held here, and the release's package downloads
 * from this server. By default version 2.0.0 is out and every older app must take it (APK).
 * release(...) / withdraw() change that; stallChecks(n) answers the next n checks only after the
 * client's 5 s time-out.
 */
package com.elderex.nvwa.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class UpgradePaths {
    /** Size of the package the server hands out. */
    static final int PACKAGE_SIZE = 300 * 1024;

    private static volatile String version = "2.0.0";
    private static volatile String minVersion = "2.0.0";
    private static volatile int urlType = 2;
    private static final AtomicInteger stalls = new AtomicInteger();
    private static final AtomicInteger checks = new AtomicInteger();

    private UpgradePaths() {
    }

    /**
     * Puts out a release: apps older than version get it; older than minVersion must take it.
     * urlType 1: a web page to open; 2: the package to download.
     */
    public static void release(String version, String minVersion, int urlType) {
        UpgradePaths.version = version;
        UpgradePaths.minVersion = minVersion;
        UpgradePaths.urlType = urlType;
    }

    /** No release: every app is up to date. */
    public static void withdraw() {
        version = null;
    }

    /** The next count checks are answered after the client has given up (5 s). */
    public static void stallChecks(int count) {
        stalls.set(count);
    }

    /** Checks received so far. */
    public static int checks() {
        return checks.get();
    }

    /** GET /gsdk/forceupdate/valid?sdk_name&app_id&version_name. */
    static JsonObject check(HttpExchange exchange) {
        checks.incrementAndGet();
        if (stalls.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            try {
                Thread.sleep(6_000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Map<String, String> query = SdkServer.query(exchange);
        String appVersion = query.getOrDefault("version_name", "");
        String latest = version;
        JsonObject data = new JsonObject();
        if (latest != null && compare(appVersion, latest) < 0) {
            String base = "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
                    + exchange.getLocalAddress().getPort();
            boolean force = compare(appVersion, minVersion) < 0;
            data.addProperty("channel_id", query.getOrDefault("sdk_name", ""));
            data.addProperty("channel", query.getOrDefault("channel", ""));
            data.addProperty("url", urlType == 1 ? base + "/gsdk/upgrade/notes?version=" + latest
                    : base + "/gsdk/upgrade/package.apk?version=" + latest);
            data.addProperty("bak_url", base + "/gsdk/upgrade/package.apk?version=" + latest);
            data.addProperty("url_type", urlType);
            data.addProperty("text", "新版本 " + latest + " 已发布" + (force ? "，需要更新后才能继续游戏。" : "。"));
            data.addProperty("force_update", force ? 1 : 0);
            data.addProperty("force_update_type", 1);
            data.addProperty("version", latest);
            data.addProperty("min_version", minVersion);
            data.addProperty("max_version", latest);
            data.addProperty("anti_hijacking", 0);
            data.addProperty("use_taptap", 0);
        }
        System.out.println("[server] forceupdate/valid app " + (appVersion.isEmpty() ? "(no version)" : appVersion)
                + " -> " + (data.size() == 0 ? "up to date" : "needs " + latest));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    /** GET /gsdk/upgrade/package.apk?version: the release's package (PACKAGE_SIZE bytes). */
    static void apk(HttpExchange exchange) throws IOException {
        byte[] bytes = new byte[PACKAGE_SIZE];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + 7);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Dotted versions compared number by number; an empty version is older than any. */
    static int compare(String a, String b) {
        String[] x = a == null || a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b == null || b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return x.length == 0 && y.length > 0 ? -1 : 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
