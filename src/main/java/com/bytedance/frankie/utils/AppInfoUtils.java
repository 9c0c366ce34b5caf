/*
 * Reads the app's version and the current process's name, and returns an empty string when either
 * read fails.
 */
package com.bytedance.frankie.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

public class AppInfoUtils {

    /** The app's version as "<versionName>_<versionCode>", or "" when it can't be read. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // For example, versionName "1.2" and versionCode 12 give "1.2_12".
            return info.versionName + "_" + info.versionCode;
        } catch (Exception e) {
            Log.e("Frankie", "getAppVersion failed", e);
            return "";
        }
    }

    /** This process's name, read from /proc/self/cmdline; "" when it can't be read. */
    public static String getProcessName() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            // cmdline holds arguments separated by NUL bytes. Only the first one, the process
            // name, is kept, and it is read up to 256 bytes.
            byte[] buffer = new byte[256];
            // If the file is empty, read returns -1, the loop below does not run, and the result
            // is "".
            int len = in.read(buffer);
            int end = 0;
            while (end < len && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        } finally {
            CommonUtils.closeQuietly(in);
        }
    }
}
