/*
 * Reads the host app's label, versionName and versionCode through PackageManager, using the
 * context's own package name. Both version getters share packageInfo, which turns a null context
 * or a missing package into null, logging a warning for the latter; getAppName works from the
 * ApplicationInfo instead.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import timber.log.Timber;

/**
 * The host app's name and version, as its manifest declares them. A null context or a lookup
 * failure gives "" or 0.
 */
public final class AppInfoUtil {
    private static final String TAG = "AppInfoUtil";

    private AppInfoUtil() {
    }

    private static PackageInfo packageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            // Flags 0 requests the basic PackageInfo, which already carries both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.tag(TAG).w(e, "package info not found");
            return null;
        }
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName can be null even when the lookup succeeds, hence the second check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // A failed lookup gives 0, the same value an unset code would read.
        return info == null ? 0 : info.versionCode;
    }
}
