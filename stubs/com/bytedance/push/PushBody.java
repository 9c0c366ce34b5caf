/*
 * Stand-in for the push SDK's message body (obfuscated "PushBody", com.bytedance.push): one push
 * message as the push server sends it. p = the whole message, m = its id, g = the URL it opens,
 * u = the extra string the app gets; title and text are what its notification shows.
 */
package com.bytedance.push;

import org.json.JSONObject;

public class PushBody {
    public final JSONObject p;
    public final String m;
    public final String g;
    public final String u;
    public final String title;
    public final String text;

    public PushBody(JSONObject message) {
        p = message;
        m = message.optString("id");
        g = message.optString("open_url");
        u = message.optString("extra_str");
        title = message.optString("title");
        text = message.optString("text");
    }

    @Override
    public String toString() {
        return "PushBody" + p;
    }
}
