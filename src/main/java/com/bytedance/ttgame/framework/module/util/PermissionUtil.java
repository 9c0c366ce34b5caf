package com.bytedance.ttgame.framework.module.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the SDK's modules.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** True when every one of the permissions is granted to the app. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
