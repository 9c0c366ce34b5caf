/*
 * Sends each SDK log message under the tag "SyncSDKLog": verbose goes to Logcat and then to an
 * agilelogger call, while debug, info and error go only to agilelogger calls. Every method first
 * lets the Robust PatchProxy take over and returns early if it yields a result. Any Throwable
 * raised while logging is caught and dropped, so a logging failure never reaches the caller.
 */
package com.bytedance.sync.logger;

import android.util.Log;

import com.bytedance.sync.interfaze.SdkLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 采用Logcat及agilelogger打印业务日志
 */
public final class LogcatSyncLogger implements SdkLogger {
    /**
     * Robust hook that every method passes to PatchProxy.proxy; a non-null proxy result makes the
     * method skip its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Package-private, so only code in com.bytedance.sync.logger can create this logger.
     */
    LogcatSyncLogger() {
    }

    @Override // com.bytedance.sync.interfaze.SdkLogger
    public void verbose(String logI) {
        if (PatchProxy.proxy(new Object[]{logI}, this, patchRedirect, false, "b5f4e39635b26de7a4ec581231b11b5d") != null) {
            return;
        }
        try {
            // Only the verbose level also writes to Logcat; the other levels skip it.
            Log.v("SyncSDKLog", logI);
            com.ss.android.agilelogger.a_2.a("SyncSDKLog", logI);
        } catch (Throwable th) {
        }
    }

    @Override // com.bytedance.sync.interfaze.SdkLogger
    public void debug(String logI) {
        if (PatchProxy.proxy(new Object[]{logI}, this, patchRedirect, false, "7111e92c80b2a4bc11aff81f6cf3bc2c") != null) {
            return;
        }
        try {
            // Debug and info make the same call, so the two levels are not told apart here.
            com.ss.android.agilelogger.a_2.c("SyncSDKLog", logI);
        } catch (Throwable th) {
        }
    }

    @Override // com.bytedance.sync.interfaze.SdkLogger
    public void info(String logI) {
        if (PatchProxy.proxy(new Object[]{logI}, this, patchRedirect, false, "53561b119743c9f441e9352d21c0753f") != null) {
            return;
        }
        try {
            com.ss.android.agilelogger.a_2.c("SyncSDKLog", logI);
        } catch (Throwable th) {
        }
    }

    @Override // com.bytedance.sync.interfaze.SdkLogger
    public void error(String logI) {
        if (PatchProxy.proxy(new Object[]{logI}, this, patchRedirect, false, "2fb626e8b351b5684458d97d16502d17") != null) {
            return;
        }
        try {
            com.ss.android.agilelogger.a_2.e("SyncSDKLog", logI);
        } catch (Throwable th) {
        }
    }
}
