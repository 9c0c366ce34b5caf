package com.bytedance.ttgame.main.internal.sdkmonitor;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

import org.json.JSONObject;

import java.util.Map;

/**
 * The SDK's own monitor: started once the device id is known, then fed common logs and events;
 * modules get loggers of their own from it.
 */
public interface ISdkMonitorLogService extends IModuleApi {

    /**
     * Gives the monitor the current session.
     */
    interface DataProvider {
        String provideSessionId();
    }

    void initMonitor(Context context, String did, SdkConfig config, Map<String, String> header, DataProvider dataProvider);

    void monitorCommonLog(String logType, JSONObject log);

    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);

    void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtr);

    IModuleLogger newModuleLogger(String moduleName);
}
