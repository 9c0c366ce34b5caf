package com.bytedance.ttgame.core.net;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;

/**
 * What the network layer needs from the rest of the SDK: the app's settings and carrier, the log
 * SDK's common parameters and headers (AppLogInfoContext), and the signed-in user
 * (UserInfoContext). TTNet's API hook adds the common parameters through addCommonParams.
 */
public class TTNetUtil {
    public interface AppLogInfoContext {
        Bundle getCustomHeaders();

        String getAppsFlyerUID(Context context);

        String getAdjustDid();

        String addCommonParams(String url, boolean isApi);
    }

    public interface UserInfoContext {
        String getUserId();
    }

    private static volatile Context appContext;
    private static volatile String carrier;
    private static volatile SdkConfig sdkConfig;
    private static volatile AppLogInfoContext appLogInfoContext;
    private static volatile UserInfoContext userInfoContext;

    public static void init(Context context, String networkCarrier, SdkConfig config) {
        appContext = context != null ? context.getApplicationContext() : null;
        carrier = networkCarrier;
        sdkConfig = config;
    }

    public static void setAppLogInfoContext(AppLogInfoContext context) {
        appLogInfoContext = context;
    }

    public static void setUserInfoContext(UserInfoContext context) {
        userInfoContext = context;
    }

    /**
     * The URL with the log SDK's common parameters, or the URL as it is before the log SDK's
     * context is set.
     */
    public static String addCommonParams(String url, boolean isApi) {
        AppLogInfoContext context = appLogInfoContext;
        return context != null ? context.addCommonParams(url, isApi) : url;
    }
}
