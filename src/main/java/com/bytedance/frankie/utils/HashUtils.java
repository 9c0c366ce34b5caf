package com.bytedance.frankie.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashUtils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /** MD5 of the UTF-8 bytes of str, in lowercase hex; null for null. */
    public static String md5(String str) {
        if (str == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            Log.e("Frankie", "md5 failed", e);
            return null;
        }
    }

    /** MD5 of the file's content, in lowercase hex; null when it can't be read. */
    public static String md5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            Log.e("Frankie", "md5 of " + file + " failed", e);
            return null;
        } finally {
            CommonUtils.closeQuietly(in);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
        }
        return sb.toString();
    }

    /** Name for a patch recorded without one: its md5 stands for it. */
    public static String patchNameFromMd5(String md5) {
        return md5 == null ? null : md5.toLowerCase();
    }
}
