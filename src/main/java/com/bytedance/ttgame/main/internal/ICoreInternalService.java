package com.bytedance.ttgame.main.internal;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The core's shared state and tools behind IMainInternalService: context, ids, config, event and
 * monitor logs, language, executors, debug state, and the host's native library loader.
 */
public interface ICoreInternalService extends IModuleApi {
    Context getAppContext();

    String getDeviceId();

    String getInstallId();

    String getPangoLinkChannel(Context context);

    SdkConfig getSdkConfig();

    Map<String, Object> getChannelConfig();

    void sendLog(String event, JSONObject params);

    void sendLog(boolean flag, String event, JSONObject params);

    void monitorCommonLog(String event, JSONObject params);

    void monitorEvent(String event, JSONObject category, JSONObject metric, JSONObject extra);

    String getEnv();

    String getCurrentLanguage();

    void appLogUpdateCustomHeaders();

    /**
     * type: 0 io, 1 cpu, 2 serial, 3 main thread, 4 main thread when idle.
     */
    ExecutorService getExecutor(int type);

    ScheduledExecutorService getScheduledExecutor();

    boolean isDebug();

    void sendItfStatistics(String interfaceName, Map<String, Object> params);

    ILibLoader getLibraryLoader();

    void setLibraryLoader(ILibLoader libraryLoader);
}
