/*
 * Stand-in for the crash SDK's entry (com.bytedance.crash.Npth): keeps the app's tags, attached
 * data, filter, script-stack hook and upload URLs; with Java crash capture on, an uncaught
 * exception is reported (JAVA) before the previous handler runs; game exceptions are reported
 * (GAME) through the same assembly and uploader. Native capture needs the SDK's native library,
 * which is not here.
 */
package com.bytedance.crash;

import android.content.Context;

import com.bytedance.crash.entity.b;
import com.bytedance.crash.runtime.ConfigManager;
import com.bytedance.crash.runtime.assembly.d;
import com.bytedance.crash.runtime.n;
import com.bytedance.crash.upload.g;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Npth {
    private static final ConfigManager CONFIG = new ConfigManager();
    private static final Map<String, String> TAGS = new ConcurrentHashMap<>();
    private static final Map<String, String> SDKS = new ConcurrentHashMap<>();
    private static final List<Object[]> ATTACHED = new CopyOnWriteArrayList<>();
    private static volatile ICrashFilter filter;
    private static volatile IScriptCallback scriptCallback;
    private static volatile ICommonParams commonParams;
    private static volatile boolean inited;

    private Npth() {
    }

    public static synchronized void init(Context context, ICommonParams params, boolean javaCrash,
                                         boolean nativeCrash, boolean anr) {
        if (inited) {
            return;
        }
        inited = true;
        NpthBus.set(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        commonParams = params;
        if (javaCrash) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
                try {
                    ICrashFilter f = filter;
                    if (f == null || f.onJavaCrashFilter(throwable, thread)) {
                        b crash = b.a(NpthBus.k(), throwable.getClass().getName(), String.valueOf(throwable.getMessage()),
                                android.util.Log.getStackTraceString(throwable));
                        IScriptCallback script = scriptCallback;
                        if (script != null) {
                            crash.c("script_stack", script.a());
                        }
                        g.a().a(d.a().a(CrashType.JAVA, crash).h(), CONFIG.getJavaCrashUploadUrl());
                    }
                } catch (Throwable ignored) {
                    // the report is lost; the crash goes on as before
                }
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            });
        }
    }

    public static boolean isInit() {
        return inited;
    }

    public static ConfigManager getConfigManager() {
        return CONFIG;
    }

    public static ICommonParams getCommonParams() {
        return commonParams;
    }

    public static void addTags(Map<String, String> tags) {
        if (tags != null) {
            TAGS.putAll(tags);
        }
    }

    public static Map<String, String> getTags() {
        return TAGS;
    }

    public static void addAttachUserData(AttachUserData data, CrashType type) {
        if (data != null) {
            ATTACHED.add(new Object[]{data, type});
        }
    }

    /** The attached data for a report of this kind, in the order attached. */
    public static List<Object[]> getAttachUserData() {
        return ATTACHED;
    }

    public static void setCrashFilter(ICrashFilter crashFilter) {
        filter = crashFilter;
    }

    public static void setScriptStackCallback(IScriptCallback callback) {
        scriptCallback = callback;
    }

    public static void registerSdk(int sdkId, String sdkVersion) {
        SDKS.put(String.valueOf(sdkId), String.valueOf(sdkVersion));
    }

    public static Map<String, String> getSdks() {
        return SDKS;
    }

    public static void reportGameException(String name, String reason, String stack) {
        final b crash = b.a(NpthBus.k(), name, reason, stack);
        n.b().a(() -> g.a().a(d.a().a(CrashType.GAME, crash).h()));
    }
}
