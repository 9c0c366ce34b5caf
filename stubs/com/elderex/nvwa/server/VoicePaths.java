/*
 * Stand-in for the voice message server's paths (voice upload, voice ids, download and
 * translation), part of the SDK server stand-in (SdkServer routes these paths here). State in
 * memory: the uploaded objects by key, the registered voices by voice id.
 *
 *   GET  /gsdk/voice/upload_params    a new upload grant: domain (this server), auth, user_key
 *   POST /ttuploader/upload           the uploader's bytes (headers Authorization, X-User-Key of a
 *                                     grant; query object_type, file_name): stored, key answered
 *   POST /gsdk/voice/upload_info      form voice_id (an uploaded key), language_code, region_code:
 *                                     a new voice id for that object
 *   GET  /gsdk/voice/download_url     voice_id: main_url and backup_url of its file
 *   GET  /gsdk/voice/file             key: the stored bytes (audio/wav)
 *   GET  /gsdk/voice/translate        voice_id, target_language: the text of that voice
 *   POST /gsdk/voice/translate_local  JSON voice_id (MD5 of the file), voice_data (Base64),
 *                                     language_code, region_code, target_language, aid: the text
 *
 * The "text" of a voice is what this stand-in can hear in it: its length and loudness, read from
 * the WAV data, in the target language's words. Error codes are the translation's (1 argument,
 * 3 unknown voice id) and, for the voice paths, 1004 (unknown voice or object) and 1001 (no grant).
 */
package com.elderex.nvwa.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class VoicePaths {
    /** auth -> user key of each upload grant */
    private static final Map<String, String> GRANTS = new ConcurrentHashMap<>();
    /** object key -> bytes */
    private static final Map<String, byte[]> OBJECTS = new ConcurrentHashMap<>();
    /** voice id -> object key */
    private static final Map<String, String> VOICES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_VOICE = new AtomicLong(1);

    private VoicePaths() {
    }

    public static JsonObject uploadParams(HttpExchange exchange) {
        String auth = "auth-" + UUID.randomUUID();
        String userKey = "user-" + UUID.randomUUID();
        GRANTS.put(auth, userKey);
        JsonObject data = new JsonObject();
        data.addProperty("domain", "http://127.0.0.1:" + exchange.getLocalAddress().getPort());
        data.addProperty("auth", auth);
        data.addProperty("user_key", userKey);
        return ok(data);
    }

    public static JsonObject store(HttpExchange exchange, Map<String, String> query) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String userKey = exchange.getRequestHeaders().getFirst("X-User-Key");
        if (auth == null || userKey == null || !userKey.equals(GRANTS.get(auth))) {
            return fail(1001, "no upload grant");
        }
        String key = query.getOrDefault("object_type", "object") + "/" + UUID.randomUUID().toString().replace("-", "");
        OBJECTS.put(key, bytes);
        System.out.println("[server] ttuploader stored " + bytes.length + " bytes of " + query.get("file_name") + " as " + key);
        JsonObject data = new JsonObject();
        data.addProperty("key", key);
        return ok(data);
    }

    public static JsonObject uploadInfo(Map<String, String> form) {
        String key = form.getOrDefault("voice_id", "");
        if (!OBJECTS.containsKey(key)) {
            return fail(1004, "no uploaded object " + key);
        }
        String voiceId = "v" + NEXT_VOICE.getAndIncrement() + "_" + key.substring(key.indexOf('/') + 1, key.indexOf('/') + 9);
        VOICES.put(voiceId, key);
        System.out.println("[server] voice " + voiceId + " registered (" + form.get("language_code") + ", " + form.get("region_code") + ")");
        JsonObject data = new JsonObject();
        data.addProperty("voice_id", voiceId);
        return ok(data);
    }

    public static JsonObject downloadUrl(HttpExchange exchange, Map<String, String> query) {
        String key = VOICES.get(query.getOrDefault("voice_id", ""));
        if (key == null) {
            return fail(1004, "no voice " + query.get("voice_id"));
        }
        String url = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/gsdk/voice/file?key=" + key;
        JsonObject data = new JsonObject();
        data.addProperty("main_url", url);
        data.addProperty("backup_url", url);
        return ok(data);
    }

    /** Sends the stored bytes itself (not JSON); a 404 for an unknown key. */
    public static void file(HttpExchange exchange, Map<String, String> query) throws IOException {
        byte[] bytes = OBJECTS.get(query.getOrDefault("key", ""));
        if (bytes == null) {
            bytes = "not found".getBytes();
            exchange.sendResponseHeaders(404, bytes.length);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, bytes.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static JsonObject translate(Map<String, String> query) {
        String key = VOICES.get(query.getOrDefault("voice_id", ""));
        if (key == null) {
            return fail(3, "no voice " + query.get("voice_id"));
        }
        String language = query.getOrDefault("target_language", "");
        if (language.isEmpty()) {
            return fail(1, "no target_language");
        }
        return text(OBJECTS.get(key), language);
    }

    public static JsonObject translateLocal(JsonObject body) {
        if (body == null || !body.has("voice_data") || !body.has("voice_id") || !body.has("aid")) {
            return fail(1, "voice_data, voice_id and aid are needed");
        }
        byte[] bytes = Base64.getMimeDecoder().decode(body.get("voice_data").getAsString());
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                md5.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (!md5.toString().equals(body.get("voice_id").getAsString())) {
            return fail(1, "voice_id is not the MD5 of voice_data");
        }
        String language = body.has("target_language") ? body.get("target_language").getAsString() : "";
        return text(bytes, language.isEmpty() ? "en" : language);
    }

    /** What the WAV says, as far as this stand-in hears: its length and loudness. */
    private static JsonObject text(byte[] wav, String language) {
        if (wav == null || wav.length < 44) {
            return fail(1, "not a WAV file");
        }
        ByteBuffer header = ByteBuffer.wrap(wav, 0, 44).order(ByteOrder.LITTLE_ENDIAN);
        int byteRate = header.getInt(28);
        int samples = (wav.length - 44) / 2;
        double sum = 0;
        ByteBuffer data = ByteBuffer.wrap(wav, 44, wav.length - 44).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            double s = data.getShort() / 32768.0;
            sum += s * s;
        }
        double seconds = byteRate > 0 ? (wav.length - 44) / (double) byteRate : 0;
        double level = samples > 0 ? Math.sqrt(sum / samples) : 0;
        String words = language.toLowerCase(Locale.ROOT).startsWith("zh")
                ? String.format(Locale.ROOT, "%.1f 秒的语音，音量 %.2f", seconds, level)
                : String.format(Locale.ROOT, "%.1f seconds of speech, level %.2f", seconds, level);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "success");
        answer.addProperty("data", words);
        return answer;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }
}
