/*
 * Mutable holder for the settings passed when starting the push SDK: application context,
 * callbacks, identity values and flags, all kept in public fields with no logic of its own.
 */
package com.bytedance.common.model;

import android.app.Application;

import com.bytedance.push.interfaze.IPushListener;

/**
 * 初始化推送SDK的参数汇总
 */
public class PushOptions {

    public com.bytedance.common.push.interfaze.ICommonCallback commonCallback;
    public IPushListener pushListener;
    public Application application;
    public String token;
    public String region;

    public boolean enabled;
    public boolean debugMode;
    /**
     * 是否静默调用
     */
    public boolean silent;

    public int channelId;
    public int appId;
    public String deviceId;
    public int pushType;
    /**
     * Set to false explicitly, though every other boolean here already defaults to false.
     */
    public boolean registered = false;

    public com.bytedance.common.push.interfaze.INotifier notifier;
    public com.bytedance.push.interfaze.IPushConfig pushConfig;

}
