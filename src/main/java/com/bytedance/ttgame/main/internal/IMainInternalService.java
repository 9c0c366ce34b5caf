/*
 * Declares the facade that modules fetch through ModuleManager. Most of its methods repeat
 * ICoreInternalService's by name and signature. The rest add the emulator check, alog, locale and
 * web view helpers, the debug setter and the permission flow, but not the library loader.
 */
package com.bytedance.ttgame.main.internal;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import timber.log.Timber;

/**
 * The SDK's internal facade, used by its own modules: context, ids, config, logs, executors,
 * language, web settings and permissions.
 */
public interface IMainInternalService extends IModuleApi {

    /**
     * Levels of the SDK's own log (alog).
     */
    enum LogLevel {
        /**
         * LogManager.log maps each letter to the IGLogService method of that name. When no log
         * service is registered, it maps the letter to the android.util.Log priority instead, V to
         * VERBOSE up to E to ERROR.
         */
        V, D, I, W, E
    }

    Context getAppContext();

    String getDeviceId();

    String getInstallId();

    String getPangoLinkChannel(Context context);

    void isEmulator(ICallback<EmulatorResult> callback);

    SdkConfig getSdkConfig();

    Map<String, Object> getChannelConfig();

    void sendLog(String event, JSONObject params);

    void sendLog(boolean flag, String event, JSONObject params);

    void monitorCommonLog(String event, JSONObject params);

    void monitorEvent(String event, JSONObject category, JSONObject metric, JSONObject extra);

    String getEnv();

    void alog(LogLevel level, String tag, String msg);

    String getCurrentLanguage();

    Context changeContextLocale(Context context);

    void appLogUpdateCustomHeaders();

    IAgentWebSettings<?> generateWebSettings();

    WebViewClient newSslWebViewClient();

    Timber.DebugTree newThreadAwareDebugTree();

    ExecutorService getExecutor(int type);

    ScheduledExecutorService getScheduledExecutor();

    boolean isDebug();

    /**
     * LogManager.init reads the debug flag from ICoreInternalService, not from here, to choose
     * between verbose and info logging.
     */
    void setDebug(boolean debug);

    void sendItfStatistics(String interfaceName, Map<String, Object> params);

    boolean geoNameIdWhiteList();

    void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener);

    /**
     * Takes the activity plus the three arguments of Activity.onRequestPermissionsResult.
     */
    void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
