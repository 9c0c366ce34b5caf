/*
 * Stand-in for the log SDK's init settings (com.ss.android.common.applog.TeaConfig), as
 * TeaConfigBuilder makes them for TeaAgent.init.
 */
package com.ss.android.common.applog;

import android.content.Context;

import com.ss.android.common.AppContext;

/**
 * Holds the seven init settings in package-private final fields, each set once by the constructor.
 */
public class TeaConfig {
    final Context context;
    final boolean autoStart;
    final UrlConfig urlConfig;
    final AppContext appContext;
    final AppLog.ILogEncryptConfig encryptConfig;
    final String releaseBuild;
    final boolean anonymous;

    TeaConfig(Context context, boolean autoStart, UrlConfig urlConfig, AppContext appContext,
              AppLog.ILogEncryptConfig encryptConfig, String releaseBuild, boolean anonymous) {
        this.context = context;
        this.autoStart = autoStart;
        this.urlConfig = urlConfig;
        this.appContext = appContext;
        this.encryptConfig = encryptConfig;
        this.releaseBuild = releaseBuild;
        this.anonymous = anonymous;
    }
}
