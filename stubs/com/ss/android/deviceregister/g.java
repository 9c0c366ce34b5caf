/*
 * Stand-in for the log SDK's device registration (com.ss.android.deviceregister, obfuscated "g").
 * Each install gets its own client ids (openudid, clientudid), made once and kept in the app's
 * SharedPreferences ("device_register"). AppLog starts the registration: ids kept from an earlier
 * start are answered from there (listeners hear onDidLoadLocally(true)); otherwise the header is
 * POSTed to the configured device_register URL, and the server's device_id and install_id are kept
 * and told to the listeners (onDeviceRegistrationInfoChanged). Listeners run on AppLog's thread.
 */
package com.ss.android.deviceregister;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.common.utility.k;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class g {
    private static final String TAG = "DeviceRegister";
    private static final String PREFS = "device_register";
    private static final int ROUNDS = 3;
    private static final long RETRY_DELAY_MS = 2000;

    /** What registration listeners hear. */
    public interface a_2 {
        void onDeviceRegistrationInfoChanged(String did, String iid);

        void onRemoteConfigUpdate(boolean success, boolean changed);

        void onDidLoadLocally(boolean success);
    }

    private static final List<a_2> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean firstSwitch;
    private static volatile boolean secondSwitch;
    private static volatile SharedPreferences prefs;
    private static volatile String deviceId = "";
    private static volatile String installId = "";
    private static volatile String openUdid = "";
    private static volatile String clientUdid = "";

    public static void a(a_2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Two switches of the registration SDK; kept, this stand-in has no use for them. */
    public static void a(boolean first, boolean second) {
        firstSwitch = first;
        secondSwitch = second;
    }

    /** Loads this install's ids, making the client ids on the first start. */
    public static synchronized void init(Context context) {
        if (prefs != null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        openUdid = sp.getString("openudid", "");
        clientUdid = sp.getString("clientudid", "");
        if (openUdid.isEmpty() || clientUdid.isEmpty()) {
            byte[] bytes = new byte[8];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            openUdid = hex.toString();
            clientUdid = UUID.randomUUID().toString();
            sp.edit().putString("openudid", openUdid).putString("clientudid", clientUdid).apply();
        }
        deviceId = sp.getString("device_id", "");
        installId = sp.getString("install_id", "");
        prefs = sp;
    }

    /**
     * Answers from the kept ids, or registers: each URL in turn, for a few rounds. True once the
     * ids are there.
     */
    public static boolean register(String[] urls, JSONObject header) {
        if (!deviceId.isEmpty() && !installId.isEmpty()) {
            for (a_2 listener : listeners) {
                listener.onDidLoadLocally(true);
            }
            return true;
        }
        for (a_2 listener : listeners) {
            listener.onDidLoadLocally(false);
        }
        for (int round = 0; round < ROUNDS; round++) {
            if (round > 0) {
                try {
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            for (String url : urls) {
                if (tryRegister(url, header)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean tryRegister(String url, JSONObject header) {
        try {
            JSONObject body = new JSONObject();
            body.put("magic_tag", "ss_app_log");
            body.put("header", header);
            body.put("_gen_time", System.currentTimeMillis());
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json; charset=utf-8");
            String answer = k.getDefault().post(url, body.toString().getBytes(StandardCharsets.UTF_8), headers, null);
            JSONObject json = new JSONObject(answer);
            String did = json.optString("device_id_str", json.optString("device_id", ""));
            String iid = json.optString("install_id_str", json.optString("install_id", ""));
            if (did.isEmpty() || "0".equals(did) || iid.isEmpty() || "0".equals(iid)) {
                Log.w(TAG, "no ids in answer from " + url + ": " + answer);
                return false;
            }
            deviceId = did;
            installId = iid;
            prefs.edit().putString("device_id", did).putString("install_id", iid).apply();
            Log.i(TAG, "registered: did=" + did + " iid=" + iid);
            for (a_2 listener : listeners) {
                listener.onDeviceRegistrationInfoChanged(did, iid);
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "register at " + url + " failed: " + e);
            return false;
        }
    }

    public static void notifyRemoteConfigUpdate(boolean success, boolean changed) {
        for (a_2 listener : listeners) {
            listener.onRemoteConfigUpdate(success, changed);
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getInstallId() {
        return installId;
    }

    public static String getOpenUdid() {
        return openUdid;
    }

    public static String getClientUdid() {
        return clientUdid;
    }
}
