package com.bytedance.ttgame.module.monitor.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Performance monitoring: startTrace begins the launch trace.
 */
public interface IMonitorService extends IModuleApi {
    void startTrace();
}
