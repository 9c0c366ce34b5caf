package com.bytedance.ttgame.core;

import org.json.JSONObject;

/**
 * The SDK's settings: the "app" object of assets/config.json, read by Gson (keys are the field
 * names), with the raw object kept beside it.
 */
public class SdkConfig {
    public String appId;
    public String appName;
    public String packageName;
    public String channel;
    public String channelOp;
    public String channel_data;
    public int updateVersionCode;
    public boolean mIsBoe;
    public boolean mIsSandBox;
    public boolean mIsDebug;
    public String mainActivityName;
    public String launchActivityName;
    public boolean hasSplash;
    public int splashInterval;
    public String screenOrientation;
    public boolean isNeedPrivacyProtection;
    public boolean isPrivate;
    public boolean openLaunchTrace;
    public transient JSONObject rawConfig;

    /** True for the SDK's own channel, "bsdk" (a channel build names its own). */
    public boolean isBsdkChannel() {
        return "bsdk".equals(getChannelOp());
    }

    public String getChannelOp() {
        return channelOp;
    }

    public boolean isDebug() {
        return mIsDebug;
    }
}
