/*
 * The server stand-in's crash collector and anti-addiction heartbeat (see SdkServer's header).
 */
package com.elderex.nvwa.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CompliancePaths {
    /** Play time a device may have in a day, in seconds. */
    static final long DAILY_PLAY_SECONDS = 3600;

    private final List<String> crashReports = Collections.synchronizedList(new ArrayList<>());
    /** device id -> seconds played */
    private final Map<String, Long> played = new ConcurrentHashMap<>();

    JsonObject crashReport(String path, JsonObject report) {
        if (report == null) {
            return null;
        }
        crashReports.add(path + " " + report);
        System.out.println("[server] crash report " + path.substring(path.lastIndexOf('/') + 1));
        return SdkServer.success();
    }

    List<String> crashReports() {
        synchronized (crashReports) {
            return new ArrayList<>(crashReports);
        }
    }

    JsonObject playTime(Map<String, String> form) {
        long duration;
        try {
            duration = Long.parseLong(form.getOrDefault("duration", "0"));
        } catch (NumberFormatException e) {
            return null;
        }
        if (duration < 0) {
            return null;
        }
        // A missing duration counts as 0, and an unparsable or negative one gives null. Each
        // device id's seconds only add up here, since nothing in this stub clears played, and a
        // missing device_id pools under the empty key.
        long total = played.merge(form.getOrDefault("device_id", ""), duration, Long::sum);
        JsonObject data = new JsonObject();
        data.addProperty("code", total < DAILY_PLAY_SECONDS ? 0 : 1);
        data.addProperty("message", total < DAILY_PLAY_SECONDS ? "" : "今日游戏时间已用完");
        JsonObject answer = SdkServer.success();
        answer.addProperty("code", 0);
        answer.add("data", data);
        System.out.println("[server] play_time +" + duration + " s, today " + total + " s");
        return answer;
    }
}
