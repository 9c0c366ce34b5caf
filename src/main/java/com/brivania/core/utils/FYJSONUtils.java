/*
 * Converts between JSONObject and text, turning bad input into an empty string or null instead of
 * throwing.
 */
package com.brivania.core.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class FYJSONUtils {

    public static String jsonObjectToJSON(JSONObject json) {
        // A null object gives an empty string rather than "null".
        return json == null ? "" : json.toString();
    }

    /** null when the text is not a JSON object. */
    public static JSONObject jsonToJSONObject(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            FYLog.d("jsonToJSONObject: " + e);
            return null;
        }
    }
}
