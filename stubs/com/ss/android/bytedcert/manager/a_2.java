/*
 * Stand-in for the face-liveness SDK's manager (com.ss.android.bytedcert.manager, obfuscated
 * "a_2"): the device's camera check that the person in front of it is the holder of the id named.
 * A plain stand-in, as a device is here: the check passes when the SDK has been given its cert
 * parameters with a ticket (c(map)) and the call names a person (name and id number); otherwise it
 * fails with the reason. The result comes back on the main thread.
 */
package com.ss.android.bytedcert.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.bytedcert.callback.i;
import com.ss.android.bytedcert.config.b;
import com.ss.android.bytedcert.net.d;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    /** No cert parameters (ticket) were given before the check. */
    public static final int ERROR_NO_TICKET = 40001;
    /** The check names nobody: the name or the id number is empty. */
    public static final int ERROR_NO_IDENTITY = 40002;

    private static final a_2 INSTANCE = new a_2();

    private final Map<String, String> certParams = new HashMap<>();
    private b config;

    private a_2() {
    }

    public static a_2 i() {
        return INSTANCE;
    }

    /** The cert parameters of the next checks (scene, ticket, mode, cert_app_id). */
    public synchronized void c(HashMap<String, String> params) {
        certParams.clear();
        if (params != null) {
            certParams.putAll(params);
        }
    }

    /** The host's settings for the checks. */
    public synchronized void a(b config) {
        this.config = config;
    }

    /** Runs a face check of the person holding the id (number, name); the answer goes to callback. */
    public void a(Activity activity, String identityCode, String identityName, final i.c callback) {
        final d result = new d();
        String ticket;
        synchronized (this) {
            ticket = certParams.get("ticket");
        }
        if (TextUtils.isEmpty(ticket)) {
            fail(result, ERROR_NO_TICKET, "缺少认证票据");
        } else if (TextUtils.isEmpty(identityCode) || TextUtils.isEmpty(identityName)) {
            fail(result, ERROR_NO_IDENTITY, "姓名或身份证号为空");
        } else {
            result.c = true;
            result.d = 0;
            result.e = "success";
            result.g = "";
            result.f = new JSONObject();
            try {
                result.f.put("ticket", ticket);
            } catch (JSONException ignored) {
                // a plain string key
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onFaceLiveFinish(result));
    }

    private static void fail(d result, int code, String message) {
        result.c = false;
        result.d = code;
        result.e = "实名认证失败";
        result.g = message;
        result.f = new JSONObject();
    }
}
