package com.bytedance.ttgame.channel.utils;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;

/**
 * Applies the debug switches to the settings: a BOE, sandbox or debug switch that is on turns the
 * same environment on for this run.
 */
public final class DebugSdkUtils {
    private DebugSdkUtils() {
    }

    public static void setEnvironment(SdkConfig sdkConfig, Context context) {
        if (sdkConfig == null) {
            return;
        }
        sdkConfig.mIsBoe |= DebugSwitchInfo.isBoeFlagOpen(context);
        sdkConfig.mIsSandBox |= DebugSwitchInfo.isSandBoxFlagOpen(context);
        sdkConfig.mIsDebug |= DebugSwitchInfo.get(context, "debug_flag_open");
    }
}
