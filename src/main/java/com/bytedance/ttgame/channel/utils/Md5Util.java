/*
 * Computes MD5 digests and renders them as 32 lowercase hex characters, two per digest byte. The
 * String overload encodes with the platform default charset and delegates to the byte overload,
 * and both return null instead of throwing when anything fails.
 */
package com.bytedance.ttgame.channel.utils;

import com.meituan.robust.ChangeQuickRedirect;

import java.security.MessageDigest;

public class Md5Util {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static String hexDigest(String string) {
        String result = null;
        try {
            // A null string throws here, so the method returns null.
            result = hexDigest(string.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String hexDigest(byte[] bytes) {
        String result = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(bytes);
            byte[] data = messagedigest.digest();
            int length = data.length;
            char[] arr = new char[length * 2];
            int index = 0;
            for (int i = 0; i < length; i++) {
                byte b = data[i];
                // b is sign-extended to int, so & 0xf is what isolates the upper nibble after the
                // shift. Example: byte 0xAB gives 'a' here and 'b' on the next line.
                arr[index++] = hexDigits[b >>> 4 & 0xf];
                arr[index++] = hexDigits[b & 0xf];
            }
            result = new String(arr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
