package com.brivania.core.trace;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One trace event (id, project, version, desc, level, extra JSON, open id, player id).
 */
public class FYLogTraceInfo {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setId(String id) {
        fields.put("id", id);
    }

    public void setProject(String project) {
        fields.put("project", project);
    }

    public void setProjectVersion(String projectVersion) {
        fields.put("project_version", projectVersion);
    }

    public void setDesc(String desc) {
        fields.put("desc", desc);
    }

    public void setLevel(String level) {
        fields.put("level", level);
    }

    public void setExtra(String extra) {
        fields.put("extra", extra);
    }

    public void setOpenId(String openId) {
        fields.put("open_id", openId);
    }

    public void setPlayerId(String playerId) {
        fields.put("player_id", playerId);
    }

    /** The fields set, in the order they were set. */
    Map<String, String> toMap() {
        return fields;
    }
}
