package com.bytedance.ttgame.module.crash.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.Map;

/** The crash service: custom crash reports (React Native pages report their exceptions here). */
public interface ICrashService extends IModuleApi {
    void reportCrash(String name, String reason, String stackTrace, Map<String, String> filters, Map<String, String> extra);
}
