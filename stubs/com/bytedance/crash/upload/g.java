/*
 * Stand-in for the crash SDK's uploader (com.bytedance.crash.upload, obfuscated "g"): posts a report
 * as JSON to the URL the app set for its kind (a game exception goes to the exception URL),
 * through the shared HTTP client.
 */
package com.bytedance.crash.upload;

import com.bytedance.crash.Npth;
import com.bytedance.crash.util.y;
import com.bytedance.ttnet.TTNetClient;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class g {
    private static final g INSTANCE = new g();

    private g() {
    }

    public static g a() {
        return INSTANCE;
    }

    /** Uploads a game exception; true when the server took it. */
    public boolean a(JSONObject report) {
        return a(report, Npth.getConfigManager().getLaunchCrashUrl());
    }

    public boolean a(JSONObject report, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(report.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        try (Response response = TTNetClient.get().newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            y.a(e);
            return false;
        }
    }
}
