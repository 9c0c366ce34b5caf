/*
 * Exposes the IRNService API by forwarding each call to one shared RNBaseServiceModule, which init
 * stores in a static field. init reads the "rn" section of the SDK config into rnConfig. In the
 * main process only, it then registers this object with EventBus, installs the network, bundle,
 * logger and package hooks on the framework singletons, decides the debug bundle mode, and
 * initialises the module. Public methods wrap each delegation in moduleApiMonitor enter/exit
 * records. They adapt the module's Gumiho-style callbacks to the public listener types, turning
 * int codes and messages into GSDKError. Emulator state lives in static fields and is cached in
 * SharedPreferences, so every caller in the process sees the same value.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.geckox.net.c;
import com.bytedance.react.framework.RNConfig;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.core.BRNReactManager;
import com.bytedance.react.framework.core.BRNWindowManager;
import com.bytedance.react.framework.core.IBRNWindow;
import com.bytedance.react.framework.modules.BridgeLogUtil;
import com.bytedance.react.framework.web.GeckoClientManager;
import com.bytedance.react.framework.web.GeckoNetInterface;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.rn.api.IActivityListener;
import com.bytedance.ttgame.module.rn.api.IConfigListener;
import com.bytedance.ttgame.module.rn.api.IConfigLoadListener;
import com.bytedance.ttgame.module.rn.api.IMarketListener;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.ScenseDataListener;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.module.rn.api.model.NotifyData;
import com.bytedance.ttgame.module.rn.api.model.RNWindow;
import com.bytedance.ttgame.module.rn.listener.ActivityNotify;
import com.bytedance.ttgame.module.rn.listener.GameInfo;
import com.bytedance.ttgame.module.rn.listener.GumihoActivityListener;
import com.bytedance.ttgame.module.rn.listener.GumihoConfigListener;
import com.bytedance.ttgame.module.rn.listener.GumihoDataListener;
import com.bytedance.ttgame.module.rn.listener.GumihoMarketListener;
import com.bytedance.ttgame.module.rn.listener.GumihoNotifyListener;
import com.bytedance.ttgame.module.rn.listener.GumihoPageListener;
import com.bytedance.ttgame.module.rn.listener.GumihoWindowListener;
import com.bytedance.ttgame.module.rn.listener.IRNConfigListener;
import com.bytedance.ttgame.module.rn.smartrouter.InviteRouter;
import com.bytedance.ttgame.module.rn.utils.RNDebugUtil;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.rn.GeckoBundleProvider;
import com.bytedance.ttgame.rocketapi.account.internal.LoginEvent;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rn.DEFAULT.BridgeManager;
import gsdk.impl.rn.DEFAULT.DouYinAuthHelper;
import gsdk.impl.rn.DEFAULT.RetrofitNetClient;
import gsdk.impl.rn.DEFAULT.RnExtendCallback;
import gsdk.impl.rn.DEFAULT.RnInviteManager;
import gsdk.impl.rn.DEFAULT.RnLogger;
import gsdk.impl.rn.DEFAULT.RnReactPackageProvider;
import gsdk.impl.rn.DEFAULT.UnityMessageBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Most methods first copy the static mRNBaseServiceModule into a local and do nothing when it is
 * null. Callers get no error in that case, except where a method reports one or calls onFailed
 * itself. Only registerRNUnityNotificationListener and gameHomeDidLoadWithRoleId also require
 * isInitFinished() before they act.
 */
public class RNService implements IRNService {
    /**
     * Every public API method calls onApiEnter on entry and onApiExit on each return path that
     * runs the body. Both calls pass the same tag, interface name, method name, parameter type
     * names and return type string. If a signature changes, the string arrays in both calls have
     * to change with it, or the enter and exit records will not match.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    private static final String LOG_TAG = RNService.class.getName();
    private static boolean PREFETCH_DATA = true;
    /**
     * Set by every init call, including calls outside the main process, from the "rn" JSON
     * section. It stays null until init has run once. It is static, so a second RNService instance
     * that runs init replaces the config for all instances.
     */
    public static RnConfig rnConfig = null;

    private static String emulatorBrand = "be_null"; // 用来记录模拟器的brand, 不是模拟器时不返回
    /**
     * Set by two paths: from RNBaseServiceModule.getEmulator() during init, and from the emulator
     * callback when the reported state differs from the current one.
     */
    private static int isEmulator = -1;//判断是否是模拟器 -1 没调用 0 不是模拟器  1 是模拟器
    /**
     * Reset to true at the start of each init decision, then set to the inverse of
     * rnConfig.old_version when both the SDK config and rnConfig are non-null. The resulting value
     * is also handed to RnInviteManager at construction.
     */
    private static boolean newVersion = true;
    /**
     * PatchProxy.proxy consults this field at the start of each method. When it returns a non-null
     * PatchProxyResult, the method returns that result at once (cast to the return type) or just
     * returns. The rest of the body, including the monitor calls, is then skipped. Each anonymous
     * class below declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reflects the value chosen by the last init; it is true before any init has run.
     */
    public static boolean isNewVersion() {
        return newVersion;
    }

