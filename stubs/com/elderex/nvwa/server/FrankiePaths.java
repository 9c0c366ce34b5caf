/*
 * Stand-in for the hot-patch server (frankie) behind SdkServer: the patch list and the patch files.
 * No patch is on offer unless the game's side or a test offers one (offer); the list answers the
 * offered patches of the SDKs the request names (gsdk_info), each with the URL of its file here.
 *
 *   POST /frankie/patch/query/   {"data":{"patch":[{patch_name, url, md5, versioncode, ...}]}}
 *   GET  /frankie/patch/file     ?name=<patch_name>: the patch file as offered; 404 for another
 */
package com.elderex.nvwa.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FrankiePaths {
    private static final String PREFIX = "config_robust_";
    /** patch name -> {version code, file} */
    private static final Map<String, Object[]> offered = new ConcurrentHashMap<>();

    private FrankiePaths() {
    }

    /** Puts a patch on offer; its name is config_robust_<sdk name>_<sdk version>. */
    public static void offer(String patchName, int versionCode, byte[] file) {
        offered.put(patchName, new Object[]{versionCode, file});
    }

    /** Takes every patch off offer. */
    public static void withdrawAll() {
        offered.clear();
    }

    static JsonObject query(HttpExchange exchange) throws IOException {
        Set<String> sdks = new HashSet<>();
        String body = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (!body.isEmpty()) {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            if (request.has("gsdk_info") && request.get("gsdk_info").isJsonArray()) {
                for (JsonElement info : request.getAsJsonArray("gsdk_info")) {
                    sdks.add(info.getAsJsonObject().get("gsdk_name").getAsString());
                }
            }
        }
        String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/frankie/patch/file?name=";
        JsonArray patches = new JsonArray();
        for (Map.Entry<String, Object[]> entry : offered.entrySet()) {
            String name = entry.getKey();
            String sdk = name.startsWith(PREFIX) && name.lastIndexOf('_') > PREFIX.length()
                    ? name.substring(PREFIX.length(), name.lastIndexOf('_')) : "";
            if (!sdks.contains(sdk)) {
                continue;
            }
            JsonObject patch = new JsonObject();
            patch.addProperty("patch_name", name);
            patch.addProperty("url", base + URLEncoder.encode(name, "UTF-8"));
            patch.addProperty("md5", md5((byte[]) entry.getValue()[1]));
            patch.addProperty("versioncode", (Integer) entry.getValue()[0]);
            // offline, support_sub_process and async_load are fixed at false for every patch in
            // this stub, whatever was offered.
            patch.addProperty("offline", false);
            patch.addProperty("support_sub_process", false);
            patch.addProperty("async_load", false);
            patches.add(patch);
        }
        System.out.println("[server] patch query for " + sdks.size() + " SDKs -> " + patches.size() + " patches");
        JsonObject data = new JsonObject();
        data.add("patch", patches);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    static void file(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String name = query != null && query.startsWith("name=") ? URLDecoder.decode(query.substring(5), "UTF-8") : "";
        Object[] patch = offered.get(name);
        byte[] bytes = patch == null ? "not found".getBytes(StandardCharsets.UTF_8) : (byte[]) patch[1];
        System.out.println("[server] patch file " + name + (patch == null ? ": none" : ": " + bytes.length + " bytes"));
        exchange.getResponseHeaders().set("Content-Type", patch == null ? "text/plain" : "application/octet-stream");
        exchange.sendResponseHeaders(patch == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
