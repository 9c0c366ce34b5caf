/*
 * Stand-in for the SDK's image service (gimage) and the ImageX upload host behind it: the paths of
 * the media upload, answered by SdkServer from the request, state in memory.
 *
 * An image token (given by the game) gets upload params; the uploader sends the file's bytes with
 * the vcloud_token of those params and gets a store uri made from the bytes ("gimage/<sha-256>");
 * a review binds the store uri to the image token. An image's uuid, for the url paths, is the image
 * token it was reviewed under or its store uri. Urls point at this server's /cdn/ with the store
 * uri and a template for the size asked.
 */
package com.elderex.nvwa.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class MediaPaths {
    /** Largest image the review path and the no-audit path take, in KB. */
    static final int MAX_IMAGE_KB = 2048;
    /** Widest width:height (or height:width) the review path takes; the no-audit path sends none. */
    static final String REVIEW_IMAGE_RATIO = "16:9";
    /** No-audit uploads one role may make. */
    static final int NO_AUDIT_LIMIT = 20;

    /** vcloud_token -> the image token it was given for ("" for a no-audit upload) */
    private static final Map<String, String> uploadTokens = new ConcurrentHashMap<>();
    /** store uri -> the vcloud_token it was uploaded with */
    private static final Map<String, String> stored = new ConcurrentHashMap<>();
    /** image token -> the store uri reviewed under it */
    private static final Map<String, String> reviewed = new ConcurrentHashMap<>();
    /** "server_id|role_id" -> no-audit uploads so far */
    private static final Map<String, AtomicInteger> noAuditCounts = new ConcurrentHashMap<>();

    private MediaPaths() {
    }

    /** GET gimage/api/v1/vcloud/params?image_token: upload params for that token; code 1 without one. */
    static JsonObject vcloudParams(HttpExchange exchange, int port) {
        String imageToken = SdkServer.query(exchange).getOrDefault("image_token", "");
        if (imageToken.isEmpty()) {
            return answer(1, "image_token missing", null);
        }
        System.out.println("[server] gimage params for image token " + imageToken);
        return answer(0, "success", uploadParams(imageToken, REVIEW_IMAGE_RATIO, port));
    }

    /**
     * POST gimage/api/v1/no-audit/upload {app_id, server_id, role_id}: upload params without review
     * (no ratio: the client's own limit holds); code 1 without the ids; -11004 past the role's limit.
     */
    static JsonObject noAuditUpload(HttpExchange exchange, int port) throws IOException {
        JsonObject body = SdkServer.body(exchange);
        String serverId = text(body, "server_id");
        String roleId = text(body, "role_id");
        if (text(body, "app_id").isEmpty() || serverId.isEmpty() || roleId.isEmpty()) {
            return answer(1, "app_id, server_id and role_id are required", null);
        }
        int count = noAuditCounts.computeIfAbsent(serverId + "|" + roleId, k -> new AtomicInteger()).incrementAndGet();
        if (count > NO_AUDIT_LIMIT) {
            return answer(-11004, "image quantity over the limit", null);
        }
        System.out.println("[server] gimage no-audit upload for role " + roleId + " on server " + serverId);
        return answer(0, "success", uploadParams("", null, port));
    }

    /**
     * POST imagex/upload?file_name (header X-Upload-Token, body the file's bytes): the store uri and
     * media info of the image; code 100401 for an unknown token, 100415 for bytes that are no image.
     */
    static JsonObject imagexUpload(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("X-Upload-Token");
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (token == null || !uploadTokens.containsKey(token)) {
            return answer(100401, "upload token invalid", null);
        }
        JsonObject media = mediaInfo(bytes);
        if (media == null) {
            return answer(100415, "not an image", null);
        }
        String storeUri = "gimage/" + sha256(bytes);
        stored.put(storeUri, token);
        JsonObject data = new JsonObject();
        data.addProperty("store_uri", storeUri);
        data.add("media_info", media);
        System.out.println("[server] imagex stored " + bytes.length + " bytes as " + storeUri);
        return answer(0, "success", data);
    }

    /**
     * POST gimage/api/v1/review {image_token, image_info{success, image_uri}, security_policy}: the
     * image passes when it was uploaded with params of that token; code 1 for a token that got no
     * params, 2 for an image not uploaded under it.
     */
    static JsonObject review(HttpExchange exchange) throws IOException {
        JsonObject body = SdkServer.body(exchange);
        String imageToken = text(body, "image_token");
        JsonObject info = body != null && body.has("image_info") && body.get("image_info").isJsonObject()
                ? body.getAsJsonObject("image_info") : new JsonObject();
        String storeUri = text(info, "image_uri");
        if (!uploadTokens.containsValue(imageToken) || imageToken.isEmpty()) {
            return answer(1, "image_token invalid", null);
        }
        String vcloudToken = stored.get(storeUri);
        if (!"true".equals(text(info, "success")) || vcloudToken == null || !imageToken.equals(uploadTokens.get(vcloudToken))) {
            return answer(2, "image not uploaded with this image_token", null);
        }
        reviewed.put(imageToken, storeUri);
        System.out.println("[server] gimage review of " + storeUri + " (image token " + imageToken + "): passed");
        return answer(0, "success", verdict(true));
    }

    /** POST gimage/api/v1/review/redo {image_token, security_policy}: the verdict again; code 1 for a token never reviewed. */
    static JsonObject reviewRedo(HttpExchange exchange) throws IOException {
        String imageToken = text(SdkServer.body(exchange), "image_token");
        if (!reviewed.containsKey(imageToken)) {
            return answer(1, "no image reviewed under this image_token", null);
        }
        System.out.println("[server] gimage review redo for image token " + imageToken + ": passed");
        return answer(0, "success", verdict(true));
    }

    /** GET gimage/api/v1/image/url?image_uuid[&width&height]: its url; code 3 for an unknown uuid. */
    static JsonObject imageUrl(HttpExchange exchange, int port) {
        Map<String, String> query = SdkServer.query(exchange);
        String url = url(query.getOrDefault("image_uuid", ""), query.get("width"), query.get("height"), port);
        if (url == null) {
            return answer(3, "image not found", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        return answer(0, "success", data);
    }

    /**
     * POST gimage/api/v1/image/urls/batch {image_uuids, width?, height?}: uuid -> url of the known
     * ones; code 3 when none is known.
     */
    static JsonObject imageUrls(HttpExchange exchange, int port) throws IOException {
        JsonObject body = SdkServer.body(exchange);
        JsonObject mapping = new JsonObject();
        if (body != null && body.has("image_uuids") && body.get("image_uuids").isJsonArray()) {
            for (JsonElement uuid : body.getAsJsonArray("image_uuids")) {
                String url = url(uuid.getAsString(), text(body, "width"), text(body, "height"), port);
                if (url != null) {
                    mapping.addProperty(uuid.getAsString(), url);
                }
            }
        }
        if (mapping.size() == 0) {
            return answer(3, "image not found", null);
        }
        return answer(0, "success", mapping);
    }

    private static JsonObject uploadParams(String imageToken, String ratio, int port) {
        String vcloudToken = "vt-" + UUID.randomUUID().toString().replace("-", "");
        uploadTokens.put(vcloudToken, imageToken);
        JsonObject data = new JsonObject();
        data.addProperty("vcloud_token", vcloudToken);
        data.addProperty("vcloud_host", "http://127.0.0.1:" + port);
        data.addProperty("file_retry_count", 1);
        data.addProperty("slice_retry_count", 2);
        data.addProperty("slice_timeout", 40);
        data.addProperty("socket_num", 1);
        data.addProperty("max_fail_times", 30);
        data.addProperty("max_image_volumn", MAX_IMAGE_KB);
        if (ratio != null) {
            data.addProperty("image_ratio", ratio);
        }
        data.addProperty("vcloud_template", "~tplv-gimage-origin.image");
        data.addProperty("vcloud_cdn_host", "127.0.0.1:" + port + "/cdn");
        return data;
    }

    private static String url(String uuid, String width, String height, int port) {
        String storeUri = reviewed.containsKey(uuid) ? reviewed.get(uuid) : stored.containsKey(uuid) ? uuid : null;
        if (storeUri == null) {
            return null;
        }
        boolean sized = width != null && height != null && !width.isEmpty() && !height.isEmpty()
                && !("0".equals(width) && "0".equals(height));
        String template = sized ? "~tplv-gimage-resize:" + width + ":" + height + ".image" : "~tplv-gimage-origin.image";
        return "http://127.0.0.1:" + port + "/cdn/" + storeUri + template;
    }

    private static JsonObject verdict(boolean passed) {
        JsonObject data = new JsonObject();
        data.addProperty("review_result", passed);
        data.addProperty("timeout_release", false);
        return data;
    }

    /** Width, height, format and size of the image in the bytes, or null when they hold none. */
    private static JsonObject mediaInfo(byte[] bytes) throws IOException {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            java.util.Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
            if (readers == null || !readers.hasNext()) {
                return null;
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                JsonObject media = new JsonObject();
                media.addProperty("width", reader.getWidth(0));
                media.addProperty("height", reader.getHeight(0));
                media.addProperty("format", reader.getFormatName().toLowerCase());
                media.addProperty("size", bytes.length);
                return media;
            } catch (IOException e) {
                return null;
            } finally {
                reader.dispose();
            }
        }
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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

    private static String text(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }


}