    /**
     * Returns the cached emulator state: -1 unknown, 0 not an emulator, 1 emulator. A query to
     * ISecureService starts only while the state is -1. The method returns isEmulator as it stands
     * once isEmulatorBackUp returns. If the callback arrives later, only later calls see the new
     * value. The context is captured by the callback for the preference write.
     */
    public static int getIsEmulator(final Context context) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "6784a7220f776345d1f6d1b7bdb74eb9");
        if (patchInfo != null) {
            return (Integer) patchInfo.result;
        }
        // After init copies a known state from the module, or after one successful callback, this
        // branch is skipped, so the secure service is asked at most until the state is no longer
        // -1.
        if (isEmulator == -1) {
            // When no ISecureService is registered, nothing is queried and the method keeps
            // returning -1.
            ISecureService secureService = ModuleManager.INSTANCE.getService(ISecureService.class);
            if (secureService != null) {
                secureService.isEmulatorBackUp(new ISecureEmulatorCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void OnSuccess(boolean z, String brand) {
                        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), brand}, this, changeQuickRedirect, false, "c3cbcb027e0cd7c4f96c13ffe3ecd4d7");
                        if (patchInfo != null) {
                            return;
                        }
                        // The brand is stored on every success, even when the emulator flag
                        // matches the current state and nothing else is updated.
                        emulatorBrand = brand;
                        // Maps the boolean to 1 or 0 and compares it with the cached int. For
                        // example, z true with isEmulator -1 gives 1 != -1, so the state is
                        // written. z true with isEmulator already 1 skips the write and the module
                        // notification.
                        if ((z ? 1 : 0) != isEmulator) {
                            // With a null context the in-memory state is not changed either. A -1
                            // state therefore stays -1, and the next getIsEmulator call queries
                            // again.
                            if (context != null) {
                                isEmulator = z ? 1 : 0;
                                //存放于缓存中
                                SharedPreferences sharedPreferences = context.getSharedPreferences("ReactKVConfig", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("isEmulator", isEmulator);
                                // commit() writes before returning; its boolean result is not
                                // checked, so a failed write leaves only the in-memory value
                                // updated.
                                editor.commit();//同步
                                //通知模拟器状态发生了切换
                                RNBaseServiceModule module = mRNBaseServiceModule;
                                if (module != null) {
                                    module.setEmulator(isEmulator);
                                }
                            }
                        }
                    }

                    // A failure leaves isEmulator unchanged. If it was -1, the next getIsEmulator
                    // call starts another query.
                    @Override
                    public void OnFailed(GSDKError i) {
                    }
                });
            }
        }
        return isEmulator;
    }

    /**
     * Returns an empty string for both -1 (unknown) and 0. The stored brand is returned only after
     * the state has become 1.
     */
    public static String getEmulatorBrand() {
        if (isEmulator != 1) {
            return "";
        }
        return emulatorBrand;
    }

    private static Map<String, NotifyData> mCacheMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Per-instance. It is created in init only when the deeplink helper reports availability. When
     * it is null, startBind reports "not init" and calls onFailed.
     */
    private RnInviteManager mBRNInviteBind;

    /**
     * Static, so all RNService instances share the module taken from
     * RNBaseServiceModule.getInstance() in the last main-process init. It stays null outside the
     * main process.
     */
    private static RNBaseServiceModule mRNBaseServiceModule;


    /**
     * Sends one monitor event named by status. The category object holds errCode under the key
     * "status"; the second argument is always an empty object, and the metric carries an empty
     * "extra" object. A JSONException while building category is ignored, leaving that object
     * empty.
     */
    private static void reportLog(String status, String errCode) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{status, errCode}, null, changeQuickRedirect, true, "ca23551a2684aed2f147782d8f67711c");
        if (patchInfo != null) {
            return;
        }
        JSONObject category = new JSONObject();
        try {
            category.put("status", errCode);
        } catch (JSONException e) {

        }
        JSONObject metric = new JSONObject();
        try {
            metric.put("extra", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(status, category, new JSONObject(), metric);
    }

    /**
     * Call order matters here. rnConfig is parsed first, then the non-main-process exit happens,
     * then the framework hooks are installed. The debug bundle mode is chosen before the module's
     * init, and the emulator state and version flag are read after it. Running init again
     * re-installs the hooks and re-creates the invite manager, but does not register with EventBus
     * a second time.
     */
    private void init(final @NotNull Application context, @NonNull SdkConfig sdkConfig) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{context, sdkConfig}, this, changeQuickRedirect, false, "a35099ec9e41def464b592992db67e6f");
        if (patchInfo != null) {
            return;
        }
        Timber.d(LOG_TAG, "rn init started");
        //解析json
        String rnJson = sdkConfig.rawConfig.optString("rn", "{}");
        rnConfig = new Gson().fromJson(rnJson, RnConfig.class);
        // rnConfig is assigned before this check, so secondary processes still get the parsed
        // config but none of the registrations below.
        if (!ProcessUtils.isInMainProcess(context)) {
            Timber.d(LOG_TAG, "rn init , not main process");
            return;
        }
        // Registration is skipped when this object is already registered with EventBus. After a
        // successful first init, a second init therefore does not register again. EventBus throws
        // when the same subscriber object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Each getNetWorkModule call builds a new RetrofitNetClient rather than reusing one
        // instance.
        GeckoClientManager.getInstance().setmGeckoNetInterface(new GeckoNetInterface() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public c getNetWorkModule() {
                PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6a25e0fef2c3820d2649b95bb1978773");
                return patchInfo != null ? (c) patchInfo.result : new RetrofitNetClient();
            }
        });

        // These setters act on framework singletons, so the providers registered here serve every
        // later RN page. They are installed before the module is initialised below.
        BRNManager.newInstance().setActiveActivtManager(new GeckoBundleProvider());

        BRNManager.newInstance().setExtendCallBack(new RnExtendCallback());
        //手动的设置log的回调
        BRNManager.newInstance().setLogger(new RnLogger());
        BRNReactManager.newInstance().setBRNReactManager(new RnReactPackageProvider());

        // RNConfig.USE_RELEASE_BUNDLE is decided here, before mRNBaseServiceModule.init runs.
        setDebug(context);
        // Set globally on every main-process init, regardless of rnConfig.
        RNConfig.ASSET_SPLIT_MODE = true;

        Timber.d(LOG_TAG, "rn init begin");
        mRNBaseServiceModule = RNBaseServiceModule.getInstance();

        if (mRNBaseServiceModule != null) {
            // Written at error level under a fixed tag, whatever the debug state is.
            Log.e("kris", "init begin2");

            // Receives the just-parsed rnConfig, which may carry default values when the "rn"
            // section was absent.
            mRNBaseServiceModule.init(context, rnConfig);
            // The module's stored emulator value replaces the cached one. If it is 0 or 1,
            // getIsEmulator then returns it without querying the secure service.
            isEmulator = mRNBaseServiceModule.getEmulator();
        }
        newVersion = true;
        // The flag is changed only when both the main service's SDK config and rnConfig exist;
        // otherwise it keeps the true set on the previous line.
        if (ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() != null && rnConfig != null) {
            newVersion = !rnConfig.old_version;
        }
        if (DouYinAuthHelper.isDeeplinkAvailable()) {
            // Gets the final newVersion value, so it must be built after the flag is decided
            // above.
            mBRNInviteBind = new RnInviteManager(context, this, newVersion);
        }
        String appId = sdkConfig.appId;

        // 注册邀请绑定的路由
        com.bytedance.router.j routerBuilder = com.bytedance.router.j.b("snssdk" + appId);

        routerBuilder.a(new String[]{"snssdkrn" + appId}).a("bt.InviteBind", InviteRouter.class);

        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);

        ModuleManager.INSTANCE.getService(IMainInternalService.class);

    }

    /**
     * Empty or null names return false without touching the file system. Otherwise the path is
     * sRNPath, RN_BUNDLE_DIR_NAME, a folder named after the bundle, and a file with that name plus
     * ".bundle". For "home" that is <sRNPath>/<RN_BUNDLE_DIR_NAME>/home/home.bundle.
     */
    private static boolean checkNativeBundleExist(String bundleName) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{bundleName}, null, changeQuickRedirect, true, "b53b58b85ad5189397460e3840c8c142");
        if (patchInfo != null) {
            return (Boolean) patchInfo.result;
        }
        if (TextUtils.isEmpty(bundleName)) {
            return false;
        }
        return new File(RNConfig.sRNPath + File.separator + RNConfig.RN_BUNDLE_DIR_NAME + File.separator + bundleName + File.separator + bundleName + ".bundle").exists();
    }


    /**
     * Forwards to the module with no init-finished check; with no module the call only records the
     * monitor pair.
     */
    @Override
    public void initBundlePackages(@NotNull Activity activity) {

        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "d88c25941dc6a8124f4e4ebfb5ba8623");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "initBundlePackages", new String[]{"android.app.Activity"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null) {
            mBaseServiceModule.initBundlePackages(activity);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "initBundlePackages", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * The listener is handed to UnityMessageBridge only when the module exists and reports
     * isInitFinished(). Otherwise the call reports a "not init" error and the listener is dropped,
     * so callers must register again after init completes.
     */
    @Override
    public void registerRNUnityNotificationListener(@NotNull IUnityNotificationListener iUnityNotificationListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{iUnityNotificationListener}, this, changeQuickRedirect, false, "e222becfd60b829c081c554b5ac7d854");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "registerRNUnityNotificationListener", new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"}, "void");
        // Each begin report is followed by exactly one of reportEnd on success or reportError with
        // "not init" on the early path.
        RNServiceLogUtil.reportBegin("registerRNUnityNotificationListener", "");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null && mRNBaseServiceModule.isInitFinished()) {
            UnityMessageBridge.setListener(iUnityNotificationListener);
            RNServiceLogUtil.reportEnd("registerRNUnityNotificationListener", "");
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "registerRNUnityNotificationListener", new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"}, "void");
            return;
        }
        RNServiceLogUtil.reportError("registerRNUnityNotificationListener", "", "not init");
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "registerRNUnityNotificationListener", new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"}, "void");

    }

    /**
     * Receives LoginEvent posts through EventBus once init has registered this object. It runs on
     * the thread that posted, since no thread mode is given. Each login reloads the RN bundle
     * through initRNBundle, but only after the module reports initialisation finished. Events
     * before that are ignored.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{loginEvent}, this, changeQuickRedirect, false, "cd02dac3f96283d4eaf2c3bad1fec9b3");
        if (patchInfo != null) {
            return;
        }
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null && mRNBaseServiceModule.isInitFinished()) {
            Timber.tag(LOG_TAG).d("invoke RnService onLoginEvent");
            mRNBaseServiceModule.initRNBundle();
        }
    }

    /**
     * Passes the activity and the page bundle through unchanged; no monitor-independent result or
     * error is reported back.
     */
    @Override
    public void openPage(@NotNull Activity activity, @NotNull Bundle bundle) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, "2780eb9e117068d2a7bafbeffa472223");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "openPage", new String[]{"android.app.Activity", "android.os.Bundle"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null) {
            mBaseServiceModule.openPage(activity, bundle);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "openPage", new String[]{"android.app.Activity", "android.os.Bundle"}, "void");
    }

    /**
     * The context is cast to Application, so passing an Activity or other non-Application Context
     * throws ClassCastException. init reads sdkConfig.rawConfig and sdkConfig.appId, so a null
     * config throws despite the annotation.
     */
    public void onInit(Context context, @Nullable SdkConfig sdkConfig) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{context, sdkConfig}, this, changeQuickRedirect, false, "5e77e51e179871f30af19cba14750728");
        if (patchInfo != null) {
            return;
        }
        init((Application) context, sdkConfig);

    }

    /**
     * Delegates to the module with the caller's context and no init-finished check.
     */
    @Override
    public void copyCommonBundle(@NotNull Context context) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "76712cc7013e0660b67d685f78e90e5f");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "copyCommonBundle", new String[]{"android.content.Context"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null) {
            mBaseServiceModule.copyCommonBundle(context);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "copyCommonBundle", new String[]{"android.content.Context"}, "void");
    }

    /**
     * Delegates without checking isInitFinished; the module decides what to do when it is not
     * ready.
     */
    @Override
    public void gameWarDidFinish(@NotNull Activity activity) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "b02238365ce5b9d0dbeb16d30d0a46f1");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "gameWarDidFinish", new String[]{"android.app.Activity"}, "void");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null) {
            mBaseServiceModule.gameWarDidFinish(activity);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "gameWarDidFinish", new String[]{"android.app.Activity"}, "void");

    }

    /**
     * Role id, server id and role name are written to IGameSdkConfigService before the module
     * check, so they are stored even when the module is absent. The server name is only passed to
     * the module through GameInfo. Only an error path is forwarded to the caller: the module's int
     * code and message become a GSDKError, and no success callback exists here.
     */
    @Override
    public void updateGameConfig(@NotNull Activity activity, @NotNull GmUploadInfo gmUploadInfo, @NotNull final IConfigListener configListener2) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, gmUploadInfo, configListener2}, this, changeQuickRedirect, false, "ba05a0afb18497e03af43f6532d3c372");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "updateGameConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo", "com.bytedance.ttgame.module.rn.api.IConfigListener"}, "void");


        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setRoleId(gmUploadInfo.getRoleid());
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setServerId(gmUploadInfo.getServerId());
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setRoleName(gmUploadInfo.getRolename());

        if (mRNBaseServiceModule != null) {
            // The GameInfo copy decouples the module from GmUploadInfo. All four fields, including
            // serverName, are read from the same upload info.
            GameInfo gameInfo = new GameInfo();
            if (gmUploadInfo != null) {
                gameInfo.roleId = gmUploadInfo.getRoleid();
                gameInfo.serverId = gmUploadInfo.getServerId();
                gameInfo.roleName = gmUploadInfo.getRolename();
                gameInfo.serverName = gmUploadInfo.getServername();
            }

            mRNBaseServiceModule.updateGameConfig(activity, gameInfo, new IRNConfigListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onReceiveErrorCode(int errorCode, String errorMsg) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), errorMsg}, this, changeQuickRedirect, false, "e2f67f0a3bb630e3898490894c06e519");
                    if (patchInfo != null) {
                        return;
                    }
                    if (configListener2 != null) {
                        configListener2.onReceiveErrorCode(new GSDKError(errorCode, errorMsg));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "updateGameConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo", "com.bytedance.ttgame.module.rn.api.IConfigListener"}, "void");

    }

    @Override
    public void invitationPreBind(@NotNull Activity activity) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "dfa44e20641730022214f3dc9127df12");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "invitationPreBind", new String[]{"android.app.Activity"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.invitationPreBind(activity);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "invitationPreBind", new String[]{"android.app.Activity"}, "void");
    }

    @Override
    public void sendEventToRN(@NotNull Activity activity, String s, String s1, String s2) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, s, s1, s2}, this, changeQuickRedirect, false, "b896fd78752f994f3b21f29c78b74055");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "sendEventToRN", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null) {
            mBaseServiceModule.sendEventToRN(activity, s, s1, s2);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "sendEventToRN", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.lang.String"}, "void");
    }

    /**
     * Unlike updateGameConfig, this checks isInitFinished first. When the module is not ready, it
     * reports an error whose parameter is built from the ids; for roleid "r1" and server "s9" that
     * is "roleid:r1&serverid:s9". It then returns without writing anything to
     * IGameSdkConfigService. On the ready path it stores the role data, then hands GameInfo to the
     * module.
     */
    @Override
    public void gameHomeDidLoadWithRoleId(@NotNull Activity activity, @NotNull GmUploadInfo gmUploadInfo) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, gmUploadInfo}, this, changeQuickRedirect, false, "f0c47e4d4006586e0d2c8733c08708bb");
        if (patchInfo != null) {
            return;
        }

        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "gameHomeDidLoadWithRoleId", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule == null || !mRNBaseServiceModule.isInitFinished()) {
            RNServiceLogUtil.reportError("gameHomeDidLoadWithRoleId", "roleid:" + gmUploadInfo.getRoleid() + "&serverid:" + gmUploadInfo.getServerId(), "not init");
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "gameHomeDidLoadWithRoleId", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo"}, "void");
            return;
        }
        Timber.d(LOG_TAG, "gameHomeDidLoadWithRoleId");
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setRoleId(gmUploadInfo.getRoleid());
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setServerId(gmUploadInfo.getServerId());
        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setRoleName(gmUploadInfo.getRolename());

        if (mRNBaseServiceModule != null) {
            GameInfo gameInfo = new GameInfo();
            if (gmUploadInfo != null) {
                gameInfo.roleId = gmUploadInfo.getRoleid();
                gameInfo.serverId = gmUploadInfo.getServerId();
                gameInfo.roleName = gmUploadInfo.getRolename();
                gameInfo.serverName = gmUploadInfo.getServername();
            }
            // Called only after the service config has been updated above, so code reading
            // IGameSdkConfigService during this call sees the new role.
            mRNBaseServiceModule.gameHomeDidLoadWithRoleId(activity, gameInfo);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "gameHomeDidLoadWithRoleId", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.model.GmUploadInfo"}, "void");
    }

    /**
     * Wraps the caller's IMarketListener in a GumihoMarketListener. The market list string passes
     * through unchanged; a network error's int and message become a GSDKError. With a null
     * listener, or no module, the results are dropped.
     */
    @Override
    public void openFaceCheck(@NotNull Activity activity, @NotNull String s, IMarketListener iMarketListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, s, iMarketListener}, this, changeQuickRedirect, false, "858e7f3e1b450e08024ec9a9063c824f");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "openFaceCheck", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.openFaceCheck(activity, s, new GumihoMarketListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMarketListGet(String str) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "14da9e7db2e1fe5e931d8537cb1ae77c");
                    if (patchInfo != null) {
                        return;
                    }

                    if (iMarketListener != null) {
                        iMarketListener.onMarketListGet(str);
                    }

                }


                @Override
                public void onNetworkError(int i, String s) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "2444d38bbebe9122554b1cf9f8b248cc");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iMarketListener != null) {
                        iMarketListener.onNetworkError(new GSDKError(i, s));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "openFaceCheck", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
    }

    /**
     * Delegates the icon-click notification to the module; nothing is returned to the caller.
     */
    @Override
    public void notifyIconClickSceneDid(@NotNull Activity activity) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "0f19a872d219bb9b60cd83e245a7e09a");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "notifyIconClickSceneDid", new String[]{"android.app.Activity"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.notifyIconClickSceneDid(activity);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "notifyIconClickSceneDid", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * The three module outcomes map one-to-one: onSuccess passes the list of string maps as
     * received, onFailed carries no data, and onNetworkError wraps code and message in a
     * GSDKError.
     */
    @Override
    public void getSceneData(Activity activity, String str, final ScenseDataListener scenseDataListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, str, scenseDataListener}, this, changeQuickRedirect, false, "08db3ed4f60827bd0d9dc542967be6bf");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "getSceneData", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.ScenseDataListener"}, "void");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {

            mBaseServiceModule.getSceneData(activity, str, new GumihoDataListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(List<Map<String, String>> list) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "68b597f2fe68510ebaf670b99cb6b4bc");
                    if (patchInfo != null) {
                        return;
                    }
                    if (scenseDataListener != null) {
                        scenseDataListener.onSuccess(list);
                    }
                }

                @Override
                public void onFailed() {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c91f59838e80e27a949ad8aa0056aa17");
                    if (patchInfo != null) {
                        return;
                    }
                    if (scenseDataListener != null) {
                        scenseDataListener.onFailed();
                    }
                }

                @Override
                public void onNetworkError(int i, String s) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "8a04f005190dd0bfc68ae22a5ff2ed29");
                    if (patchInfo != null) {
                        return;
                    }
                    if (scenseDataListener != null) {
                        scenseDataListener.onNetworkError(new GSDKError(i, s));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "getSceneData", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.ScenseDataListener"}, "void");
    }

    /**
     * Chains to the four-argument overload with an empty feature name and no listener, which calls
     * the five-argument overload with a null map. One call therefore records three nested
     * enter/exit pairs. It returns whatever the five-argument form returns, or false without a
     * module.
     */
    @Override
    public boolean appOpenMarketUrl(@NotNull Activity activity, @NotNull String marketUrl) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, marketUrl}, this, changeQuickRedirect, false, "3caa9296f5f4bd136da98499132e81a2");
        if (patchInfo != null) {
            return (Boolean) patchInfo.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String"}, "boolean");
        // The market URL is sent as the report parameter.
        RNServiceLogUtil.reportBegin("appOpenMarketUrl", marketUrl);
        boolean opResult = appOpenMarketUrl(activity, marketUrl, "", null);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String"}, "boolean");
        return opResult;
    }


    /**
     * Same callback mapping as openFaceCheck, but keyed by an id string and not tied to an
     * activity.
     */
    @Override
    public void fetchActivityUrlById(@NotNull String str, @NotNull final IMarketListener iMarketListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{str, iMarketListener}, this, changeQuickRedirect, false, "20ae0fc1f4fbedd3510ac1d1dd5f440d");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "fetchActivityUrlById", new String[]{"java.lang.String", "com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.fetchActivityUrlById(str, new GumihoMarketListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMarketListGet(String str) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "b960b3aeb283da9d7e32c8f1466adaf8");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iMarketListener != null) {
                        iMarketListener.onMarketListGet(str);
                    }
                }

                @Override
                public void onNetworkError(int i, String s) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "8878cea6664f5c6dcbba8086c9104fcd");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iMarketListener != null) {
                        iMarketListener.onNetworkError(new GSDKError(i, s));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "fetchActivityUrlById", new String[]{"java.lang.String", "com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
    }

    /**
     * USE_RELEASE_BUNDLE is true only when the stored debug flag is off and no debug file is
     * found. For example, flag false and file present give false, and flag true gives false
     * whatever the file says. Any exception leaves the previous value in place. Because getRNDebug
     * is a monitored API method, this also records a getRNDebug enter/exit pair during init.
     */
    private void setDebug(Context context) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "bdd4c4353d24087a81728c8699178fbf");
        if (patchInfo != null) {
            return;
        }
        try {
            RNConfig.USE_RELEASE_BUNDLE = !getRNDebug() && !RNDebugUtil.checkDebugFile(context);
            Timber.tag(LOG_TAG).e(String.valueOf(RNConfig.USE_RELEASE_BUNDLE));
        } catch (Exception e) {
        }


    }

    /**
     * Result and failure are passed on as in the other config queries: the success string
     * unchanged, the failure code and message as a GSDKError.
     */
    @Override
    public void queryConfigValueByKey(@NotNull Activity activity, @NotNull String str, final IConfigLoadListener iConfigLoadListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, str, iConfigLoadListener}, this, changeQuickRedirect, false, "c0af0bf81e4cf4925f767cc6c28c99e4");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryConfigValueByKey", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {

            mBaseServiceModule.queryConfigValueByKey(activity, str, new GumihoConfigListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onsuccess(String str) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "c2ac5179c666a92cdfd0763db174b8cd");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iConfigLoadListener != null) {
                        iConfigLoadListener.onsuccess(str);
                    }
                }

                @Override
                public void onfailed(int i, String s) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "05199652cf388bcba31bd17811eec1bb");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iConfigLoadListener != null) {
                        iConfigLoadListener.onfailed(new GSDKError(i, s));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryConfigValueByKey", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
    }

    /**
     * This overload hands back the raw result string through IConfigLoadListener. The
     * IQueryNotifyListener overload below parses the result into NotifyData objects instead.
     */
    @Override
    public void queryActivityNotifyById(@NotNull Activity activity, String str, final IConfigLoadListener iConfigLoadListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, str, iConfigLoadListener}, this, changeQuickRedirect, false, "1a2c08ac5b67629ece619b9176e89f82");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotifyById", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {

            mBaseServiceModule.queryActivityNotifyById(activity, str, new GumihoConfigListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onsuccess(String str) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "84f13e0e48fbb16605a1a568026d9021");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iConfigLoadListener != null) {
                        iConfigLoadListener.onsuccess(str);
                    }
                }

                @Override
                public void onfailed(int i, String s) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "bd17b6005aa666985ee13c67fda58f35");
                    if (patchInfo != null) {
                        return;
                    }


                    if (iConfigLoadListener != null) {
                        iConfigLoadListener.onfailed(new GSDKError(i, s));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotifyById", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
    }

    /**
     * String-result overload; unlike the IQueryNotifyListener overload with the same name, it does
     * not call onFailed when the module is absent.
     */
    @Override
    public void queryActivityNotifyByType(@NotNull Activity activity, String str, final IConfigLoadListener iConfigLoadListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, str, iConfigLoadListener}, this, changeQuickRedirect, false, "aa0a6f4d6ceb41a96bce2dca382b1c56");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotifyByType", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {

            mBaseServiceModule.queryActivityNotifyByType(activity, str, new GumihoConfigListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onsuccess(String str) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "79629ab7733b403d70306247e661c04d");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iConfigLoadListener != null) {
                        iConfigLoadListener.onsuccess(str);
                    }
                }

                @Override
                public void onfailed(int i, String s) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "376b7380d96f581ce217744ca608a851");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iConfigLoadListener != null) {
                        iConfigLoadListener.onfailed(new GSDKError(i, s));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotifyByType", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
    }

    /**
     * Queries without an id or type filter; the listener mapping matches the other string-result
     * queries.
     */
    @Override
    public void queryActivityNotify(@NotNull Activity activity, final IConfigLoadListener iConfigLoadListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, iConfigLoadListener}, this, changeQuickRedirect, false, "2bbd01adb5a7146e4b9f1b8112d6aab2");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotify", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.queryActivityNotify(activity, new GumihoConfigListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onsuccess(String str) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "b385ba96297f7aba0274aad7035c45e3");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iConfigLoadListener != null) {
                        iConfigLoadListener.onsuccess(str);
                    }
                }

                @Override
                public void onfailed(int i, String s) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "3423a793738dba5463ef18751dc5250d");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iConfigLoadListener != null) {
                        iConfigLoadListener.onfailed(new GSDKError(i, s));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotify", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
    }

    /**
     * A null bridge is skipped, but the begin and end reports are still sent, so the reports alone
     * do not show whether anything was registered.
     */
    @Override
    public void registerRNAPI(@NotNull ICommonBridgeInterface iCommonBridgeInterface) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{iCommonBridgeInterface}, this, changeQuickRedirect, false, "2ded7b5caac453b48d3c9fb295b29223");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "registerRNAPI", new String[]{"com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface"}, "void");
        RNServiceLogUtil.reportBegin("registerRNAPI", "");
        if (iCommonBridgeInterface != null) {
            BridgeManager.getInstance().register(iCommonBridgeInterface);
        }
        RNServiceLogUtil.reportEnd("registerRNAPI", "");
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "registerRNAPI", new String[]{"com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface"}, "void");
    }

    /**
     * Passes a null map to the five-argument overload and returns its result unchanged.
     */
    @Override
    public boolean appOpenMarketUrl(@NotNull Activity activity, @NotNull String marketUrl, @NotNull String featureName, IRNPageListener iRNPageListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, marketUrl, featureName, iRNPageListener}, this, changeQuickRedirect, false, "c8fc3115b09592936c41885f1e4c472e");
        if (patchInfo != null) {
            return (Boolean) patchInfo.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        boolean opResult = appOpenMarketUrl(activity, marketUrl, featureName, null, iRNPageListener);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        return opResult;

    }

    /**
     * Returns the module's synchronous result, and false when no module exists. The page listener
     * callbacks (window created with its string, page created, failed) come separately and are
     * forwarded only to a non-null listener. The exit record is written on both return paths.
     */
    @Override
    public boolean appOpenMarketUrl(@NotNull Activity activity, @NotNull String marketUrl, @NotNull String featureName, Map map, final IRNPageListener iRNPageListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, marketUrl, featureName, map, iRNPageListener}, this, changeQuickRedirect, false, "666fbb2f3ded95dbcee4d5640b40bfcd");
        if (patchInfo != null) {
            return (Boolean) patchInfo.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            boolean opResult = mBaseServiceModule.appOpenMarketUrl(activity, marketUrl, featureName, map, new GumihoPageListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onWindowCreated(String str) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "bf1ff443b42448263908b31883d59bba");
                    if (patchInfo != null) {
                        return;
                    }

                    if (iRNPageListener != null) {
                        iRNPageListener.onWindowCreated(str);
                    }

                }

                @Override
                public void onPageCreated() {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5fdda5534542c6fbcd2f43e9aad1be47");
                    if (patchInfo != null) {
                        return;
                    }

                    if (iRNPageListener != null) {
                        iRNPageListener.onPageCreated();
                    }
                }

                @Override
                public void onFailed() {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "db7703eebfd0365f0ea69b2206954fac");
                    if (patchInfo != null) {
                        return;
                    }

                    if (iRNPageListener != null) {
                        iRNPageListener.onFailed();
                    }
                }
            });
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
            return opResult;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "appOpenMarketUrl", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "java.util.Map", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        return false;
    }

    /**
     * The returned boolean is the module's immediate answer. onWindowClosed may report a separate
     * outcome later through the listener. Without a module the method returns false and the
     * listener is never called.
     */
    @Override
    public boolean closeRNWindow(@NotNull Activity activity, @NotNull String rnUrl, WindowListener windowListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, rnUrl, windowListener}, this, changeQuickRedirect, false, "5d761150176f1fea0d1865acce749984");
        if (patchInfo != null) {
            return (Boolean) patchInfo.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "closeRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            boolean closeSucess = mBaseServiceModule.closeRNWindow(activity, rnUrl, new GumihoWindowListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onWindowClosed(boolean z) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "82d86df77c6796ae6f4b4d7b39cfffd8");
                    if (patchInfo != null) {
                        return;
                    }

                    if (windowListener != null) {
                        windowListener.onWindowClosed(z);
                    }

                }
            });
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "closeRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");
            return closeSucess;
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "closeRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");
        return false;
    }

    /**
     * The success callback carries a list of string maps, not a single string as in openFaceCheck;
     * errors are wrapped in GSDKError the same way.
     */
    @Override
    public void openFaceVerify(@NotNull Activity activity, @NotNull String marketUrl, @NotNull final IActivityListener iActivityListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, marketUrl, iActivityListener}, this, changeQuickRedirect, false, "78b85c8977aae8a5d1cd4eb4a4fbb3a3");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "openFaceVerify", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IActivityListener"}, "void");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.openFaceVerify(activity, marketUrl, new GumihoActivityListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onMarketListGet(List<Map<String, String>> list) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "2a956e4514a7f10cfe155941b04f52dd");
                    if (patchInfo != null) {
                        return;
                    }

                    if (iActivityListener != null) {
                        iActivityListener.onMarketListGet(list);
                    }


                }

                @Override
                public void onNetworkError(int i, String s) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "da4123279b5ab4d266d8510afccc40b3");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iActivityListener != null) {
                        iActivityListener.onNetworkError(new GSDKError(i, s));
                    }
                }
            });

        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "openFaceVerify", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IActivityListener"}, "void");
    }

    /**
     * When no module exists this overload calls onFailed at once, so the caller always gets a
     * callback. The ById overload does not do this. On success each ActivityNotify is converted
     * into a NotifyData before being handed over.
     */
    @Override
    public void queryActivityNotifyByType(@NotNull Activity activity, @NotNull String str, @NotNull final IQueryNotifyListener iQueryNotifyListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, str, iQueryNotifyListener}, this, changeQuickRedirect, false, "0f99356d30581cb949e702cf6f520826");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotifyByType", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.queryActivityNotifyByType(activity, str, new GumihoNotifyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(List<ActivityNotify> list) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "93226b01354720029a79a69d1fafb57e");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iQueryNotifyListener != null) {
                        List<NotifyData> datas = new ArrayList<>();
                        // A null or empty list is not treated as failure: onSuccess receives an
                        // empty list. Otherwise entries are converted in the order received, so
                        // three notifications yield three NotifyData objects in the same order.
                        if (!(list == null || list.size() <= 0 || list == null)) {
                            for (ActivityNotify next : list) {
                                NotifyData gumiNotifyData = new NotifyData();
                                // Copies the id plus the notify fields custom, type and count one
                                // by one; other fields of ActivityNotify are not carried over.
                                gumiNotifyData.id = next.id;
                                gumiNotifyData.notify.custom = next.notify.custom;
                                gumiNotifyData.notify.type = next.notify.type;
                                gumiNotifyData.notify.count = next.notify.count;
                                datas.add(gumiNotifyData);
                            }
                        }
                        iQueryNotifyListener.onSuccess(datas);
                    }
                }

                @Override
                public void onFailed() {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "30d5de9905773b9516df01367cde12b1");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iQueryNotifyListener != null) {
                        iQueryNotifyListener.onFailed();
                    }
                }

                @Override
                public void onNetworkError(int i, String s) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "a32a61f665e72597af9f76505b3028dc");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iQueryNotifyListener != null) {
                        iQueryNotifyListener.onNetworkError(new GSDKError(i, s));
                    }
                }
            });

            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotifyByType", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
            return;
        }
        if (iQueryNotifyListener != null) {
            iQueryNotifyListener.onFailed();
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotifyByType", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
    }

    /**
     * Converts the results the same way as the ByType overload, but with no module it records the
     * monitor pair and returns without calling any listener method.
     */
    @Override
    public void queryActivityNotifyById(@NotNull Activity activity, @NotNull String str, @NotNull final IQueryNotifyListener iQueryNotifyListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, str, iQueryNotifyListener}, this, changeQuickRedirect, false, "4de79a7f81c5e505344c242512c1702b");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotifyById", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.queryActivityNotifyById(activity, str, new GumihoNotifyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(List<ActivityNotify> list) {

                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "617fbfefcea9a0a8ae37d8016364e779");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iQueryNotifyListener != null) {
                        List<NotifyData> datas = new ArrayList<>();
                        if (!(list == null || list.size() <= 0 || list == null)) {
                            for (ActivityNotify next : list) {
                                NotifyData gumiNotifyData = new NotifyData();
                                gumiNotifyData.id = next.id;
                                gumiNotifyData.notify.custom = next.notify.custom;
                                gumiNotifyData.notify.type = next.notify.type;
                                gumiNotifyData.notify.count = next.notify.count;
                                datas.add(gumiNotifyData);
                            }
                        }
                        iQueryNotifyListener.onSuccess(datas);
                    }
                }

                @Override
                public void onFailed() {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e714ec9cfc38deb201b930ed0c585a92");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iQueryNotifyListener != null) {
                        iQueryNotifyListener.onFailed();
                    }
                }

                @Override
                public void onNetworkError(int i, String s) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, "246301c36afa90a753006dc298c9f6a5");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iQueryNotifyListener != null) {
                        iQueryNotifyListener.onNetworkError(new GSDKError(i, s));
                    }
                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "queryActivityNotifyById", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
    }

    /**
     * The operation result boolean arrives through the listener; without a module the listener is
     * never called.
     */
    @Override
    public void hideRNWindow(@NotNull Activity activity, @NotNull String rnUrl, @NotNull final IWindowOperationListener iWindowOperationListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, rnUrl, iWindowOperationListener}, this, changeQuickRedirect, false, "da99ec611d6831c43ec734eb9cba45b2");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "hideRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.hideRNWindow(activity, rnUrl, new BRNWindowManager.IOperationWindowListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOperationResult(boolean z) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5b257f3b9e8d3161a1525b483b19bf06");
                    if (patchInfo != null) {
                        return;
                    }

                    if (iWindowOperationListener != null) {
                        iWindowOperationListener.onOperationResult(z);
                    }

                }
            });
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "hideRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
    }

    /**
     * Mirrors hideRNWindow: same module check, and the same forwarding of onOperationResult to a
     * non-null listener.
     */
    @Override
    public void showRNWindow(@NotNull Activity activity, @NotNull String rnUrl, @NotNull final IWindowOperationListener iWindowOperationListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, rnUrl, iWindowOperationListener}, this, changeQuickRedirect, false, "6314db24a93953cba5efb5ac8279a3a0");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "showRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;

        if (mBaseServiceModule != null) {
            mBaseServiceModule.showRNWindow(activity, rnUrl, new BRNWindowManager.IOperationWindowListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOperationResult(boolean z) {
                    PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "fbdb619d76f88c1f6f99e07b443afd6a");
                    if (patchInfo != null) {
                        return;
                    }
                    if (iWindowOperationListener != null) {
                        iWindowOperationListener.onOperationResult(z);
                    }

                }
            });

        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "showRNWindow", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
    }

    /**
     * The flag is stored only when the app context exists and the APK is debuggable; otherwise the
     * call is ignored with no error. The new value affects the bundle mode only when setDebug runs
     * again, which happens during init.
     */
    @Override
    public void setRNDebug(boolean debug) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{Byte.valueOf(debug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "336172b2ae58b8c8d4f99e7b28388fd0");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "setRNDebug", new String[]{"boolean"}, "void");
        IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        Context context = mainInternalService.getAppContext();
        if (context != null && RNDebugUtil.isApkDebugable(context)) {
            RNDebugUtil.setRNDebug(context, debug);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "setRNDebug", new String[]{"boolean"}, "void");
    }

    /**
     * Reads the stored flag from the main service's app context. setDebug combines this value with
     * the debug-file check.
     */
    @Override
    public boolean getRNDebug() {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "22727b81c45cc7e2cdb91fd3fdde7dab");
        if (patchInfo != null) {
            return (Boolean) patchInfo.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "getRNDebug", new String[0], "boolean");
        IMainInternalService mainInternalService = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        Context context = mainInternalService.getAppContext();

        boolean rNDebug = RNDebugUtil.getRNDebug(context);
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "getRNDebug", new String[0], "boolean");
        return rNDebug;
    }

    /**
     * Begin is reported at the start; errors are reported with "not init" when the invite manager
     * was never created, or "exception happen" when startInviteBinding throws. In both failure
     * cases a non-null listener receives onFailed, so exceptions never reach the caller. These
     * reports go through BridgeLogUtil, not RNServiceLogUtil.
     */
    @Override
    public void startBind(final @NotNull Activity activity, final IRNPageListener iRNPageListener) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity, iRNPageListener}, this, changeQuickRedirect, false, "205454cd0e0e00ca6ccfe2e5b166d9f1");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "startBind", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "void");

        BridgeLogUtil.reportBegin("rn_invite_start_bind", "");
        try {
            if (this.mBRNInviteBind != null) {
                this.mBRNInviteBind.startInviteBinding(activity, iRNPageListener);
            } else {
                BridgeLogUtil.reportError("rn_invite_start_bind", "", "not init");
                if (iRNPageListener != null) {
                    iRNPageListener.onFailed();
                }
            }
        } catch (Exception e) {
            BridgeLogUtil.reportError("rn_invite_start_bind", "", "exception happen");
            if (iRNPageListener != null) {
                iRNPageListener.onFailed();
            }
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "startBind", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "void");

    }

    /**
     * Always returns a new, non-null list. It is empty when the module or its window list is null.
     * Otherwise each IBRNWindow becomes an RNWindow, keeping order, so two open windows give two
     * entries with their in-game id, showing flag, type, token as windowId, and RN URL. Changing
     * the returned list does not touch the module's windows.
     */
    @Override
    @NotNull
    public List<RNWindow> getOpenWindowList() {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4184dee192053c85e6c3bdfd7a0cd6a8");
        if (patchInfo != null) {
            return (List) patchInfo.result;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "getOpenWindowList", new String[0], "java.util.List");

        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null) {
            List<IBRNWindow> windowList = mBaseServiceModule.getOpenWindowList();

            List<RNWindow> RnWindowArrayList = new ArrayList<>();
            if (windowList != null) {
                for (IBRNWindow window : windowList) {
                    RNWindow window2 = new RNWindow();
                    window2.inGameId = window.getInGameId();
                    window2.isShowing = window.isShow();
                    window2.type = window.getType();
                    window2.windowId = window.getWindowToken();
                    window2.url = window.getRNUrl();
                    RnWindowArrayList.add(window2);
                }
            }
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "getOpenWindowList", new String[0], "java.util.List");
            return RnWindowArrayList;
        } else {
            ArrayList<RNWindow> RnWindowArrayList = new ArrayList<>();
            moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "getOpenWindowList", new String[0], "java.util.List");
            return RnWindowArrayList;
        }
    }

    /**
     * Delegates closing every window for the activity; no result or listener is involved.
     */
    @Override
    public void popAllWindow(@NotNull Activity activity) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "f783bb13a6e5edc7c0b8f26bda95a6cf");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "popAllWindow", new String[]{"android.app.Activity"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null) {
            mBaseServiceModule.popAllWindow(activity);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "popAllWindow", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Delegates to the module's test page with no debug or init check here.
     */
    @Override
    public void showTestPage(Activity activity) {
        PatchProxyResult patchInfo = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "d0b58d9cf07322cf9e52531f44a68a63");
        if (patchInfo != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "showTestPage", new String[]{"android.app.Activity"}, "void");
        RNBaseServiceModule mBaseServiceModule = mRNBaseServiceModule;
        if (mBaseServiceModule != null) {
            mBaseServiceModule.showTestPage(activity);
        }
        moduleApiMonitor.onApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", RNService.class.getName(), "showTestPage", new String[]{"android.app.Activity"}, "void");
    }
}
