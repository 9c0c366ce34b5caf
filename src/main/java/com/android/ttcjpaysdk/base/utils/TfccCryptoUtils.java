/*
 * Hashes and encodes strings with MD5, Base64 and the Tfcc class. The three encrypt methods
 * Base64-encode a string built from their inputs with NO_WRAP, pass it through tfccEncode, and
 * return null on empty input or an empty result. decryptString maps the URL-safe characters back
 * and hands the text to Tfcc's d method, reusing the instance tfccEncode stored; before any encode
 * it builds a temporary one instead.
 */
package com.android.ttcjpaysdk.base.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.bdcaijing.tfccsmsdk.Tfcc;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.jetbrains.annotations.Nullable;

public class TfccCryptoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by each tfccEncode call to a fresh instance and only read by decryptString; stays null
     * until the first encode.
     */
    private static Tfcc tfccInstance;

    public static String md5Hex(String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, "682c6d716e8eb5b82651b2661ce08e7f");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        // Returned both for empty or null input and when MD5 is unavailable, so callers get an
        // empty string rather than null.
        String hash = "";
        if (TextUtils.isEmpty(string)) {
            return hash;
        }
        try {
            byte[] hashBytes = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : hashBytes) {
                // Masking with 0xFF avoids sign extension: byte -1 gives "ff" rather than
                // "ffffffff", and 0x0A gives "a", padded below to "0a", so the 16 digest bytes
                // always yield 32 lowercase hex characters.
                String hexString = Integer.toHexString(b & 0xFF);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                hex.append(hexString);
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
            return hash;
        }
    }

    @Nullable
    private static String tfccEncode(int[] resid, String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resid, content}, null, changeQuickRedirect, true, "3474652e1f55323cffd614a40970337c");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        tfccInstance = new Tfcc();
        // The key from CryptoKeyProvider is turned into a String and passed with content and resid
        // to Tfcc's b method; an empty or null result makes this method return null.
        String encrypted = tfccInstance.b(new String(CryptoKeyProvider.getKey()), content, resid);
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }

        // Maps '+' to '-' and '/' to '_' and removes every '=' so the result uses only URL-safe
        // Base64 characters; decryptString undoes the first two replacements.
        encrypted = encrypted.replace('+', '-')
                .replace('/', '_')
                .replaceAll("=", "");
        return encrypted;
    }

    public static String encryptSignedParams(String src, String sign) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src, sign}, null, changeQuickRedirect, true, "bca66e6b02dde36f1a33c9256c9750c1");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        int[] resultId = {-1};

        // Hashes twice: the 32-character hex digest of src is itself hashed, giving another 32 hex
        // characters.
        String md5 = md5Hex(md5Hex(src));
        if (TextUtils.isEmpty(md5)) {
            return null;
        }

        if (TextUtils.isEmpty(sign)) {
            return null;
        }

        // Appends sign to the double hash; with an 8-character ASCII sign the 40 bytes
        // Base64-encode to 56 characters, and NO_WRAP keeps them on one line.
        String partnerSign = Base64.encodeToString((md5 + sign).getBytes(), Base64.NO_WRAP);
        if (TextUtils.isEmpty(partnerSign)) {
            return null;
        }

        String encrypted = tfccEncode(resultId, partnerSign);
        if (encrypted == null) {
            return null;
        }
        return encrypted;
    }

    public static String encryptString(String plain) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{plain}, null, changeQuickRedirect, true, "ef093deea67dd4386b29286fbb281159");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(plain)) {
            return null;
        }

        int[] resultId = {-1};

        String base64Encode = Base64.encodeToString(plain.getBytes(), Base64.NO_WRAP);
        if (TextUtils.isEmpty(base64Encode)) {
            return null;
        }
        String encrypted = tfccEncode(resultId, base64Encode);
        if (encrypted == null) {
            return null;
        }
        return encrypted;
    }

    public static String decryptString(String cipher) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cipher}, null, changeQuickRedirect, true, "daa87cedc756d9446561268d3aeef26a");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        int[] resultId = new int[1];
        if (TextUtils.isEmpty(cipher)) {
            return null;
        }
        // Reverses the character mapping applied in tfccEncode before handing the text to Tfcc;
        // the result of d is returned as is, with no empty check.
        cipher = cipher.replace('-', '+').replace('_', '/');
        String decrypted = "";
        if (tfccInstance != null) {
            decrypted = tfccInstance.d(new String(CryptoKeyProvider.getKey()), cipher, resultId);
        } else {
            Tfcc instance = new Tfcc();
            decrypted = instance.d(new String(CryptoKeyProvider.getKey()), cipher, resultId);
        }

        return decrypted;
    }

    public static String encryptConcatenated(String prefix, String suffix) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prefix, suffix}, null, changeQuickRedirect, true, "cbf2eb5b991f36f5f5bde1de9245aa66");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(suffix)) {
            return null;
        }
        int[] resultId = {-1};
        // Both parts must be non-empty; they are joined with no separator, so "ab" + "c" and "a" +
        // "bc" give the same output.
        String partnerEncrypt = Base64.encodeToString((prefix + suffix).getBytes(), Base64.NO_WRAP);
        if (TextUtils.isEmpty(partnerEncrypt)) {
            return null;
        }
        String encrypted = tfccEncode(resultId, partnerEncrypt);
        if (encrypted == null) {
            return null;
        }
        return encrypted;
    }


}
