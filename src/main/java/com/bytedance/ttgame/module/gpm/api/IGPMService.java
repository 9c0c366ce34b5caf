/*
 * Declares the calls through which the game reports performance data: hardware queries, a memory
 * snapshot, scene logging in start, info and end calls, and cost and rate monitors. monitorCost
 * takes a duration already measured in milliseconds, while monitorCostStart, monitorCostStage and
 * monitorCostEnd take a key and no duration.
 */
package com.bytedance.ttgame.module.gpm.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by GPMService; ModuleManager hands out its proxy.
 */
public interface IGPMService extends IModuleApi {
    String getCPUModel();

    String getGPUModel();

    int getRAMSize();

    void logMemoryUsage();

    void logSceneEnd(java.lang.String sceneName, java.lang.String stage);

    void logSceneEnd(java.lang.String sceneName, java.lang.String stage, boolean isSuccess);

    /**
     * The two logSceneInfo overloads differ only in their last argument, an int dataPolicy or a
     * String tag.
     */
    void logSceneInfo(java.lang.String sceneName, java.lang.String key, java.lang.String info, int dataPolicy);

    void logSceneInfo(java.lang.String sceneName, java.lang.String key, java.lang.String value, java.lang.String tag);

    /**
     * The Map parameters here and below are raw, so no key or value type is checked at compile
     * time.
     */
    void logSceneStart(java.lang.String sceneName, java.lang.String serviceName, java.util.Map extra);

    void monitorCost(java.lang.String name, java.lang.String extraInfo, long costMs, java.util.Map attributes);

    void monitorCostEnd(java.lang.String name, java.lang.String extraInfo, java.lang.String key, java.util.Map attributes);

    void monitorCostStage(java.lang.String name, java.lang.String extraInfo, java.lang.String key);

    void monitorCostStart(java.lang.String name, java.lang.String extraInfo, java.lang.String key, java.util.Map attributes);

    void monitorRateFailed(java.lang.String name, java.lang.String extraInfo, java.util.Map attributes);

    void monitorRateSuccess(java.lang.String name, java.lang.String extraInfo, java.util.Map attributes);

    void monitorReport(java.lang.String name, java.lang.String extraInfo, java.util.Map attributes);
}
