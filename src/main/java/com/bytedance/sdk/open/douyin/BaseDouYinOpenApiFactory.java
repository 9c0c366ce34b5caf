package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bytedance.sdk.open.tt.DouYinLiteOpenApi;

/**
 * Keeps the app's Douyin config (init) and makes the open API for an activity from it (create);
 * null before init.
 */
public class BaseDouYinOpenApiFactory {
    private static DouYinOpenConfig sConfig;

    public static void init(DouYinOpenConfig config) {
        sConfig = config;
    }

    public static DouYinOpenApi create(Activity activity) {
        DouYinOpenConfig config = sConfig;
        if (activity == null || config == null) {
            return null;
        }
        return new DouYinLiteOpenApi(activity, config.clientKey);
    }
}
