package com.bytedance.ttgame.module.crash.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import java.util.Map;

/**
 * Crash reporting: tags and values added to every report, scene tags, the game's own exceptions,
 * and the game script's stack for Java crashes.
 */
public interface ICrashService extends IModuleApi {
    void addCustomParams(Map<String, String> extraParams);

    void addTags(Map<String, String> tagMap);

    void addSceneTag(String scene);

    void reportCrash(String reason, String name, String stackTrace);

    void reportCrash(String name, String reason, String stackTrace, Map<String, String> filters,
                     Map<String, String> customParams);

    void setScriptStackCallback(IScriptCallback callback);

    /** The game script's state when a crash happens. */
    interface IScriptCallback {
        String getCrashReason();

        String getCrashName();

        String getCrashStack();
    }
}
