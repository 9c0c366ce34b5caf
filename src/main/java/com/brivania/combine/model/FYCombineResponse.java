/*
 * Carries a call's outcome back to the game: the login-verify and create-order handlers in a_2 and
 * b fill status, message, extraMessage and data values, and toJSON flattens them into one JSON
 * text. A fresh response has status 0 and null strings, so it reads as success until a failure
 * status is set.
 */
package com.brivania.combine.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A combine result: status (0 is success), message, extraMessage and a data map.
 */
public class FYCombineResponse {
    private int status;
    private String message;
    private String extraMessage;
    /**
     * LinkedHashMap keeps keys in first-insertion order, so toJSON lists them that way; setting an
     * existing key again replaces its value in place.
     */
    private final Map<String, Object> data = new LinkedHashMap<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    public void setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
    }

    public Object getDataValue(String key) {
        return data.get(key);
    }

    public void setDataValue(String key, Object value) {
        data.put(key, value);
    }

    /** {"status", "message", "extraMessage", "data"}. */
    public String toJSON() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            // Null strings become empty so both keys are present in every output.
            json.put("message", message == null ? "" : message);
            json.put("extraMessage", extraMessage == null ? "" : extraMessage);
            json.put("data", new JSONObject(data));
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
