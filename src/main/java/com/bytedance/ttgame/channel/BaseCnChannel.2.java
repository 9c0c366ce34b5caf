package com.bytedance.ttgame.channel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.ViewTarget;
import com.bytedance.router.j;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.core.init.InitResultUtils;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.init.SdkEngineCallback;
import com.bytedance.ttgame.core.net.TTNetUtil;
import com.bytedance.ttgame.core.net.TTRetrofitFactory;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.framework.module.util.CustomToast;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.init.MainThreadMessageOptimizer;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.bridge.base.WebMainBridgeModule;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;
import com.bytedance.ttgame.module.loccom.impl.LocationCommon;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import gsdk.impl.main.DEFAULT.ModuleInitializer;
import gsdk.impl.main.DEFAULT.PreInitHelper;
import gsdk.impl.main.DEFAULT.SdkInitializer;
import gsdk.impl.main.DEFAULT.SdkEngineHelper;
import gsdk.impl.main.DEFAULT.SpecialProcessHelper;
import gsdk.impl.main.DEFAULT.PostInitHelper;

import timber.log.Timber;

/**
 * Chinese-mainland channel entry point. init does the full setup once per instance, and later
 * calls only deliver the init result again.
 */
public class BaseCnChannel implements IRocketCnApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IAccountService accountService;
    private ICacheService cacheService;
    protected ConfigParserCommon.Config config;
    protected IGLogService iGLogService;
    protected InitCallback initCallback;
    private IPayService payService;
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    protected InitWraper initWraper = new InitWraper();
    /**
     * Null means the result is not known yet. Set to true or false by the account callback.
     */
    private Boolean firstInitResult = null;
    private Boolean initOnHomeResult = null;
    /**
     * Set only after every first-run step has finished, and read at entry to choose the
     * result-only path. Volatile so that a later call on another thread sees the write.
     */
    private volatile boolean sIsInitialized = false;
    private ILifecycleService lifecycleService = null;
    private int launchCount = 0;

    @Override
    public void init(Context context, final InitCallback initCallback, IModuleApi... apis) {
        // When PatchProxy returns a result, the redirected code has handled the call and this body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{context, initCallback, apis}, this, changeQuickRedirect, false,
                "b79b8897cf568fd2f8d8aa5a4fa89794") != null) {
            return;
        }
        // Every return path below makes the matching onApiExit call with the same arguments, so
        // enter and exit stay paired. A new early return must do the same.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "init",
                new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback",
                "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
        IGLogService iGLogService = this.iGLogService;
        if (iGLogService != null) {
            iGLogService.i("gsdk_init", "start init()");
        }
        // Special processes get only the patch, the lifecycle callback and their own setup. They
        // return without setting the initialised flag and without calling the callback. The
        // context must be an Application here, or the cast throws ClassCastException.
        if (SpecialProcessHelper.INSTANCE.isSpecialProcess(context)) {
            initPatch(context, this.config, false);
            tryRegisterThanosLifecycleCallback((Application) context);
            SpecialProcessHelper.INSTANCE.initSpecialProcess(context);
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                    "com.bytedance.ttgame.channel.BaseCnChannel", "init",
                    new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback",
                    "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
            return;
        }
        // In a privacy-protection process nothing runs and the callback is never called. Only the
        // closing monitor call follows.
        if (!isPrivacyProtectionProcess(context)) {
            if (this.sIsInitialized) {
                IGLogService logService = this.iGLogService;
                if (logService != null) {
                    logService.i("gsdk_init", "gsdk has already been initialized! retry get init result");
                }
                // A repeat call from a non-main process returns without calling the callback.
                if (!ProcessUtils.isInMainProcess(context)) {
                    moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                            "com.bytedance.ttgame.channel.BaseCnChannel", "init",
                            new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback",
                            "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
                    return;
                }
                // A repeat call in the main process answers from the stored device ID when there
                // is one. Otherwise it asks the engine again and reports through didCallback.
                if (!TextUtils.isEmpty(getDeviceID(context))) {
                    initCallback.onSuccess(InitResultUtils.getSucInitResult(getDeviceID(context)));
                } else {
                    ICallback didCallback = new ICallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFailed(@Nullable Object o) {
                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                                    "563104b73e20fdf79e3884cb2035ac10") != null) {
                                return;
                            }
                            // Routes the untyped callback to the typed overload. Any other object
                            // type throws ClassCastException.
                            onFailed((SdkEngineCallback) o);
                        }

                        @Override
                        public void onSuccess(@Nullable Object o) {
                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                                    "9a70dc668dc93495eb9d313532128c43") != null) {
                                return;
                            }
                            onSuccess((SdkEngineCallback) o);
                        }

                        public void onSuccess(@Nullable SdkEngineCallback sdkEngineCallback) {
                            if (PatchProxy.proxy(new Object[]{sdkEngineCallback}, this, changeQuickRedirect, false,
                                    "51e5c08e432ef7d989becb335eba1243") != null) {
                                return;
                            }
                            // A null engine result is dropped, so initCallback is not called on
                            // this path.
                            if (sdkEngineCallback == null) {
                                return;
                            }
                            initCallback.onSuccess(InitResultUtils.getSucInitResult(sdkEngineCallback.did));
                        }

                        public void onFailed(@Nullable SdkEngineCallback sdkEngineCallback) {
                            if (PatchProxy.proxy(new Object[]{sdkEngineCallback}, this, changeQuickRedirect, false,
                                    "f495112319773a6020e056a2b048a145") != null) {
                                return;
                            }
                            if (sdkEngineCallback == null) {
                                return;
                            }
                            EventUtil.sendGsdkIntialzationFail(sdkEngineCallback.code + "", sdkEngineCallback.message);
                            initCallback.onFailed(new GSDKError(sdkEngineCallback.code, sdkEngineCallback.message));
                        }
                    };
                    // this.config must be set before a repeat call reaches this line.
                    SdkEngineHelper.INSTANCE.requestInit(this.config.sdkConfig, didCallback, true);
                }
            } else {
                // Set before anything else, because the permission check and the steps after it
                // read SdkCoreData.appContext.
                SdkCoreData.appContext = context;
                boolean isInMainProcess = ProcessUtils.isInMainProcess(context);
                initPatch(context, this.config, isInMainProcess);
                // BootManager triggers fire at fixed points: 32 before any module is set up, and 1
                // after the scheduled Godzilla start.
                BootManager.getInstance().onTrigger(32);
                ModuleInitializer.INSTANCE.initModule("gpm", context, this.config.sdkConfig);
                SdkInitializer.INSTANCE.startInitMonitor();
                PreInitHelper.init(context);
                CoreModuleIniter.INSTANCE.initNet(context);
                final Application application = (Application) context;
                tryRegisterThanosLifecycleCallback(application);
                // Non-main processes only store the config. The permission gate, routing, cache,
                // network factory, device ID, cloud, database and the abtest/redpacket/secure
                // modules run only in the main process.
                if (!isInMainProcess) {
                    SdkCoreData.getInstance().setConfig(this.config.sdkConfig);
                } else {
                    new OptionalModuleHelper(context).uploadOptionalModuleData(this.config);
                    // Fails only when all four hold: the config is private, a private check is
                    // needed, "policy_agree" is not stored as true, and READ_PHONE_STATE is not
                    // granted (checkSelfPermission returns 0 only for granted). The return comes
                    // before the initialised flag is set, so a later call runs the full init
                    // again.
                    if (this.config.sdkConfig.isPrivate && isNeedPrivateVerify() && !SpUtil.getSharedPreferences("policy_agree", SdkCoreData.appContext, false) && ContextCompat.checkSelfPermission(SdkCoreData.appContext, "android.permission.READ_PHONE_STATE") != 0) {
                        IGLogService logService = this.iGLogService;
                        if (logService != null) {
                            logService.d("gsdk_init", "初始化失败,请先同意动态权限");
                        }
                        initCallback.onFailed(new GSDKError(-901001, "初始化失败,请先同意动态权限"));
                        EventUtil.sendGsdkIntialzationFail("-901001", "初始化失败,请先同意动态权限");
                        SdkInitializer.INSTANCE.reportInitResult(-901001, "初始化失败,请先同意动态权限", false);
                        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                                "com.bytedance.ttgame.channel.BaseCnChannel", "init",
                                new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback",
                                "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
                        return;
                    }
                    // Kept only once the permission gate has passed, so a rejected call leaves any
                    // earlier callback in place.
                    this.initCallback = initCallback;
                    ConfigParserCommon.Config config = this.config;
                    if (config != null && config.sdkConfig != null) {
                        // Routing, cache, network factory, device ID, cloud and database setup run
                        // only when the parsed config has an sdkConfig.
                        j.a(context, routerMap);
                        if (this.cacheService == null) {
                            this.cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
                        }
                        // The launch count defaults to 0 when "launch_count"/"count" has never
                        // been written.
                        this.launchCount = this.cacheService.getInt("launch_count", "count", 0);
                        EventUtil.sendGsdkInitialzationStart(this.launchCount);
                        Timber.tag("gsdk_init").d("冷启动次数：" + this.launchCount, new Object[0]);
                        // Mode 0 is MODE_PRIVATE. The BOE header falls back to "prod" when it is
                        // unset.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("shared_prefs_doraemon", 0);
                        boolean boeOpen = sharedPreferences.getBoolean("boe_flag_open", false);
                        String boeHeader = sharedPreferences.getString("boe_header", "prod");
                        TTRetrofitFactory.init(context.getPackageName(), String.valueOf(AppInfoUtil.getAppVersionCode(context)), boeOpen, boeHeader);
                        String patchVersion = SpUtil.getSharedPreferences("gm_patch_version", context);
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setGMPatchVersion(patchVersion);
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginId();
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setUiFlag(-1);
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setBoeHeader(boeHeader);
                        // The device ID is requested after the network factory and the SDK config
                        // values are set.
                        initDid(context);
                        ModuleManager.INSTANCE.getService(ICloudService.class).init();
                        ModuleManager.INSTANCE.getService(IDatabaseService.class).init();
                        if (this.config.sdkConfig.mIsSandBox) {
                            CustomToast.showToast(context, "当前所处的环境为沙箱环境");
                        }
                        if (this.config.sdkConfig.mIsBoe) {
                            CustomToast.showToast(context, "当前所处的环境为Boe环境");
                        }
                        if (SdkCoreData.getInstance().isDebug()) {
                            CustomToast.showToast(context, "开启debug模式");
                        }
                        // Stores this launch's BOE and sandbox flags under the "_last" keys.
                        SpUtil.setSharedPreferences("shared_prefs_doraemon", "is_boe_last", this.config.sdkConfig.mIsBoe, context);
                        SpUtil.setSharedPreferences("shared_prefs_doraemon", "is_sandbox_last", this.config.sdkConfig.mIsSandBox, context);
                    }
                    LocationCommon.reportLocation(application);
                    ModuleInitializer.INSTANCE.initModule("abtest", context, this.config.sdkConfig);
                    ModuleInitializer.INSTANCE.initModule("redpacket", context, this.config.sdkConfig);
                    ModuleInitializer.INSTANCE.initModule("secure", context, this.config.sdkConfig);
                }
                // Runs on a worker thread from executor 0. Looper.prepare throws if the thread
                // already has a looper, so it is only called when there is none.
                SchedulerService.getInstance().getExecutor(0).execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                "b5cd77c4abe754d1ece34db6302b7e6e") != null) {
                            return;
                        }
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        ModuleManager.INSTANCE.getService(IGodzillaService.class).start();
                    }
                });
                BootManager.getInstance().onTrigger(1);
                // lifecycleService is used without a null check, so it must already be set before
                // the first init.
                this.lifecycleService.afterSdkInitialized();
                // The ready callback is queued on executor 3 only if a main activity already
                // exists at this point.
                if (this.lifecycleService.getMainActivity() != null) {
                    SchedulerService.getInstance().getExecutor(3).submit(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    "070d74cd17306c75c80c1ecb918139bc") != null) {
                                return;
                            }
                            BaseCnChannel.onMainActivityReady(BaseCnChannel.this);
                        }
                    });
                }
                // Glide throws IllegalArgumentException when the tag id was already set or a
                // request has started. That case is logged and init goes on.
                try {
                    ViewTarget.setTagId(com.bytedance.ttgame.main.R.id.glide_tag_id);
                } catch (IllegalArgumentException e) {
                    IGLogService logService = this.iGLogService;
                    if (logService != null) {
                        logService.e("gsdk_init", e);
                    }
                }
                // The channel result is recorded in firstInitResult and initWraper. A failure is
                // reported to the callback, to events, to the engine (type 1) and to the init
                // monitor.
                this.accountService.init(context, new IAccountCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailed(@Nullable Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                                "f485effebbf539dff8459f6a6651e2a9") != null) {
                            return;
                        }
                        onFailed((Integer) o);
                    }

                    @Override
                    public void onSuccess(@Nullable Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                                "2cd3051824f6318039e444b5d2b9e5e6") != null) {
                            return;
                        }
                        onSuccess((Integer) o);
                    }

                    public void onSuccess(@Nullable Integer num) {
                        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false,
                                "73f41e7c0bfb4f6a083bd83828b46604") != null) {
                            return;
                        }
                        BaseCnChannel baseCnChannel = BaseCnChannel.this;
                        baseCnChannel.firstInitResult = true;
                        // The channel counts as ready when the home result is true, or when it is
                        // still unknown (null) and the channel is "bsdk". A false home result
                        // always blocks success here.
                        baseCnChannel.initWraper.isChannelInitSuccess = (BaseCnChannel.this.initOnHomeResult != null && BaseCnChannel.this.initOnHomeResult.booleanValue()) || (BaseCnChannel.this.initOnHomeResult == null && BaseCnChannel.this.config.sdkConfig.channel.equals("bsdk"));
                        // Success is reported only when both the channel and the device ID are
                        // ready. If the device ID is not ready yet, this callback reports nothing.
                        if (BaseCnChannel.this.initWraper.isChannelInitSuccess && BaseCnChannel.this.initWraper.isDidInitSuccess) {
                            InitResult initResult = new InitResult();
                            initResult.did = BaseCnChannel.this.getDeviceID(context);
                            initResult.code = 0;
                            BaseCnChannel.onChannelInitSuccess(BaseCnChannel.this, initResult.did);
                            initCallback.onSuccess(initResult);
                        }
                    }

                    public void onFailed(@Nullable Integer num) {
                        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false,
                                "c0c70865f277aed48d6cf019cf7b2f01") != null) {
                            return;
                        }
                        BaseCnChannel.this.firstInitResult = false;
                        BaseCnChannel.this.initWraper.isChannelInitSuccess = false;
                        initCallback.onFailed(new GSDKError(num.intValue(), "渠道初始化错误."));
                        EventUtil.sendGsdkIntialzationFail(num + "", "渠道初始化错误");
                        SdkEngineHelper.INSTANCE.reportFailure(1, num.intValue());
                        SdkInitializer.INSTANCE.reportInitResult(num.intValue(), "渠道初始化错误", false);
                    }
                });
                // The pay service is optional. Its absence is only logged.
                IPayService iPayService = this.payService;
                if (iPayService == null) {
                    Timber.tag("gsdk_pay").w("payService is null", new Object[0]);
                } else {
                    iPayService.init(context, "");
                }
                // Without a user-info context, the web view, bridge and network user hooks are
                // left unset.
                final BsdkUserInfoContext userInfoContext = this.accountService.fetchBsdkUserInfoContext();
                if (userInfoContext != null) {
                    // A failure in the web view setup is logged and swallowed, so the network hook
                    // below is still installed.
                    try {
                        ModuleManager.INSTANCE.getService(IWebViewService.class).setUserInfoContext(userInfoContext);
                        WebMainBridgeModule.bsdkUserInfoContext = userInfoContext;
                        if (this.iGLogService != null) {
                            this.iGLogService.d("gsdk_init", "setUserInfoContext:" + userInfoContext.getUserType() + " " + userInfoContext.getUserId());
                        }
                    } catch (Exception e) {
                        IGLogService logService = this.iGLogService;
                        if (logService != null) {
                            logService.d("gsdk_init", "setUserInfoContext error: " + e);
                        }
                    }
                    TTNetUtil.setUserInfoContext(new TTNetUtil.UserInfoContext() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String getUserId() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    "941717970c63e7180e781fc33dc8392e");
                            if (result != null) {
                                return (String) result.result;
                            }
                            // Read on every call, so the network layer always gets the context's
                            // current user ID.
                            return userInfoContext.getUserId();
                        }
                    });
                }
                // The message optimizer runs only below API 28 and only in the main process.
                if (Build.VERSION.SDK_INT < 28 && ProcessUtils.isInMainProcess(context)) {
                    MainThreadMessageOptimizer.getInstance().start(1);
                }
                PostInitHelper.onSdkInitialized();
                // Set last. A call that starts while an earlier one is still running takes the
                // full path again.
                this.sIsInitialized = true;
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "init",
                new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback",
                "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
    }
}
