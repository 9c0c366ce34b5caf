/*
 * Stand-in for the activity platform (gumiho) and the Gecko package server, as paths of SdkServer.
 * One activity is running: "act_demo", a window of the built-in bundle gumiho_demo (in-game id
 * "demo_window"), shown at home (scene home_show) and behind the activity icon (scene icon_click),
 * with a notify (red dot) of 3; and an invite activity "act_invite" (scene invite). The Gecko
 * server holds the channels gumiho_common and gumiho_gecko (version 2), each a zip with
 * <channel>.bundle and info.json.
 */
package com.elderex.nvwa.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class GumihoPaths {
    private static final String ACCESS_KEY = "gumiho_rn";
    private static final String DEMO_URL = "snssdk{appid}://rnpage?rctModule=gumiho_demo&rctModuleName=GumihoDemo"
            + "&rctModuleParams=%7B%22window%22%3A1%7D";
    private static final String INVITE_URL = "snssdk{appid}://rnpage?rctModule=gumiho_demo&rctModuleName=InvitePage"
            + "&rctModuleParams=%7B%22window%22%3A2%7D";
    /** Gecko channel -> its version on the server. */
    private static final Map<String, Long> GECKO_CHANNELS = new LinkedHashMap<>();

    static {
        GECKO_CHANNELS.put("gumiho_common", 2L);
        GECKO_CHANNELS.put("gumiho_gecko", 2L);
    }

    private GumihoPaths() {
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    private static String appUrl(String url, Map<String, String> query) {
        String appId = query.getOrDefault("app_id", query.getOrDefault("aid", "1128"));
        return url.replace("{appid}", appId.isEmpty() ? "1128" : appId);
    }

    private static JsonObject notify(String count) {
        JsonObject notify = new JsonObject();
        notify.addProperty("type", "1");
        notify.addProperty("count", count);
        notify.addProperty("custom", "new");
        return notify;
    }

    /** The running activity as the activity lists give it (one scene's entry). */
    private static JsonObject activity(String id, String url, String inGameId, String channel, Map<String, String> query) {
        JsonObject activity = new JsonObject();
        activity.addProperty("activity_id", id);
        activity.addProperty("activity_url", appUrl(url, query));
        activity.addProperty("in_game_id", inGameId);
        activity.addProperty("gecko_channel_name", channel);
        activity.addProperty("min_package_version", "0.0");
        activity.addProperty("max_package_version", "99.0");
        activity.addProperty("start", "0");
        activity.addProperty("end", "4102444800");
        activity.addProperty("always_show_icon", true);
        activity.add("notify", notify("3"));
        JsonObject process = new JsonObject();
        process.addProperty("process_id", id + "_p1");
        process.addProperty("url", appUrl(url, query));
        JsonArray processes = new JsonArray();
        processes.add(process);
        activity.add("process_list", processes);
        return activity;
    }

    private static JsonObject scene(String sceneId, JsonObject activity, Map<String, String> query) {
        JsonObject scene = new JsonObject();
        scene.addProperty("scene_id", sceneId);
        scene.addProperty("scene_url", activity.get("activity_url").getAsString());
        JsonArray activities = new JsonArray();
        activities.add(activity);
        scene.add("activities", activities);
        return scene;
    }

    private static Map<String, JsonObject> scenes(Map<String, String> query) {
        JsonObject demo = activity("act_demo", DEMO_URL, "demo_window", "gumiho_demo", query);
        Map<String, JsonObject> scenes = new LinkedHashMap<>();
        scenes.put("home_show", scene("home_show", demo, query));
        scenes.put("icon_click", scene("icon_click", demo, query));
        scenes.put("invite", scene("invite", activity("act_invite", INVITE_URL, "invite_window", "gumiho_demo", query), query));
        return scenes;
    }

    /** GET gumiho/api/v1/front/common: the common bundle's Gecko channel. */
    static JsonObject frontCommon(Map<String, String> query) {
        JsonObject data = new JsonObject();
        data.addProperty("gecko_app_id", 10123);
        data.addProperty("gecko_common_channel_name", "gumiho_common");
        data.addProperty("gecko_access_key", ACCESS_KEY);
        return ok(data);
    }

    /** GET gumiho/api/v1/activity/list and list/v2: the scenes (only scene_id's when given). */
    static JsonObject activityList(Map<String, String> query) {
        String sceneId = query.get("scene_id");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonObject> scene : scenes(query).entrySet()) {
            if (sceneId == null || sceneId.isEmpty() || sceneId.equals(scene.getKey())) {
                list.add(scene.getValue());
            }
        }
        JsonObject data = new JsonObject();
        data.add("scenes", list);
        return ok(data);
    }

    /** GET gumiho/api/v2/gecko_package: bundle mode, device level and the Gecko channels to keep. */
    static JsonObject geckoPackage(Map<String, String> query) {
        JsonArray list = new JsonArray();
        for (String channel : GECKO_CHANNELS.keySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("gecko_channel_name", channel);
            item.addProperty("version", true);
            item.addProperty("package_type", 1);
            item.addProperty("desc", "");
            item.addProperty("preload", 1);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("mode", "2");
        data.add("list", list);
        data.addProperty("gumiho_conf_level", "2");
        return ok(data);
    }

    /** GET gumiho/api/v2/rule/list: each scene's activities (only scene_id's when given). */
    static JsonObject ruleList(Map<String, String> query) {
        String sceneId = query.get("scene_id");
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonObject> scene : scenes(query).entrySet()) {
            if (sceneId == null || sceneId.isEmpty() || sceneId.equals(scene.getKey())) {
                data.add(scene.getKey(), scene.getValue().getAsJsonArray("activities"));
            }
        }
        return ok(data);
    }

    /** GET gumiho/api/v2/notify/list: the notify of each running activity (id is its URL). */
    static JsonObject notifyList(Map<String, String> query) {
        JsonArray list = new JsonArray();
        String sceneId = query.get("scene_id");
        for (Map.Entry<String, JsonObject> scene : scenes(query).entrySet()) {
            if (sceneId == null || sceneId.isEmpty() || sceneId.equals(scene.getKey())) {
                for (JsonElement item : scene.getValue().getAsJsonArray("activities")) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", item.getAsJsonObject().get("activity_id").getAsString());
                    entry.add("notify", item.getAsJsonObject().get("notify"));
                    list.add(entry);
                }
            }
        }
        return ok(list);
    }

    /** GET gumiho/api/v1/config/get: the KV config of the app (bundle mode, switches, regexp). */
    static JsonObject kvConfig(Map<String, String> query) {
        JsonObject gsdkConfig = new JsonObject();
        gsdkConfig.addProperty("bundle_mode", "2");
        JsonObject data = new JsonObject();
        data.add("gsdkConfig", gsdkConfig);
        data.addProperty("uiFreshMode", false);
        data.addProperty("shouldResize", false);
        data.addProperty("clipboardEnable", false);
        data.addProperty("fissionInviteTokenOn", true);
        data.addProperty("inviteCodeRegexp", "[A-Z0-9]{8}");
        JsonObject cpConfig = new JsonObject();
        cpConfig.addProperty("activity_entry", "on");
        cpConfig.addProperty("server_id", query.getOrDefault("server_id", ""));
        data.add("cpConfig", cpConfig);
        return ok(data);
    }

    /** GET gumiho/api/fission/url: the invite (fission) page of the role. */
    static JsonObject fissionUrl(Map<String, String> query, int port) {
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://127.0.0.1:" + port + "/fission?role_id=" + query.getOrDefault("role_id", ""));
        return ok(data);
    }

    /**
     * POST gecko/server/v3/package: for each channel asked (deployments.<key>.target_channels) whose
     * local version (local.<key>.<channel>.l_v) is older than the server's, its package URL.
     */
    static JsonObject geckoCheck(JsonObject body, int port) {
        if (body == null || !body.has("deployments")) {
            return null;
        }
        JsonObject packages = new JsonObject();
        for (Map.Entry<String, JsonElement> deployment : body.getAsJsonObject("deployments").entrySet()) {
            String key = deployment.getKey();
            JsonObject local = body.has("local") && body.getAsJsonObject("local").has(key)
                    ? body.getAsJsonObject("local").getAsJsonObject(key) : new JsonObject();
            JsonArray updates = new JsonArray();
            for (JsonElement target : deployment.getValue().getAsJsonObject().getAsJsonArray("target_channels")) {
                String channel = target.getAsJsonObject().get("c").getAsString();
                Long version = ACCESS_KEY.equals(key) ? GECKO_CHANNELS.get(channel) : null;
                long localVersion = local.has(channel) ? local.getAsJsonObject(channel).get("l_v").getAsLong() : 0;
                if (version != null && version > localVersion) {
                    JsonObject pkg = new JsonObject();
                    pkg.addProperty("url", "http://127.0.0.1:" + port + "/gecko/package/" + channel + ".zip");
                    JsonObject content = new JsonObject();
                    content.add("package", pkg);
                    JsonObject update = new JsonObject();
                    update.addProperty("channel", channel);
                    update.addProperty("version", version);
                    update.add("content", content);
                    updates.add(update);
                }
            }
            packages.add(key, updates);
        }
        JsonObject data = new JsonObject();
        data.add("packages", packages);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", data);
        System.out.println("[server] gecko check -> " + packages);
        return answer;
    }

    /** GET gecko/package/<channel>.zip: the channel's package (<channel>.bundle, info.json). */
    static void geckoPackageZip(HttpExchange exchange, String channel) throws IOException {
        Long version = GECKO_CHANNELS.get(channel);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(channel + ".bundle"));
            // The bundle is a generated two-line script, and info.json holds a version built from
            // the channel's number (2 gives "2.0.0"). A channel not in GECKO_CHANNELS still gets a
            // zip, with null written in both entries.
            zip.write(("// " + channel + " from the Gecko server, version " + version + "\n__r(0);\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("info.json"));
            zip.write(("{\"version\":\"" + version + ".0.0\"}\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] body = bytes.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
