package com.bytedance.ttgame.sdk.module.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in CBC mode with PKCS#5 padding, under the SDK's own key. Text goes in and out as
 * Base64 (no line breaks) of the cipher bytes; a failure throws IllegalStateException.
 */
public final class AesCbcUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "gsdk-local-store".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "gsdk-cbc-vector0".getBytes(StandardCharsets.UTF_8);

    private AesCbcUtils() {
    }

    public static String encrypt(String plain) {
        byte[] out = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String encoded) {
        byte[] out = run(Cipher.DECRYPT_MODE, Base64.decode(encoded, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("aes " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}
