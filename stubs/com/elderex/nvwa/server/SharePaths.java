/*
 * Stand-in for the share's servers, handlers of SdkServer: the SDK server's record of the
 * player's Douyin authorization (one player here), the Douyin open platform's video API
 * (open.douyin.com, routed here by TTNetClient), and the anchor SDK's showcase server.
 */
package com.elderex.nvwa.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SharePaths {
    /** The Douyin authorization the player gave (open id, access token), or none yet. */
    private static volatile String[] douyin;
    /** Uploaded videos, by video id. */
    private static final Set<String> videos = ConcurrentHashMap.newKeySet();
    /** Game ids of the clients bound to the showcase, by client key. */
    private static final Map<String, String> games = new ConcurrentHashMap<>();

    private SharePaths() {
    }

    /** GET /gsdk/video_record/douyin_access_token: the player's Douyin token; 10008 before any. */
    static JsonObject douyinAccessToken(HttpExchange exchange) {
        String[] auth = douyin;
        if (auth == null) {
            return answer(10008, "douyin not authorized", null);
        }
        return answer(0, "success", token(auth));
    }

    /** POST /gsdk/video_record/douyin_oauth (form douyin_authcode): the code for a token. */
    static JsonObject douyinOauth(HttpExchange exchange) throws IOException {
        String code = SdkServer.form(exchange).get("douyin_authcode");
        if (code == null || code.isEmpty()) {
            return answer(10009, "douyin_authcode missing", null);
        }
        // Any non-empty code is taken, even one used before, and becomes the single stored
        // authorization, so earlier tokens stop passing authorized; a real OAuth 2.0 server
        // rejects codes it did not issue or has already exchanged.
        douyin = new String[]{"open_" + Integer.toHexString(code.hashCode()), "act." + UUID.randomUUID().toString().replace("-", "")};
        System.out.println("[server] douyin_oauth -> open id " + douyin[0]);
        return answer(0, "success", token(douyin));
    }

    /** POST /video/upload?open_id&access_token, multipart part "video": the new video's id. */
    static JsonObject videoUpload(HttpExchange exchange) throws IOException {
        Map<String, String> query = SdkServer.query(exchange);
        byte[] body = exchange.getRequestBody().readAllBytes();
        // Only the first 512 bytes are searched for the part name; the multipart body is not
        // parsed and the video itself is not checked.
        String head = new String(body, 0, Math.min(body.length, 512), StandardCharsets.ISO_8859_1);
        if (!authorized(query)) {
            return openAnswer(2190008, "access_token is invalid", null);
        }
        if (!head.contains("name=\"video\"")) {
            return openAnswer(2190001, "video missing", null);
        }
        String id = "v0" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        videos.add(id);
        JsonObject video = new JsonObject();
        video.addProperty("video_id", id);
        video.addProperty("width", 720);
        video.addProperty("height", 1280);
        JsonObject data = new JsonObject();
        data.add("video", video);
        System.out.println("[server] douyin video upload " + body.length + " bytes -> " + id);
        return openAnswer(0, "", data);
    }

    /** POST /video/create?open_id&access_token, JSON {video_id, text, game_id, game_content}. */
    static JsonObject videoCreate(HttpExchange exchange) throws IOException {
        Map<String, String> query = SdkServer.query(exchange);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = JsonParser.parseString(text).getAsJsonObject();
        if (!authorized(query)) {
            return openAnswer(2190008, "access_token is invalid", null);
        }
        String videoId = body.has("video_id") ? body.get("video_id").getAsString() : "";
        if (!videos.contains(videoId)) {
            return openAnswer(2190002, "unknown video_id", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("item_id", "@" + videoId);
        System.out.println("[server] douyin video create " + body);
        return openAnswer(0, "", data);
    }

    /** GET /ttg_showcase/video_stimulation/anchor_info?client_key: the game bound to the key. */
    static JsonObject anchorInfo(HttpExchange exchange) {
        String key = SdkServer.query(exchange).get("client_key");
        if (key == null || key.isEmpty()) {
            return answer(1, "client_key not bound", null);
        }
        String gameId = games.computeIfAbsent(key, k -> String.valueOf(1000 + (k.hashCode() & 0xffff)));
        JsonObject data = new JsonObject();
        data.addProperty("game_id", gameId);
        data.addProperty("game_name", "nvwa");
        return answer(0, "success", data);
    }

    /** GET /tfe/route/ttg_showcase/video_stimulation/activity_info?game_id: its showcase activity. */
    static JsonObject activityInfo(HttpExchange exchange) {
        String gameId = SdkServer.query(exchange).get("game_id");
        JsonObject data = new JsonObject();
        JsonArray urls = new JsonArray();
        if (gameId != null && games.containsValue(gameId)) {
            urls.add("https://www.showcase.example/activity/" + gameId);
            data.addProperty("activity_id", 7000 + Long.parseLong(gameId));
            data.addProperty("entrance_id", 3);
        }
        data.add("activity_url", urls);
        return answer(0, "success", data);
    }

    private static boolean authorized(Map<String, String> query) {
        String[] auth = douyin;
        return auth != null && auth[0].equals(query.get("open_id")) && auth[1].equals(query.get("access_token"));
    }

    private static JsonObject token(String[] auth) {
        JsonObject data = new JsonObject();
        data.addProperty("douyin_open_id", auth[0]);
        data.addProperty("douyin_access_token", auth[1]);
        return data;
    }

    private static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    /** The open platform's form: data{error_code, description, ...}, extra{log_id, now}. */
    private static JsonObject openAnswer(int errorCode, String description, JsonObject data) {
        JsonObject d = data == null ? new JsonObject() : data;
        d.addProperty("error_code", errorCode);
        d.addProperty("description", description);
        JsonObject extra = new JsonObject();
        extra.addProperty("log_id", UUID.randomUUID().toString().replace("-", ""));
        extra.addProperty("now", System.currentTimeMillis());
        JsonObject answer = new JsonObject();
        answer.add("data", d);
        answer.add("extra", extra);
        return answer;
    }

}
