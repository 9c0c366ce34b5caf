/*
 * Stand-in for one log SDK monitor record (com.bytedance.applog.monitor.ReportData): an event name
 * and its data.
 */
package com.bytedance.applog.monitor;

import org.json.JSONObject;

public class ReportData {
    private final String event;
    private final JSONObject jsonObject;

    public ReportData(String event, JSONObject jsonObject) {
        this.event = event;
        this.jsonObject = jsonObject;
    }

    public String getEvent() {
        return event;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
