/*
 * Stand-in for the UG share SDK's app check (com.bytedance.ug.sdk.share.impl.utils): whether a
 * package is on the device.
 */
package com.bytedance.ug.sdk.share.impl.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.bytedance.ug.sdk.share.impl.config.ShareConfigManager;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        Activity activity = ShareConfigManager.getInstance().getActivity();
        if (activity == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
