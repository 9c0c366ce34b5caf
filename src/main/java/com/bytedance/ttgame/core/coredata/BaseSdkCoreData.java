/*
 * Holds SDK-wide state: the application context, the SDK config and channel map, the latest
 * network availability and the latest memory trim level. init stores the context and config. It
 * then registers a network listener and component callbacks that keep the availability flag and
 * memory level current, so those values only change after init has run with a non-null context.
 * getEnv reads config directly, so it needs init or a set config first, while isDebug tolerates a
 * null config.
 */
package com.bytedance.ttgame.core.coredata;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.sdk.module.utils.NetworkChangeManager;
import com.bytedance.ttgame.sdk.module.utils.NetworkChangeReceiver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * SDK内部共享的基础数据，按配置区分环境 Boe/Sandbox/Online
 */
public class BaseSdkCoreData {
    private static final String BOE = "boe";
    private static final String SANDBOX = "sandbox";
    private static final String ON_LINE = "online";

    public static Context appContext;

    public static ChangeQuickRedirect changeQuickRedirect;
    public SdkConfig config;
    public Map<String, Object> channelConfig;

    /**
     * Last level passed to onTrimMemory; stays 0 until the first trim callback arrives.
     */
    private int memoryLevel = 0;
    private boolean enableCronet = true;
    private boolean enableCacheService = true;

    protected void init(Context mContext, SdkConfig sdkConfig) {
        // A non-null PatchProxy result means the call was handled elsewhere, so the body is
        // skipped; the same guard opens the other proxied methods.
        if (PatchProxy.proxy(new Object[]{mContext, sdkConfig}, this, changeQuickRedirect, false, "083caeffa1172c7a9701a7a8877f6c9f") != null) {
            return;
        }

        // With a null context nothing is stored or registered, so config, appContext and both
        // listeners stay as they were.
        if (mContext == null) {
            return;
        }

        appContext = mContext;
        config = sdkConfig;

        // The listener writes the static flag read by isNetworkAvailable(); until the first
        // callback that flag keeps its initial value of true.
        NetworkChangeManager.getInstance().register(appContext, new NetworkChangeReceiver.INetworkAvailable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void isAvailable(boolean isNetWorkAvailable) {
                if (PatchProxy.proxy(new Object[]{new Byte(isNetWorkAvailable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "60507762c2ce223b056445b22dae0c21") != null) {
                    return;
                }
                isNetworkAvailable = isNetWorkAvailable;
            }
        });

        // Registered on the context so each onTrimMemory level is copied into memoryLevel of this
        // instance; the configuration and low-memory callbacks are left empty.
        appContext.registerComponentCallbacks(new ComponentCallbacks2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTrimMemory(int level) {
                if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, "63bae6e0a8b6abef2e6413770ccbc743") != null) {
                    return;
                }

                memoryLevel = level;
            }

            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {

            }

            @Override
            public void onLowMemory() {

            }
        });
    }

    /**
     * 返回当前环境：boe、sandbox 或 online
     */
    public String getEnv() {
        // The Boe flag is tested first, so a config with both mIsBoe and mIsSandBox set reports
        // boe; with neither set it reports online.
        if (config.mIsBoe) {
            return BOE;
        } else if (config.mIsSandBox) {
            return SANDBOX;
        } else {
            return ON_LINE;
        }
    }

    private static boolean isNetworkAvailable = true;

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

    public boolean isDebug() {
        // A redirected call returns its result cast to Boolean instead of running the check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e635904334b0cc97c0547280da20605e");
        if (result != null) {
            return (Boolean) result.result;
        }

        try {
            // True when the config debug flag is set or the shared preference flag is stored as
            // true; a null config or context skips that part, and any exception while reading
            // gives false.
            return ((config != null && config.mIsDebug) || (appContext != null && appContext.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE).getBoolean("debug_flag_open", false)));
        } catch (Exception e) {
            return false;
        }
    }

    public int getMemoryLevel() {
        return memoryLevel;
    }

    public boolean isEnableCronet() {
        return enableCronet;
    }

    public void setEnableCronet(boolean enableCronet) {
        this.enableCronet = enableCronet;
    }

    public boolean isEnableCacheService() {
        return enableCacheService;
    }

    public void setEnableCacheService(boolean enableCacheService) {
        this.enableCacheService = enableCacheService;
    }

}
