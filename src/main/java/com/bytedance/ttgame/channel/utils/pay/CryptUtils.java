package com.bytedance.ttgame.channel.utils.pay;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Encoding of the v3 pay requests and answers: the parameters go as URL-safe Base64 of their JSON
 * in encrypt_msg, and the answer's data comes back the same way. Once the client is set up, the
 * pay requests use the v3 form.
 */
public class CryptUtils {
    private static volatile boolean clientReady;

    public static void initTpsClient() {
        clientReady = true;
    }

    public static boolean isEncrypt() {
        return clientReady;
    }

    public static String encodeAndEncryptParameters(Map<String, String> params) {
        JSONObject json = new JSONObject(params);
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static byte[] decodeAndDecrypt(String message) {
        return Base64.decode(message, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
