package com.bytedance.ttgame.channel.utils;

import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

/**
 * Whether a URI's scheme is the app's own route scheme: "gsdk", or "gsdk" followed by the app id.
 */
public final class RouterUtil {
    private static final String SCHEME = "gsdk";

    private RouterUtil() {
    }

    public static boolean isRouteMatch(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        if (SCHEME.equals(scheme)) {
            return true;
        }
        IMainInternalService mainService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        String appId = mainService == null || mainService.getSdkConfig() == null ? null : mainService.getSdkConfig().appId;
        return appId != null && (SCHEME + appId).equals(scheme);
    }
}
