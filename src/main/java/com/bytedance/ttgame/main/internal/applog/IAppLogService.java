package com.bytedance.ttgame.main.internal.applog;

import java.util.Map;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by ApplogService; ModuleManager hands out its proxy.
 */
public interface IAppLogService extends IModuleApi {
    void putCommonParams(Map<String, String> map, boolean override);
}
