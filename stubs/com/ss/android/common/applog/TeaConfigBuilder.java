/*
 * Stand-in for the log SDK's settings builder (com.ss.android.common.applog.TeaConfigBuilder).
 */
package com.ss.android.common.applog;

import android.content.Context;

import com.ss.android.common.AppContext;

/**
 * create fixes four settings, setters not called leave null or false, and build copies all seven
 * into a new TeaConfig.
 */
public class TeaConfigBuilder {
    private final Context context;
    private final boolean autoStart;
    private final UrlConfig urlConfig;
    private final AppContext appContext;
    private AppLog.ILogEncryptConfig encryptConfig;
    private String releaseBuild;
    private boolean anonymous;

    private TeaConfigBuilder(Context context, boolean autoStart, UrlConfig urlConfig, AppContext appContext) {
        this.context = context;
        this.autoStart = autoStart;
        this.urlConfig = urlConfig;
        this.appContext = appContext;
    }

    public static TeaConfigBuilder create(Context context, boolean autoStart, UrlConfig urlConfig, AppContext appContext) {
        return new TeaConfigBuilder(context, autoStart, urlConfig, appContext);
    }

    public TeaConfigBuilder setEncryptConfig(AppLog.ILogEncryptConfig encryptConfig) {
        this.encryptConfig = encryptConfig;
        return this;
    }

    public TeaConfigBuilder setReleaseBuild(String releaseBuild) {
        this.releaseBuild = releaseBuild;
        return this;
    }

    public TeaConfigBuilder setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    public TeaConfig build() {
        return new TeaConfig(context, autoStart, urlConfig, appContext, encryptConfig, releaseBuild, anonymous);
    }
}
