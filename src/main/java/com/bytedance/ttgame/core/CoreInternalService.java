/*
 * Fills the core's internal service interface by handing each call to the owner of that data, so
 * the instance holds no state except the library loader. Ids are read from TeaAgent on each call.
 * The monitor service is also looked up on each call, so a service registered later is still used,
 * and a missing one makes the call a no-op.
 */
package com.bytedance.ttgame.core;

import android.content.Context;

import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.language.LanguageManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;
import com.ss.android.common.applog.TeaAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import timber.log.Timber;

/**
 * The core's state and tools: config and context from SdkCoreData, ids from the log SDK (TeaAgent),
 * events through SdkCoreData, monitor lines through ISdkMonitorLogService, threads from
 * SchedulerService.
 */
public class CoreInternalService implements ICoreInternalService {
    /**
     * Written by setLibraryLoader and read by getLibraryLoader, possibly on other threads;
     * volatile makes a newly set loader visible to later reads. It is null until it is set.
     */
    private volatile ILibLoader libraryLoader;

    @Override
    public Context getAppContext() {
        return SdkCoreData.getInstance().getAppContext();
    }

    @Override
    public String getDeviceId() {
        return TeaAgent.getServerDeviceId();
    }

    @Override
    public String getInstallId() {
        return TeaAgent.getInstallId();
    }

    /**
     * This build is packaged without a PangoLink channel block, so there is none to report; the
     * channel then comes from the app's settings.
     */
    @Override
    public String getPangoLinkChannel(Context context) {
        return "";
    }

    @Override
    public SdkConfig getSdkConfig() {
        return SdkCoreData.getInstance().getConfig();
    }

    @Override
    public Map<String, Object> getChannelConfig() {
        return SdkCoreData.getInstance().getChannelConfig();
    }

    @Override
    public void sendLog(String event, JSONObject params) {
        SdkCoreData.getInstance().sendLog(event, params);
    }

    @Override
    public void sendLog(boolean flag, String event, JSONObject params) {
        SdkCoreData.getInstance().sendLog(flag, event, params);
    }

    @Override
    public void monitorCommonLog(String event, JSONObject params) {
        // Without a registered monitor service the line is dropped silently.
        ISdkMonitorLogService monitor = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
        if (monitor != null) {
            monitor.monitorCommonLog(event, params);
        }
    }

    @Override
    public void monitorEvent(String event, JSONObject category, JSONObject metric, JSONObject extra) {
        // Uses the same lookup as monitorCommonLog: with no service there is no event.
        ISdkMonitorLogService monitor = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
        if (monitor != null) {
            monitor.monitorEvent(event, category, metric, extra);
        }
    }

    @Override
    public String getEnv() {
        return SdkCoreData.getInstance().getEnv();
    }

    @Override
    public String getCurrentLanguage() {
        return LanguageManager.getCurrentLanguage();
    }

    @Override
    public void appLogUpdateCustomHeaders() {
        ApplogUtils.updateCustomHeaders();
    }

    @Override
    public ExecutorService getExecutor(int type) {
        // The meaning of type belongs to SchedulerService; the value is passed on unchanged.
        return SchedulerService.getInstance().getExecutor(type);
    }

    @Override
    public ScheduledExecutorService getScheduledExecutor() {
        return SchedulerService.getInstance().getScheduledExecutor();
    }

    @Override
    public boolean isDebug() {
        return SdkCoreData.getInstance().isDebug();
    }

    /**
     * Counts a call of the game into an SDK interface: an event "itf_statistics" with the
     * interface's name and the given values.
     */
    @Override
    public void sendItfStatistics(String interfaceName, Map<String, Object> params) {
        JSONObject json = new JSONObject();
        try {
            // The name goes in first, so a params key "itf_name" replaces it. For example, "login"
            // with {"count": 2} gives {"itf_name":"login","count":2}.
            json.put("itf_name", interfaceName);
            // With null params, the event is sent with the name alone.
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            // JSONObject refuses a null key or a non-finite number. The loop stops there, the
            // entries put so far stay, and the event is still sent.
            Timber.tag("CoreInternalService").w(e, "itf statistics of %s", interfaceName);
        }
        // The event goes through sendLog, so it takes the same path as any other SdkCoreData log.
        sendLog("itf_statistics", json);
    }

    @Override
    public ILibLoader getLibraryLoader() {
        return libraryLoader;
    }

    @Override
    public void setLibraryLoader(ILibLoader libraryLoader) {
        // Replaces any loader set before; passing null clears it.
        this.libraryLoader = libraryLoader;
    }
}
