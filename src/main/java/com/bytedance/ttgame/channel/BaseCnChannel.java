/*
 * Brings the SDK up in two stages, then serves the game-facing API by passing calls to services
 * looked up from ModuleManager. initAfterAttachBaseContext parses configuration into SdkCoreData
 * and the config field, starts cache, logging, boot and lifecycle wiring, and fetches the account,
 * pay, protocol and lifecycle services that later methods use, so it has to run before init and
 * before those methods. init then runs a one-time startup that starts the device-id request
 * through initDid and the account service's channel init. On that first init, success reaches the
 * InitCallback once both initWraper flags are set: the did flag by initDid, the channel flag by
 * the account callback or by initOnHomeActivity. Whichever path completes the pair reports the
 * success, and failures lower or clear the flags and report through the same callback;
 * LifecycleCallback links main-activity creation and destruction to the home-activity init
 * methods.
 */
package com.bytedance.ttgame.channel;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;
import androidx.core.content.ContextCompat;
import com.bytedance.ttgame.channel.utils.DebugSdkUtils;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.CoreModuleIniter;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.init.MainActivityTaskLifecycleCallback;
import com.bytedance.ttgame.core.scheduler.RaceExecutor;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.boot_manager.BootManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.log.LogManager;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService;
import com.bytedance.ttgame.module.monitor.api.IMonitorService;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.sdk.module.skin.SkinManager;
import com.bytedance.ttgame.sdk.module.skin.constants.SkinConfig;
import com.bytedance.ttgame.sdk.module.ui.NBDialogManagerKt;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import gsdk.impl.main.DEFAULT.ApplicationInitializer;
import gsdk.impl.main.DEFAULT.ComponentInfoManager;
import gsdk.impl.main.DEFAULT.ModuleInitializer;
import gsdk.impl.main.DEFAULT.DebugModeManager;
import gsdk.impl.main.DEFAULT.SdkInitializer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import android.content.SharedPreferences;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.target.ViewTarget;
import com.bytedance.router.j;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.init.InitResultUtils;
import com.bytedance.ttgame.core.init.SdkEngineCallback;
import com.bytedance.ttgame.core.net.TTNetUtil;
import com.bytedance.ttgame.core.net.TTRetrofitFactory;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.framework.module.util.CustomToast;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.init.MainThreadMessageOptimizer;
import com.bytedance.ttgame.module.bridge.base.WebMainBridgeModule;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.database.api.IDatabaseService;
import com.bytedance.ttgame.module.loccom.impl.LocationCommon;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import gsdk.impl.main.DEFAULT.PreInitHelper;
import gsdk.impl.main.DEFAULT.SdkEngineHelper;
import gsdk.impl.main.DEFAULT.SpecialProcessHelper;
import gsdk.impl.main.DEFAULT.PostInitHelper;
import timber.log.Timber;
import android.app.Activity;
import android.os.Bundle;
import com.bytedance.ttgame.main.internal.lifecycle.IActivityLifecycleCallback;
import androidx.annotation.NonNull;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;
import gsdk.impl.main.DEFAULT.DidFetcher;
import android.util.Pair;
import com.bytedance.ttgame.channel.utils.RouterUtil;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.main.internal.CoreDataModel;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.ss.android.common.lib.AppLogNewUtils;
import gsdk.impl.main.DEFAULT.SubProcessTrimManager;
import org.json.JSONObject;
import android.content.Intent;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import gsdk.impl.main.DEFAULT.NetStateManager;
import java.lang.reflect.Method;
import com.bytedance.ttgame.channel.contact.GetRecommendContact;
import com.bytedance.ttgame.channel.utils.PermissionUserActionHelper;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.contact.ContactUserResponse;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;
import com.bytedance.ttgame.channel.broadcast.Manager;
import com.bytedance.ttgame.channel.debugflag.DebugFlagManager;
import com.bytedance.ttgame.channel.utils.DebugSwitchInfo;
import com.bytedance.ttgame.rocketapi.account.ChainPermissionResult;
import com.bytedance.ttgame.rocketapi.account.FriendChainInfoResult;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.bytedance.framwork.core.monitor.d;
import com.bytedance.ttgame.rocketapi.account.DyRealNameInfo;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.RealNameResult;
import android.net.Uri;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.ttgame.channel.openauth.DouYinOpenAuthManager;
import com.bytedance.ttgame.rocketapi.DouYinAuthOptionalScope;
import com.bytedance.ttgame.rocketapi.DouyinAuthResult;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import gsdk.impl.main.DEFAULT.PermissionStateManager;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Chinese-mainland channel entry point. init does the full setup once per instance, and later
 * calls only deliver the init result again.
 *
 * Default implementation of the CN rocket API. Each public method first offers the call to a
 * Robust hot patch, then brackets the real work with moduleApiMonitor enter and exit calls.
 *
 * Channel implementation of IRocketCnApi. Each public method wraps its work between
 * moduleApiMonitor enter and exit calls. The method name, parameter type names and return type
 * passed as strings must match the actual signature.
 *
 * Facade for the channel API. Every public method first offers the call to the hotfix patch. If no
 * patch handles it, the call is wrapped in monitor enter/exit events around a delegate to the
 * account or pay service. Some methods skip a missing service and some do not, as noted below.
 *
 * Implements IRocketCnApi. Most methods pass the call on to accountService, with a
 * moduleApiMonitor enter/exit pair around it. The module, interface, class and method names,
 * parameter types and return type sent to the monitor must match the real signature.
 *
 * Implements IRocketCnApi by handing each call to the account, protocol, privacy or helper code.
 * Every public method first offers the call to PatchProxy, then wraps the work in moduleApiMonitor
 * enter/exit records.
 *
 * Base implementation for CN Channel.
 *
 * Implements IRocketCnApi by forwarding each call to the account service, the protocol service or
 * a service looked up from ModuleManager. Every public method keeps the same order: the patch
 * proxy check first, then onApiEnter, the delegated call, and onApiExit last.
 *
 * Each IRocketCnApi method follows the same order: it asks PatchProxy first, then wraps one
 * delegate call between onApiEnter and onApiExit. There is no finally block, so if the delegate
 * throws, onApiExit is never reached for that call.
 */
public class BaseCnChannel implements IRocketCnApi {
    /**
     * Route table passed, together with the context, to j.a during the first main-process init.
     * Keys are route strings and values are fully qualified class names. Several keys map to the
     * same class, so renaming a target class means editing each key that points at it. The map is
     * static, so every channel instance shares it.
     */
    private static Map<String, String> routerMap = new HashMap() {
        {
            put("//gmrn", "com.bytedance.react.framework.GReactNativeActivity");
            put("//bt.InviteBind/InviteBind", "com.bytedance.ttgame.module.rn.smartrouter.InviteBindMgr");
            put("//rnpage", "com.bytedance.react.framework.GReactNativeActivity");
            put("//rnpage_p", "com.bytedance.react.framework.GReactNativeActivityPortrait");
            put("//rnpage_u", "com.bytedance.react.framework.GReactNativeActivityUn");
            put("//gmrn_u", "com.bytedance.react.framework.GReactNativeActivityUn");
        }

    };

    private static final String GSDK_TOUTIAO_CHANEL = "bsdk";

    /**
     * Reads the config held by IMainInternalService, not the config field that initSdkCoreData
     * parses, so its answer depends on what that service holds. A patch result, when present, is
     * returned cast to SdkConfig instead.
     */
    @Override
    public SdkConfig getSDKConfig() {
        // PatchProxy receives the arguments, this instance, the shared changeQuickRedirect and a
        // per-method key string. A non-null result means a patch took the call, and the method
        // returns that result without running its own body or the monitor calls. The same guard
        // opens the other methods in this class. Boolean arguments go to it as a Byte of 1 or 0,
        // and ints and floats are boxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "15a48737840534d1cf9cacc653316de0");
        if (result != null) {
            return (SdkConfig) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getSDKConfig",new String[]{},"com.bytedance.ttgame.core.SdkConfig");
        // IMainInternalService is used without a null check, so the main module must be registered
        // before this is called.
        SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getSDKConfig",new String[]{},"com.bytedance.ttgame.core.SdkConfig");
        return sdkConfig;
    }

    /**
     * Static field read by the PatchProxy guards of this class and of the anonymous callbacks in
     * initDid, which declare none of their own. The other anonymous classes declare their own
     * field of this name, and that field shadows this one. The static helpers pass null as the
     * target and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One monitor per channel instance. The enter and exit calls around a delegate share one
     * argument set: module id, interface, class, method, parameter types and return type. Branches
     * that return early repeat the exit call first, so the pair stays balanced on those paths.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Context given to initAfterAttachBaseContext, null until then. setSDKConfig,
     * isUnderTrimSubProcess and getComponentVersion read it, and isUnderTrimSubProcess answers
     * false while it is null.
     */
    private Context mContext;
    /**
     * Parsed configuration, replaced each time initSdkCoreData runs. Reads in this class go
     * through config.sdkConfig, so code that reads it needs initAfterAttachBaseContext to have
     * parsed it first. getAppId and getChannelOp fall back to an empty string only when sdkConfig,
     * not config itself, is null.
     */
    protected ConfigParserCommon.Config config;
    /**
     * Set by setDeepLinkUrlCallback. While it is null, handleIntent drops VIEW links.
     */
    private DeepLinkUrlCallback mDeepLinkUrlCallback;
    // 外部登录子模块接口
    private IAccountService accountService;
    // 外部支付子模块接口
    private IPayService payService;
    /**
     * Looked up in initAfterAttachBaseContext. openProtocolPanel, checkProtocolVersion and
     * protocolAddress call it without a null check.
     */
    private IProtocolService ProtocolService;
    /**
     * Assigned by calLaunchCount in the main process. If it is still null when init runs, init
     * fetches it before reading the launch count.
     */
    private ICacheService cacheService;
    /**
     * Created from mContext on the first getComponentVersion call and reused after that.
     */
    private ComponentInfoManager mComponentInfoManager;
    /**
     * Holds the two init flags: isDidInitSuccess, set by a non-empty device id in initDid, and
     * isChannelInitSuccess, set from the account-init and home-activity results. On the first-init
     * path a success InitResult is built only when both are true. The field is protected, so
     * subclasses share the same flags.
     */
    protected InitWraper initWraper = new InitWraper();
    /**
     * Handler on the main Looper. initDid posts its result handling here, so the flags and the
     * InitCallback are handled on the main thread whatever thread the device-id result arrives on.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Three-state result of the account service's channel init: null until it reports, then true
     * or false. The success branch of initOnHomeActivity treats null as not succeeded.
     */
    private Boolean firstInitResult = null;
    /**
     * Three-state result of initOnHomeActivity, null until it reports. The account-init success
     * counts true as success and false as failure. It counts null as success only when the channel
     * is bsdk.
     */
    private Boolean initOnHomeResult = null;
    /**
     * Stores overrides for the parsed config. Before attach, the map is only kept, and the
     * initSdkCoreData call inside initAfterAttachBaseContext applies it. After attach, the config
     * is parsed again at once with the map applied. SdkInitializer.initServices then runs again,
     * so services that read core data see the new values.
     */
    @Override
    public void setSDKConfig(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, "dffb6740e83c8ec30a7183eed07c36bc") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setSDKConfig",new String[]{"java.util.Map"},"void");
        // Only the reference is kept, so later changes the caller makes to the same map take
        // effect the next time initSdkCoreData runs.
        mSDKConfigMap = map;
        // mAttachedBaseContext is set at the end of initAfterAttachBaseContext, even after a
        // caught exception. It stays false after the early returns for a privacy process or
        // missing consent, and then this method only stores the map.
        if (mAttachedBaseContext) {
            initSdkCoreData(mContext);
            //更新依赖CoreData数据的业务线
            SdkInitializer.INSTANCE.initServices(mContext);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setSDKConfig",new String[]{"java.util.Map"},"void");
    }

    /**
     * Set when a success for channel bsdk has been delivered, by initDid or by
     * onChannelInitSuccess. initOnHomeActivity checks it, so a bsdk success already reported is
     * not reported again from the home-activity path.
     */
    private boolean hasSuccessForToutiao = false;
    /**
     * Log tag for the init logs. Several calls spell out "gsdk_init" directly, so renaming the tag
     * means changing those literals as well.
     */
    protected static final String GSDK_INIT_TAG = "gsdk_init";

    /**
     * Callback of the first main-process init, stored before the device-id request starts. initDid
     * and initOnHomeActivity report through this field. The anonymous callbacks inside init use
     * the method parameter of the same name instead, because the parameter shadows the field.
     */
    protected InitCallback initCallback;
    /**
     * Null until initAfterAttachBaseContext fetches it from ModuleManager, so uses here check for
     * null. Steps that run before that fetch log nothing through it.
     */
    protected IGLogService iGLogService;

    /**
     * Set true at the end of a first init that runs to completion, and later init calls then take
     * the re-delivery branch. It is volatile, so a write on one thread is visible to init called
     * on another. The consent-failure return inside the first init leaves it false, so the next
     * init repeats the whole setup.
     */
    private volatile boolean sIsInitialized = false;

    /**
     * Guards initDid through compareAndSet. Nothing in this class sets it back to false, so the
     * device registration and the device-id fetch start at most once per instance.
     */
    private final AtomicBoolean didRequesting = new AtomicBoolean(false);

    /**
     * Overrides from setSDKConfig. initSdkCoreData applies them only when the map is non-null and
     * non-empty.
     */
    private Map<String, Object> mSDKConfigMap;
    /**
     * Fetched in initAfterAttachBaseContext. init uses it for afterSdkInitialized and to find the
     * main activity, and parseNewIntent reads the main activity from it.
     */
    private ILifecycleService lifecycleService = null;

    /**
     * Parses configuration from the context, applies the setSDKConfig overrides on top, then
     * initializes SdkCoreData with the resulting sdk and channel configs. SdkCoreData is
     * initialized after the overrides, so it sees them. The config field is replaced on each call.
     * Objects that kept the old sdkConfig, such as LifecycleCallback, are not updated.
     */
    private void initSdkCoreData(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a3304e1cc399f50fdcc682c80f513651") != null) {
            return;
        }
        // On the first call, from initAfterAttachBaseContext, the log service has not been fetched
        // yet. This line therefore logs only on later calls that come through setSDKConfig.
        if (iGLogService != null) {
            iGLogService.i(GSDK_INIT_TAG, "initSdkCoreData");
        }
        ConfigParserCommon configParserCommon = new ConfigParserCommon();
        config = configParserCommon.parseConfig(context);
        // An empty override map is treated the same as none. When the map has entries,
        // updateSDKConfig merges them into the newly parsed config before anything reads it.
        if (mSDKConfigMap != null && !mSDKConfigMap.isEmpty()) {
            configParserCommon.updateSDKConfig(config, mSDKConfigMap);
        }
        // Core data is built from the merged config. Code that depends on core data has to run
        // after this line, which is why initAfterAttachBaseContext calls this method so early.
        SdkCoreData.getInstance().init(context, config.sdkConfig, config.channelConfig);
    }

    /**
     * First startup stage. It runs in a fixed order: core data first, because config is null until
     * then; then cache, launch count and skin; then the privacy-process exit; then the boot
     * manager in parallel; then services, logging, debug mode, module services and lifecycle
     * callbacks; then a wait for the boot manager, the consent gates, patching and godzilla. An
     * exception inside the try is printed and logged, and the method still marks the context as
     * attached and updates the screen orientation.
     */
    @Override
    public void initAfterAttachBaseContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "182f651231f5877695adee10b2e3fb9a") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","initAfterAttachBaseContext",new String[]{"android.content.Context"},"void");
        // Stored before the try, so isUnderTrimSubProcess, setSDKConfig and getComponentVersion
        // have a context even when a later step throws.
        this.mContext = context;
        try {
            // Activity callbacks are registered first, before core data exists, and the app
            // context is given to ModuleManager before any service lookup below.
            SdkInitializer.INSTANCE.registerActivityCallbacks(context);
            ModuleManager.INSTANCE.setAppContext(context);
            //Note：所有依赖CoreData数据的业务线，必须放在初始化CoreData完成后进行
            initSdkCoreData(context);

            //Init log settings here
            ModuleManager.INSTANCE.setDebug(config.sdkConfig.mIsDebug);

            // The cache must be ready before calLaunchCount, which reads and writes through
            // ICacheService.
            SdkInitializer.INSTANCE.initCache(mContext.getApplicationContext());

            // Counts this launch in the main process only. init later reads the stored value and
            // reports it.
            calLaunchCount(context);

            // 皮肤配置
            SkinManager.INSTANCE.init(context);

            // Red skin is chosen when the stored "skin" preference or the raw config's "skin"
            // entry equals "red"; otherwise SkinConfig.color keeps its default. Example: an empty
            // preference with config {"skin":"red"} gives red, and so does the preference "red"
            // with no config entry.
            if ("red".equals(SpUtil.getSharedPreferences("skin", context)) || "red".equals(config.sdkConfig.rawConfig.optString("skin"))) {
                SkinConfig.color = "red";
            }

            // A privacy-protection process stops here, after core data, cache, launch count and
            // skin. It gets no boot manager, services, log service or account lookup. This return
            // also skips the mAttachedBaseContext flag and the orientation update at the end.
            if (isPrivacyProtectionProcess(context)) {
                //忽略掉隐私协议相关进程
                moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","initAfterAttachBaseContext",new String[]{"android.content.Context"},"void");
                return;
            }

            // Boot manager setup starts through RaceExecutor, which returns a latch, and the steps
            // up to RaceExecutor.wait go on without waiting for it. The lambda has its own patch
            // guard on this instance, so a patch can replace just this part.
            CountDownLatch bootManagerLatch = RaceExecutor.start(() -> {
                if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "b14e1e659bc3371620eb13f904df746e") != null) {
                    return;
                }
                SdkInitializer.INSTANCE.initBootManager(context, config.sdkConfig);
            });

            SdkInitializer.INSTANCE.applyBoostOptimizations(context.getApplicationContext());

            DebugSdkUtils.setEnvironment(config.sdkConfig, context);

            SdkInitializer.INSTANCE.initServices(context.getApplicationContext());

            SdkInitializer.INSTANCE.plantLogTree();
            LogManager.INSTANCE.init(context);
            // The log tree and LogManager are set up first, and only then is the log service
            // fetched. Before this line, the iGLogService checks above skip their logs.
            iGLogService = ModuleManager.INSTANCE.getService(IGLogService.class);

            // Debug mode receives the whole config. Once a device id arrives, initDid registers
            // its remote-config listener with the config field as it stands then.
            DebugModeManager.init(context, config);

            // Godzilla is initialized here. It is started later in this method, and init starts it
            // again on a worker thread.
            ModuleInitializer.INSTANCE.initModule("godzilla", context, config.sdkConfig);

            // 初始化子模块接口
            // 获取外部登录子模块接口
            accountService = ModuleManager.INSTANCE.getService(IAccountService.class);
            // 获取外部支付子模块接口
            payService = ModuleManager.INSTANCE.getService(IPayService.class);
            // accountService and ProtocolService are used without null checks by many delegates
            // below, so those methods need this stage to have reached these lookups. The
            // payService uses in this class do check for null.
            ProtocolService = ModuleManager.INSTANCE.getService(IProtocolService.class);

            // Without a lifecycle service, no activity callbacks are registered.
            // initOnHomeActivity is then not called automatically when the main activity is
            // created, and init's later calls on lifecycleService have no object to use.
            lifecycleService = ModuleManager.INSTANCE.getService(ILifecycleService.class);
            if (lifecycleService != null) {
                lifecycleService.init(context, config.sdkConfig, false);
                lifecycleService.registerActivityLifecycleCallbacks(new MainActivityTaskLifecycleCallback());
                // LifecycleCallback is built with the sdkConfig of this moment. A later
                // setSDKConfig replaces config but not the reference held there, so matching the
                // main activity on destroy keeps using this one.
                lifecycleService.registerActivityLifecycleCallbacks(new LifecycleCallback(config.sdkConfig));
            }


            // The service is looked up twice: once for the null check and once for the call.
            if (ModuleManager.INSTANCE.getService(IAntiAddictionService.class) != null) {
                ModuleManager.INSTANCE.getService(IAntiAddictionService.class).init();
            }

            // Launch tracing starts only when the config asks for it, and IMonitorService is then
            // used without a null check.
            if (config.sdkConfig != null && config.sdkConfig.openLaunchTrace) {
                ModuleManager.INSTANCE.getService(IMonitorService.class).startTrace();
            }

            // Casts the context to Application, so this stage expects the application object as
            // its context.
            ApplicationInitializer.init((Application) context);

            //wait until bootManagerLatch is ready
            RaceExecutor.wait(bootManagerLatch);

            // BootManager is triggered only after the latch is released, so the setup started in
            // parallel has finished before trigger 8 is issued.
            BootManager.getInstance().onTrigger(8);
            //检验[同意隐私保护]字段，未手动点击同意协议，则不进行初始化。
            if (config.sdkConfig.isNeedPrivacyProtection) {
                // When privacy protection is required but the user has not agreed, startup stops
                // here, before patching and godzilla start. The attached flag and the orientation
                // update at the end are skipped as well.
                if (!isAgreedPrivacyProtection()) {
                    if (iGLogService != null) {
                        iGLogService.e(GSDK_INIT_TAG, "initAfterAttachBaseContext 用户未同意个人信息保护主指引对话框,初始化失败。");
                    }
                    moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","initAfterAttachBaseContext",new String[]{"android.content.Context"},"void");
                    return;
                }
            }

            //[手机标识！数据与隐私]信息的采集与处理
            if (config.sdkConfig.isPrivate && isNeedPrivateVerify()) {
                // Consent counts as given when the stored policy_agree flag is true or
                // READ_PHONE_STATE is already granted; either one is enough. Example: flag false
                // with the permission granted passes, while both missing logs an error and
                // returns. The check runs only when the config is private and the privacy service
                // says verification is needed.
                boolean isAgreedToBePrivate = SpUtil.getSharedPreferences("policy_agree", SdkCoreData.appContext, false) ||
                        ContextCompat.checkSelfPermission(SdkCoreData.appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                if (!isAgreedToBePrivate) {
                    if (iGLogService != null) {
                        iGLogService.e(GSDK_INIT_TAG, "initAfterAttachBaseContext 用户未同意动态权限,初始化失败。");
                    }
                    moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","initAfterAttachBaseContext",new String[]{"android.content.Context"},"void");
                    return;
                }
            }

            //for robust update init
            initPatch(context, config, ProcessUtils.isInMainProcess(context));

            // Only on API level 18 or lower is the cookie sync manager instance created here.
            if (Build.VERSION.SDK_INT <= 18) {

                CookieSyncManager.createInstance(context);
            }

            // Boot trigger 32 is issued here, after patching. init issues the same trigger again
            // on its first run.
            BootManager.getInstance().onTrigger(32);

            // IGodzillaService is started without a null check.
            ModuleManager.INSTANCE.getService(IGodzillaService.class).start();

            //Thanos hunter 进程中初始化网络与日志
            if (ProcessUtils.isInThanosHunterProcess(context)) {
                if (iGLogService != null) {
                    iGLogService.i("gsdk_thanos","init thanos hunter LogManager & npth");
                }
                // In the Thanos hunter process, a failure of network or app-log setup is printed
                // and logged here. Startup then continues instead of reaching the outer catch.
                try {
                    CoreModuleIniter.INSTANCE.initNet(context);
                    SdkInitializer.INSTANCE.initAppLog(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (iGLogService != null) {
                        iGLogService.i("gsdk_thanos","bofore thanos init crash");
                    }
                }

            }

        } catch (Exception e) {
            // An exception from the steps above lands here. It is printed, logged if the log
            // service was already fetched, and execution falls through to the attached flag, so
            // fields assigned after the failing step can still be null.
            e.printStackTrace();
            if (iGLogService != null) {
                iGLogService.e(GSDK_INIT_TAG, "init AfterAttachBaseContext fail");
            }
        }

        // Marks attach as done for setSDKConfig, also after a caught exception.
        mAttachedBaseContext = true;
        //更新横竖屏状态
        NBDialogManagerKt.setScreenOrien(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().screenOrientation);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","initAfterAttachBaseContext",new String[]{"android.content.Context"},"void");
    }

    /**
     * True once initAfterAttachBaseContext reaches its end. Read by setSDKConfig to decide whether
     * to re-parse right away.
     */
    private boolean mAttachedBaseContext = false;
    /**
     * Launch count read from the cache in init and sent with the init-start event.
     */
    private int launchCount = 0;

    /**
     * Increments the stored launch counter in the main process only. Example: a stored count of 4
     * becomes 5 on this launch, and init later reads 5; with nothing stored, the default 0 becomes
     * 1. Other processes neither read nor write it, and in them cacheService stays null until init
     * assigns it.
     */
    private void calLaunchCount(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "584d1578283a59285c6ecba6e811df19") != null) {
            return;
        }
        if (ProcessUtils.isInMainProcess(context)) {
            cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
            // The group "launch_count" and key "count" are the same ones init reads, so both sides
            // have to change together.
            int mLaunchCount = cacheService.getInt("launch_count", "count", 0);
            mLaunchCount += 1;
            cacheService.putInt("launch_count", "count", mLaunchCount);
        }
    }

    /**
     * Second startup stage, with four paths. A special process only gets patching and its own
     * init. A privacy-protection process does nothing and calls no callback. An SDK that is
     * already initialized re-delivers its result. Otherwise the one-time startup runs and ends by
     * setting sIsInitialized. On that last path, only the main process stores the callback, checks
     * consent, starts the device-id request and sets up cloud, database and other modules; every
     * process on it loads patches, sets up networking and runs the account service's init.
     */
    @Override
    public void init(Context context, final InitCallback initCallback, IModuleApi... apis) {
        if (PatchProxy.proxy(new Object[]{context, initCallback, apis}, this, changeQuickRedirect, false,
                "b79b8897cf568fd2f8d8aa5a4fa89794") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "init",
                new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback",
                "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
        // Local copy of the log service field. It is null if initAfterAttachBaseContext did not
        // get as far as fetching it.
        IGLogService iGLogService = this.iGLogService;
        if (iGLogService != null) {
            iGLogService.i("gsdk_init", "start init()");
        }
        // A special process loads patches with the main-process flag set to false, registers the
        // Thanos callback and runs its own init. It never sets sIsInitialized, so each call
        // repeats this.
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
        // A privacy-protection process skips both branches below, so init returns without calling
        // initCallback.
        if (!isPrivacyProtectionProcess(context)) {
            // A repeat call after a completed first init only re-delivers the result and sets
            // nothing up again.
            if (this.sIsInitialized) {
                IGLogService logService = this.iGLogService;
                if (logService != null) {
                    logService.i("gsdk_init", "gsdk has already been initialized! retry get init result");
                }
                // Outside the main process, a repeat init returns without calling the callback.
                if (!ProcessUtils.isInMainProcess(context)) {
                    moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                            "com.bytedance.ttgame.channel.BaseCnChannel", "init",
                            new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback",
                            "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
                    return;
                }
                // If a device id is already present, success is reported at once with that id;
                // getDeviceID is called twice, each with its own monitor records. With an empty
                // id, SdkEngineHelper.requestInit asks again, and the anonymous callback below
                // turns its outcome into the result.
                if (!TextUtils.isEmpty(getDeviceID(context))) {
                    initCallback.onSuccess(InitResultUtils.getSucInitResult(getDeviceID(context)));
                } else {
                    // Adapter from the untyped ICallback to the SdkEngineCallback result. The
                    // Object methods cast and then call the typed overloads below. Overload
                    // resolution uses the static type of the cast, so this does not recurse. Both
                    // typed methods ignore a null result, which leaves initCallback uncalled.
                    ICallback didCallback = new ICallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onFailed(@Nullable Object o) {
                            if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                                    "563104b73e20fdf79e3884cb2035ac10") != null) {
                                return;
                            }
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
                            // The failure goes to the event log with the code as a string, then to
                            // the caller as a GSDKError carrying the same code and message.
                            EventUtil.sendGsdkIntialzationFail(sdkEngineCallback.code + "", sdkEngineCallback.message);
                            initCallback.onFailed(new GSDKError(sdkEngineCallback.code, sdkEngineCallback.message));
                        }
                    };
                    SdkEngineHelper.INSTANCE.requestInit(this.config.sdkConfig, didCallback, true);
                }
            } else {
                // First-init path. The context is stored in SdkCoreData before patching. The
                // main-process flag is computed once and reused for initPatch and for the branch
                // below.
                SdkCoreData.appContext = context;
                boolean isInMainProcess = ProcessUtils.isInMainProcess(context);
                initPatch(context, this.config, isInMainProcess);
                BootManager.getInstance().onTrigger(32);
                // From here to tryRegisterThanosLifecycleCallback, the steps run in every process
                // that reaches this path, in this order: gpm module, init monitor, pre-init
                // helper, network.
                ModuleInitializer.INSTANCE.initModule("gpm", context, this.config.sdkConfig);
                SdkInitializer.INSTANCE.startInitMonitor();
                PreInitHelper.init(context);
                CoreModuleIniter.INSTANCE.initNet(context);
                // This cast, like the one in the special-process branch, requires the application
                // object as the context.
                final Application application = (Application) context;
                tryRegisterThanosLifecycleCallback(application);
                // Non-main processes only hand the config to SdkCoreData and skip the whole
                // main-only block. That block holds the callback field, the consent check and the
                // device-id request, so in those processes initCallback stays null for initDid and
                // initOnHomeActivity.
                if (!isInMainProcess) {
                    SdkCoreData.getInstance().setConfig(this.config.sdkConfig);
                } else {
                    // In the main process, optional-module data is uploaded first, before the
                    // consent check, so it is sent even when init then fails for consent.
                    new OptionalModuleHelper(context).uploadOptionalModuleData(this.config);
                    // Fails init with -901001 when all of these hold: the config is private, the
                    // privacy service needs verification, policy_agree is not stored as true, and
                    // READ_PHONE_STATE is not granted (checkSelfPermission returns 0 only when
                    // granted). With the permission granted, or the flag stored, init goes on.
                    if (this.config.sdkConfig.isPrivate && isNeedPrivateVerify() && !SpUtil.getSharedPreferences("policy_agree", SdkCoreData.appContext, false) && ContextCompat.checkSelfPermission(SdkCoreData.appContext, "android.permission.READ_PHONE_STATE") != 0) {
                        IGLogService logService = this.iGLogService;
                        if (logService != null) {
                            logService.d("gsdk_init", "初始化失败,请先同意动态权限");
                        }
                        // The failure goes to the caller, the event log and the init-result
                        // report. The method then returns before sIsInitialized is set, so a later
                        // init retries the full setup.
                        initCallback.onFailed(new GSDKError(-901001, "初始化失败,请先同意动态权限"));
                        EventUtil.sendGsdkIntialzationFail("-901001", "初始化失败,请先同意动态权限");
                        SdkInitializer.INSTANCE.reportInitResult(-901001, "初始化失败,请先同意动态权限", false);
                        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                                "com.bytedance.ttgame.channel.BaseCnChannel", "init",
                                new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback",
                                "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
                        return;
                    }
                    // Stored only here, after the consent check, so a consent failure leaves the
                    // field unchanged and initDid has a callback to report to.
                    this.initCallback = initCallback;
                    ConfigParserCommon.Config config = this.config;
                    // Routing, launch count, network factory, config-service fields, the device-id
                    // request and cloud and database init run only when sdkConfig has been parsed.
                    if (config != null && config.sdkConfig != null) {
                        // routerMap and the context are passed to j.a at this point.
                        j.a(context, routerMap);
                        // cacheService is null here if calLaunchCount did not assign it during
                        // attach, so it is fetched now.
                        if (this.cacheService == null) {
                            this.cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
                        }
                        // Reads the count that calLaunchCount incremented during attach, so the
                        // reported value includes this launch. Example: the fourth launch ever
                        // reports 4.
                        this.launchCount = this.cacheService.getInt("launch_count", "count", 0);
                        EventUtil.sendGsdkInitialzationStart(this.launchCount);
                        Timber.tag("gsdk_init").d("冷启动次数：" + this.launchCount, new Object[0]);
                        // The doraemon preference file supplies the boe flag (default false) and
                        // the boe header (default "prod"). Both go to TTRetrofitFactory.init
                        // together with the package name and version code, and the header also
                        // goes to IGameSdkConfigService.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("shared_prefs_doraemon", 0);
                        boolean boeOpen = sharedPreferences.getBoolean("boe_flag_open", false);
                        String boeHeader = sharedPreferences.getString("boe_header", "prod");
                        TTRetrofitFactory.init(context.getPackageName(), String.valueOf(AppInfoUtil.getAppVersionCode(context)), boeOpen, boeHeader);
                        // The patch version that setGMPatchVersion saved under gm_patch_version is
                        // read back and handed to the config service.
                        String patchVersion = SpUtil.getSharedPreferences("gm_patch_version", context);
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setGMPatchVersion(patchVersion);
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setLoginId();
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setUiFlag(-1);
                        ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).setBoeHeader(boeHeader);
                        // The device-id request starts after the config-service fields are set and
                        // after initCallback is stored, because initDid reports through that
                        // field.
                        initDid(context);
                        ModuleManager.INSTANCE.getService(ICloudService.class).init();
                        ModuleManager.INSTANCE.getService(IDatabaseService.class).init();
                        // Toasts show which environment is active; sandbox, boe and debug can each
                        // show, so several toasts can appear together.
                        if (this.config.sdkConfig.mIsSandBox) {
                            CustomToast.showToast(context, "当前所处的环境为沙箱环境");
                        }
                        if (this.config.sdkConfig.mIsBoe) {
                            CustomToast.showToast(context, "当前所处的环境为Boe环境");
                        }
                        if (SdkCoreData.getInstance().isDebug()) {
                            CustomToast.showToast(context, "开启debug模式");
                        }
                        // The current boe and sandbox flags are saved as the last-used values in
                        // the doraemon preferences.
                        SpUtil.setSharedPreferences("shared_prefs_doraemon", "is_boe_last", this.config.sdkConfig.mIsBoe, context);
                        SpUtil.setSharedPreferences("shared_prefs_doraemon", "is_sandbox_last", this.config.sdkConfig.mIsSandBox, context);
                    }
                    // Location reporting and the abtest, redpacket and secure modules follow the
                    // block above, in the main process only.
                    LocationCommon.reportLocation(application);
                    ModuleInitializer.INSTANCE.initModule("abtest", context, this.config.sdkConfig);
                    ModuleInitializer.INSTANCE.initModule("redpacket", context, this.config.sdkConfig);
                    ModuleInitializer.INSTANCE.initModule("secure", context, this.config.sdkConfig);
                }
                // Godzilla is started again here, on scheduler executor 0 instead of the calling
                // thread.
                SchedulerService.getInstance().getExecutor(0).execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                "b5cd77c4abe754d1ece34db6302b7e6e") != null) {
                            return;
                        }
                        // Looper.prepare throws if the thread already has a Looper, so it is
                        // called only when none exists. Code inside start that needs the current
                        // thread's Looper then finds one.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        ModuleManager.INSTANCE.getService(IGodzillaService.class).start();
                    }
                });
                // Boot trigger 1 is issued right after the godzilla task is submitted; it does not
                // wait for that task to run.
                BootManager.getInstance().onTrigger(1);
                // lifecycleService is used here without a null check, so this path expects attach
                // to have fetched it.
                this.lifecycleService.afterSdkInitialized();
                // If the main activity is already known, its intent goes to the deep link module
                // on executor 3. If it appears later,
                // LifecycleCallback.onMainActivityCreatedAfterSdkInitialized does the same.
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
                // Glide throws IllegalArgumentException when its tag id is set a second time or
                // after a request has been made. That case is logged, and init goes on.
                try {
                    ViewTarget.setTagId(com.bytedance.ttgame.main.R.id.glide_tag_id);
                } catch (IllegalArgumentException e) {
                    IGLogService logService = this.iGLogService;
                    if (logService != null) {
                        logService.e("gsdk_init", e);
                    }
                }
                // Channel init. Its result decides isChannelInitSuccess together with
                // initOnHomeResult. Success is reported here only if the device id has already
                // arrived; otherwise initDid reports it when the id comes.
                this.accountService.init(context, new IAccountCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailed(@Nullable Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false,
                                "f485effebbf539dff8459f6a6651e2a9") != null) {
                            return;
                        }
                        // Casts to Integer and calls the typed overload below. The static type of
                        // the cast selects that overload, so there is no recursion.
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
                        // firstInitResult is set before the flag, so an initOnHomeActivity result
                        // that arrives later sees the channel init as done.
                        baseCnChannel.firstInitResult = true;
                        // Channel init counts as successful when the home-activity init already
                        // succeeded, or when it has not reported yet and the channel is bsdk.
                        // Examples: initOnHomeResult true gives true; null with channel bsdk gives
                        // true; null with another channel gives false and waits for
                        // initOnHomeActivity; false gives false.
                        baseCnChannel.initWraper.isChannelInitSuccess = (BaseCnChannel.this.initOnHomeResult != null && BaseCnChannel.this.initOnHomeResult.booleanValue()) || (BaseCnChannel.this.initOnHomeResult == null && BaseCnChannel.this.config.sdkConfig.channel.equals("bsdk"));
                        // Success is reported only when both flags are set. onChannelInitSuccess
                        // then does the bsdk mark and the session start that initDid does on its
                        // own success path, with the device id read fresh.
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
                        // Failure clears the channel flag and is reported to the caller, the event
                        // log, the engine helper (with 1 and the code) and the init report. The
                        // did flag is left as it is.
                        BaseCnChannel.this.firstInitResult = false;
                        BaseCnChannel.this.initWraper.isChannelInitSuccess = false;
                        initCallback.onFailed(new GSDKError(num.intValue(), "渠道初始化错误."));
                        EventUtil.sendGsdkIntialzationFail(num + "", "渠道初始化错误");
                        SdkEngineHelper.INSTANCE.reportFailure(1, num.intValue());
                        SdkInitializer.INSTANCE.reportInitResult(num.intValue(), "渠道初始化错误", false);
                    }
                });
                // Pay init gets an empty string as its second argument. Without a pay service,
                // init continues after logging a warning.
                IPayService iPayService = this.payService;
                if (iPayService == null) {
                    Timber.tag("gsdk_pay").w("payService is null", new Object[0]);
                } else {
                    iPayService.init(context, "");
                }
                // When the account service provides a user-info context, the web view service, the
                // web bridge and TTNetUtil receive it. A failure in the first two is logged, and
                // TTNetUtil is still set.
                final BsdkUserInfoContext userInfoContext = this.accountService.fetchBsdkUserInfoContext();
                if (userInfoContext != null) {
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
                    // The TTNetUtil adapter calls userInfoContext.getUserId each time it is asked,
                    // so it follows that object rather than a value captured now.
                    TTNetUtil.setUserInfoContext(new TTNetUtil.UserInfoContext() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String getUserId() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    "941717970c63e7180e781fc33dc8392e");
                            if (result != null) {
                                return (String) result.result;
                            }
                            return userInfoContext.getUserId();
                        }
                    });
                }
                // On API levels below 28, in the main process, the main-thread message optimizer
                // is started with the argument 1.
                if (Build.VERSION.SDK_INT < 28 && ProcessUtils.isInMainProcess(context)) {
                    MainThreadMessageOptimizer.getInstance().start(1);
                }
                PostInitHelper.onSdkInitialized();
                // Set last, so if anything above throws, the flag stays false and the next init
                // starts over.
                this.sIsInitialized = true;
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "init",
                new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback",
                "com.bytedance.ttgame.framework.module.spi.IModuleApi[]"}, "void");
    }

    /**
     * Starts device registration and the device-id fetch with one shared callback, then turns the
     * result into the init outcome on the main thread. A non-empty did sets isDidInitSuccess, and
     * if channel init already succeeded, it reports success. An empty did, a null result or a
     * failure clears both flags and reports failure. Except when the stored callback or the
     * failure object is null, the outcome also goes to the init-result report and the client
     * monitor.
     */
    private void initDid(final Context app) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false,
                "34b89ecd74ff17cc085cca6d653d1eb7");
        if (patch != null) {
            return;
        }
        // only one did request may run at a time
        if (didRequesting.compareAndSet(false, true)) {
            if (iGLogService != null) {
                iGLogService.i("gsdk_init", "start initDid()");
            }
            // The same innerCallback goes to both initDeviceRegistration and DidFetcher.fetchDid
            // below, so a result from either one lands in these methods.
            ICallback<SdkEngineCallback> innerCallback = new ICallback<SdkEngineCallback>() {
                @Override
                public void onSuccess(@Nullable final SdkEngineCallback result) {
                    PatchProxyResult patch = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false,
                            "68ef5270b42f72f14539389e32d0256b");
                    if (patch != null) {
                        return;
                    }
                    // Handling is posted to the main Handler, so the flags and initCallback are
                    // touched on the main thread. The result is declared final so the Runnable can
                    // capture it.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    "5274636af8c8b3fc7ee1d51e35f12eea");
                            if (patch != null) {
                                return;
                            }
                            // Without a stored InitCallback, a success does nothing: no flag, no
                            // patch fetch and no report.
                            if (initCallback == null) {
                                return;
                            }
                            if (result != null) {
                                // An empty device id is treated as a failure, using the engine's
                                // code and message.
                                if (!TextUtils.isEmpty(result.did)) {
                                    // fetch frankie patch
                                    if (ProcessUtils.isInMainProcess(app)) {
                                        FrankiePatchManager.fetchRemotePatch();
                                    }
                                    // For a non-empty id, the remote-config listener, cloud info,
                                    // the client monitor report (status 0) and the secure
                                    // service's ids are set up in that order, before the did flag.
                                    DebugModeManager.registerRemoteConfigListener(app, config);
                                    ModuleManager.INSTANCE.getService(ICloudService.class).loadCloudInfo("");
                                    doReportForClient("init success", 0);
                                    // The secure service receives the ids read from TeaAgent, not
                                    // the did in this result.
                                    RocketCn.getInstance().getComponent(ISecureService.class)
                                            .setParams(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
                                    // The did flag is set even when channel init has not succeeded
                                    // yet, so a later channel or home-activity success can
                                    // complete the pair and report.
                                    initWraper.isDidInitSuccess = true;
                                    // Reports here only when channel init came first. The code and
                                    // did are taken from the engine result.
                                    if (initWraper.isChannelInitSuccess) {
                                        InitResult initresult = new InitResult();
                                        initresult.code = result.code;
                                        initresult.did = result.did;
                                        initCallback.onSuccess(initresult);
                                        // Marks a delivered bsdk success, so initOnHomeActivity
                                        // does not report it a second time.
                                        if (config.sdkConfig.channel.equals("bsdk")) {
                                            hasSuccessForToutiao = true;
                                        }

                                        // The session starts only when appId and channel are both
                                        // present. It saves appId, channel op and device id to the
                                        // cache for the Thanos process.
                                        if (config != null && config.sdkConfig != null
                                                && config.sdkConfig.appId != null
                                                && config.sdkConfig.channel != null
                                        ) {
                                            sessionInit(result.did);
                                        }

                                    }

                                    // Sent for every non-empty did, whether or not channel init
                                    // has succeeded.
                                    SdkInitializer.INSTANCE.reportInitResult(0, "success", true);
                                } else {
                                    // Both flags are cleared before the failure is reported, so a
                                    // channel success arriving later cannot pair with stale flags.
                                    clearInitWraper();
                                    initCallback.onFailed(new GSDKError(result.code, result.message));
                                    EventUtil.sendGsdkIntialzationFail(String.valueOf(result.code), result.message);
                                    doReportForClient("init fail", 1);
                                    SdkInitializer.INSTANCE.reportInitResult(result.code, result.message, false);
                                }
                            } else {
                                // A null result fails with -909999. The caller gets the localized
                                // gsdk_init_error text, the event log gets a fixed message, and
                                // the init report gets "other".
                                clearInitWraper();
                                initCallback.onFailed(new GSDKError(-909999,
                                        app.getString(com.bytedance.ttgame.main.R.string.gsdk_init_error)));
                                EventUtil.sendGsdkIntialzationFail(String.valueOf(-909999), "初始化失败");
                                doReportForClient("init fail", 1);
                                SdkInitializer.INSTANCE.reportInitResult(-909999, "other", false);
                            }
                        }
                    });
                }

                @Override
                public void onFailed(@Nullable final SdkEngineCallback exception) {
                    PatchProxyResult patch = PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false,
                            "55db19811c20d64e7ee9a0261f454ed7");
                    if (patch != null) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    "02fcb6cf0990b1f9961571f3aa02e106");
                            if (patch != null) {
                                return;
                            }
                            // The flags are cleared before the null checks, so even a failure with
                            // no callback or no details resets them.
                            clearInitWraper();
                            if (initCallback == null || exception == null) {
                                return;
                            }
                            initCallback.onFailed(new GSDKError(exception.code, exception.message));
                            EventUtil.sendGsdkIntialzationFail(String.valueOf(exception.code), exception.message);
                            doReportForClient("init fail", 1);
                            SdkInitializer.INSTANCE.reportInitResult(exception.code, exception.message, false);
                        }
                    });
                };
            };
            if (iGLogService != null) {
                iGLogService.d("gsdk_init", "开始拉取did");
            }
            // Registration starts before the fetch, and both receive innerCallback.
            SdkInitializer.INSTANCE.initDeviceRegistration(app, innerCallback);
            DidFetcher.INSTANCE.fetchDid(config.sdkConfig, innerCallback, false);
        }
    }
    /**
     * Passes the permission request and listener to PermissionController. The request results come
     * back through dispatchPermissionResult, which passes them to PermissionController as well as
     * the account service.
     */
    @Override
    public void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{activity, permissions, listener}, this,
                changeQuickRedirect, false, "6d47990c5258f803a084edd8caedd7e4");
        if (patch != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "requestPermission",
            new String[]{Activity.class.getName(), "java.lang.String[]", IPermissionReqListener.class.getName()}, "void");
        PermissionController.checkPermission(activity, permissions, listener);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "requestPermission",
            new String[]{Activity.class.getName(), "java.lang.String[]", IPermissionReqListener.class.getName()}, "void");
    }

    /**
     * Asks IPrivacyService whether private verification is needed. Without a privacy module it
     * answers false, so the consent checks in both init stages that depend on it are skipped.
     */
    @Override
    public boolean isNeedPrivateVerify() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "498fc783e0e0a21e8bf8dacbdc2a574a");
        if (patch != null) {
            return (Boolean) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "isNeedPrivateVerify",
            new String[]{}, "boolean");
        IPrivacyService rocketCn = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (rocketCn != null) {
            boolean result = rocketCn.isNeedPrivateVerify();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isNeedPrivateVerify",
                new String[]{}, "boolean");
            return result;
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "isNeedPrivateVerify",
            new String[]{}, "boolean");
        return false;
    }

    /**
     * Results go to PermissionController first, then to the account service, which is used without
     * a null check.
     */
    @Override
    public void dispatchPermissionResult(Activity activity, int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{activity, requestCode, permissions, grantResults},
            this, changeQuickRedirect, false, "b9166f914fd6d0162beee6e275bf2905");
        if (patch != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "dispatchPermissionResult",
            new String[]{Activity.class.getName(), "int", "java.lang.String[]", "int[]"}, "void");
        PermissionController.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
        accountService.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "dispatchPermissionResult",
            new String[]{Activity.class.getName(), "int", "java.lang.String[]", "int[]"}, "void");
    }

    /**
     * Answers from the account service for the given type string. It needs attach to have fetched
     * that service.
     */
    @Override
    public boolean isAvailable(String type) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false,
                "d7bf13f8cedb290633a3be09e44172c5");
        if (patch != null) {
            return (Boolean) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "isAvailable",
            new String[]{"java.lang.String"}, "boolean");
        boolean result = accountService.isAvailable(type);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "isAvailable",
            new String[]{"java.lang.String"}, "boolean");
        return result;
    }

    /**
     * Builds a new map on each call and fills it through NetUtil.putCommonParams with false as the
     * second argument; the context is not used. The caller owns the returned map.
     */
    @Override
    public Map<String, String> getBasicData(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "12bd6113e630876932905e9ca632a973");
        if (patch != null) {
            return (Map) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getBasicData",
            new String[]{Context.class.getName()}, "java.util.Map");
        HashMap<String, String> result = new HashMap<>();
        NetUtil.putCommonParams(result, false);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getBasicData",
            new String[]{Context.class.getName()}, "java.util.Map");
        return result;
    }

    /**
     * Returns the configured appId, or an empty string when sdkConfig is null; the context
     * argument is not used. The config field itself must already be parsed.
     */
    @Override
    public String getAppId(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "30d7fe84cb520249d08225c902425fe0");
        if (patch != null) {
            return (String) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getAppId",
            new String[]{Context.class.getName()}, "java.lang.String");
        String result = "";
        if (config.sdkConfig == null) {
            result = "";
        } else {
            result = config.sdkConfig.appId;
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getAppId",
            new String[]{Context.class.getName()}, "java.lang.String");
        return result;
    }

    /**
     * Reads the device id from IMainInternalService on each call. A repeat init uses it to decide
     * whether it can report success at once; an empty value means the id has not arrived yet.
     */
    @Override
    public String getDeviceID(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "1e7efbaad03754ed21b9d92d13e84b00");
        if (patch != null) {
            return (String) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getDeviceID",
            new String[]{Context.class.getName()}, "java.lang.String");
        String result = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getDeviceID",
            new String[]{Context.class.getName()}, "java.lang.String");
        return result;
    }

    /**
     * The install id comes from IMainInternalService on each call; the context argument is not
     * used.
     */
    @Override
    public String getInstallID(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "2288e934c7021ba535418907bf48027b");
        if (patch != null) {
            return (String) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getInstallID",
            new String[]{Context.class.getName()}, "java.lang.String");
        String result = ModuleManager.INSTANCE.getService(IMainInternalService.class).getInstallId();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getInstallID",
            new String[]{Context.class.getName()}, "java.lang.String");
        return result;
    }

    /**
     * The open id comes from the account service for the given context.
     */
    @Override
    public String getSdkOpenId(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "b269f31599232070aee0cbe5125c3e34");
        if (patch != null) {
            return (String) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getSdkOpenId",
            new String[]{Context.class.getName()}, "java.lang.String");
        String result = accountService.getSdkOpenId(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getSdkOpenId",
            new String[]{Context.class.getName()}, "java.lang.String");
        return result;
    }

    /**
     * Channel op from sdkConfig.getChannelOp, or an empty string when sdkConfig is null.
     * trySaveInfoForThanos caches the same value under channel_op.
     */
    @Override
    public String getChannelOp(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "1c10e614f4a0f13e414ed0f5a7a79f2e");
        if (patch != null) {
            return (String) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getChannelOp",
            new String[]{Context.class.getName()}, "java.lang.String");
        String result;
        if (config.sdkConfig == null) {
            result = "";
        } else {
            result = config.sdkConfig.getChannelOp();
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getChannelOp",
            new String[]{Context.class.getName()}, "java.lang.String");
        return result;
    }

    /**
     * Channel name that ApplogUtils computes from the context and sdkConfig. Unlike getAppId,
     * there is no fallback here for a null sdkConfig.
     */
    @Override
    public String getChannel(Context context) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "e8355a71474e5705633636b71d1e1c0d");
        if (patch != null) {
            return (String) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getChannel",
            new String[]{Context.class.getName()}, "java.lang.String");
        String result = ApplogUtils.getChannel(context, config.sdkConfig);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getChannel",
            new String[]{Context.class.getName()}, "java.lang.String");
        return result;
    }

    /**
     * The version string comes from IGameSdkConfigService.
     */
    @Override
    public String getGSDKVersion() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "5a071a497784977a45eb57fc58b370c9");
        if (patch != null) {
            return (String) patch.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getGSDKVersion",
            new String[]{}, "java.lang.String");
        String result = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getGSDKVersion",
            new String[]{}, "java.lang.String");
        return result;
    }

    /**
     * Passes the event name and the caller's JSON object unchanged to AppLogNewUtils.onEventV3.
     */
    @Override
    public void onEvent(String eventName, JSONObject eventInfo) {
if (PatchProxy.proxy(new Object[]{eventName, eventInfo}, this, changeQuickRedirect, false, "55e796bdde1d69da9cec820d954d0760") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        AppLogNewUtils.onEventV3(eventName, eventInfo);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
    }

    /**
     * Forwards to MonitorManager without changing the JSON objects, unlike sdkMonitorEvent, which
     * adds app_id.
     */
    @Override
    public void monitorEvent(String serviceName, JSONObject logtypeJson, JSONObject jsonCommon,
                             JSONObject jsonAttr) {
if (PatchProxy.proxy(new Object[]{serviceName, logtypeJson, jsonCommon, jsonAttr}, this, changeQuickRedirect, false, "7a520d67ee9d756265e5acb8903d096d") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        MonitorManager.INSTANCE.monitorEvent(serviceName,logtypeJson, jsonCommon, jsonAttr);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    /**
     * Writes app_id from sdkConfig into the caller's own logtypeJson object, then sends all four
     * objects to ISdkMonitorLogService. Any exception, from put or from the service, is printed
     * and swallowed, and the exit record still follows.
     */
    @Override
    public void sdkMonitorEvent(String serviceName, JSONObject logtypeJson, JSONObject jsonCommon,
                                JSONObject jsonAttr) {
if (PatchProxy.proxy(new Object[]{serviceName, logtypeJson, jsonCommon, jsonAttr}, this, changeQuickRedirect, false, "5c9eb5f7ef4b08e6afc4afc003ab9213") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sdkMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        try {
            // A null logtypeJson is sent on without app_id.
            if (logtypeJson!=null) {
                logtypeJson.put("app_id", config.sdkConfig.appId);
            }
            ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class)
                    .monitorEvent(serviceName, logtypeJson, jsonCommon, jsonAttr);
        }catch (Exception e) {
            e.printStackTrace();
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sdkMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    /**
     * Builds a new CoreDataModel from four sdkConfig fields; splashInterval is stored as
     * splashLength. Each call returns a separate object.
     */
    @Override
    public CoreDataModel getCoreData() {
PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c55757573b7a27bf501f86c56e70d785"); if (localPatchProxyResult != null) { return (CoreDataModel)localPatchProxyResult.result; }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCoreData", new String[]{}, "com.bytedance.ttgame.main.internal.CoreDataModel");
        CoreDataModel coreDataModel = new CoreDataModel();
        coreDataModel.mainActivityName = config.sdkConfig.mainActivityName;
        coreDataModel.launchActivityName = config.sdkConfig.launchActivityName;
        coreDataModel.hasSplash = config.sdkConfig.hasSplash;
        coreDataModel.splashLength = config.sdkConfig.splashInterval;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCoreData", new String[]{}, "com.bytedance.ttgame.main.internal.CoreDataModel");
        return coreDataModel;
    }

    /**
     * The login state comes from the account service, used without a null check.
     */
    @Override
    public boolean isLogin() {
PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8b75c7f7b02c342043e9328c6d8fb33"); if (localPatchProxyResult != null) { return (Boolean)localPatchProxyResult.result; }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isLogin", new String[]{}, "boolean");
        boolean result = accountService.isLogin();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isLogin", new String[]{}, "boolean");
        return result;
    }

    /**
     * Login and its callback go to the account service, used without a null check.
     */
    @Override
    public void login(Activity activity, IAccountCallback<UserInfoResult> callback) {
if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "9ecffc02fb2236cbea0f4ce5a76bb354") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.login(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Cloud-game login goes to the account service with the same callback type as login.
     */
    @Override
    public void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "20978c24bdf6657692d90621ac6af219") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.cloudGameLogin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Whether the game runs in a cloud runtime comes from the account service.
     */
    @Override
    public boolean isCloudRuntime() {
PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d21f0b970258ff826cbe7061a9720530"); if (localPatchProxyResult != null) { return (Boolean)localPatchProxyResult.result; }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCloudRuntime", new String[]{}, "boolean");
        boolean result = accountService.isCloudRuntime();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCloudRuntime", new String[]{}, "boolean");
        return result;
    }

    /**
     * Logout goes to the account service with the activity and callback.
     */
    @Override
    public void logout(Activity activity, IAccountCallback<UserInfoResult> callback) {
if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5090691ee8f523f4aacbb717f5060b57") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.logout(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Logs the call, then has the account service log out and mark the token as expired.
     */
    @Override
    public void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback) {
if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "44f8336803fae94d95dd2f2b2b79d8ce") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        if (iGLogService != null) {
            iGLogService.d("gsdk_init", "logoutAndSetTokenExpired in baseCnChannel");
        }
        accountService.logoutAndSetTokenExpired(callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Turns on sub-process trimming in SubProcessTrimManager; isUnderTrimSubProcess asks the same
     * manager.
     */
    @Override
    public void enableSubProcessTrim() {
if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "eb97cd96af767fb0867a85229aa98843") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "enableSubProcessTrim", new String[]{}, "void");
        SubProcessTrimManager.INSTANCE.enableSubProcessTrim();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "enableSubProcessTrim", new String[]{}, "void");
    }

    /**
     * 为了判断当前是否处于裁剪后子进程环境
     */
    @Override
    public boolean isUnderTrimSubProcess() {
PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d3ad79d0d852f49bd6c8c8a7a70e8ef4"); if (localPatchProxyResult != null) { return (Boolean)localPatchProxyResult.result; }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
        // Before attach there is no context to ask with, so the answer is false.
        if (mContext == null) {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
            return false;
        }
        boolean underTrimSubProcess = SubProcessTrimManager.INSTANCE.isUnderTrimSubProcess(mContext);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
        return underTrimSubProcess;
    }

    /**
     * Exit handling and its callback go to the account service.
     */
    @Override
    public void exit(Context context, IExitCallback exitCallback) {
if (PatchProxy.proxy(new Object[]{context, exitCallback}, this, changeQuickRedirect, false, "bb0634f208137bc2adaa92c2fe149f96") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
        accountService.exit(context, exitCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
    }

    /**
     * Runs the channel's home-activity init; LifecycleCallback calls it when the main activity is
     * created. The context must be an Activity, because it is cast. A routable link in the
     * activity's intent is opened first. The account service result sets initOnHomeResult and
     * recomputes the channel flag from firstInitResult, and success reaches the stored
     * initCallback when the did flag is also set.
     */
    @Override
    public void initOnHomeActivity(Context activity) {
if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "81dcf20893e39ef19014b3f7ff45cc12") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeActivity", new String[]{"android.content.Context"}, "void");
        Activity activity1 = (Activity) activity;
        //手动跳转router
        if (activity1.getIntent().getData() != null && RouterUtil.isRouteMatch(activity1.getIntent().getData().getScheme())) {
            // Only an intent whose data has a scheme that RouterUtil matches reaches j.a, and the
            // full URI string is passed along with the activity.
            j.a(activity, activity1.getIntent().getData().toString()).a();
        }
        // The callbacks below read the initCallback field stored by init. It is null in processes
        // that skipped init's main-process block.
        accountService.initOnHomeActivity(activity, new IAccountCallback<Pair<Integer, String>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable Pair<Integer, String> result) {
if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "6024d61e578d9973c83c1cf43853ab72") != null) return;
                if (iGLogService != null) {
                    iGLogService.d("gsdk_init", "init home activity success");
                }

                // initOnHomeResult is set before the flag, so an account-init success that arrives
                // later counts this result.
                initOnHomeResult = true;
                // Here channel success requires the account init to have reported true, and null
                // counts as not yet. Example: a home success before the account init gives false,
                // and the later account success then computes true from initOnHomeResult and
                // reports.
                initWraper.isChannelInitSuccess = firstInitResult !=null && firstInitResult.booleanValue();
                //主动初始化sdk成功，还是 单机已经初始化sdk 成功；
                if(initWraper.isDidInitSuccess && initWraper.isChannelInitSuccess){
                    // For channel bsdk, a success that was already delivered
                    // (hasSuccessForToutiao) is not repeated. Other channels report here whenever
                    // both flags are set.
                    if(config.sdkConfig.channel.equals("bsdk")){
                        if(!hasSuccessForToutiao) {
                            InitResult initSuccessResult = new InitResult();
                            // The code is taken from the first element of the pair, and the did is
                            // read fresh.
                            initSuccessResult.code = result.first;
                            initSuccessResult.did = getDeviceID(activity);
                            if (iGLogService != null) {
                                iGLogService.e("gsdk_init", "init home activit success callback");
                            }
                            initCallback.onSuccess(initSuccessResult);
                        }
                    }else {
                        InitResult initSuccessResult = new InitResult();
                        initSuccessResult.code = result.first;
                        initSuccessResult.did = getDeviceID(activity);
                        if (iGLogService != null) {
                            iGLogService.e("gsdk_init", "init home activit success callback");
                        }
                        initCallback.onSuccess(initSuccessResult);
                    }
                }
            }

            @Override
            public void onFailed(@Nullable Pair<Integer, String> result) {
if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "13ae42edea63a37bb5b017d275d9a018") != null) return;
                if (iGLogService != null) {
                    iGLogService.e("gsdk_init", "init home activity fail");
                }

                // Failure sets initOnHomeResult to false and clears the channel flag. The error
                // code and message are the two elements of the pair. Unlike the account-init
                // failure, nothing besides initCallback is reported here.
                initOnHomeResult = false;
                initWraper.isChannelInitSuccess = false;
                initCallback.onFailed(new GSDKError(result.first, result.second));
            }
        });
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeActivity", new String[]{"android.content.Context"}, "void");
    }

    /**
     * Skipped when there is no account service. LifecycleCallback calls it when the destroyed
     * activity is the configured main activity.
     */
    @Override
    public void initOnHomeDestroyActivity(Context activity) {
if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "112c7ecdf5fd889d08362dfb61f4d751") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeDestroyActivity", new String[]{"android.content.Context"}, "void");
        if (accountService != null) {
            accountService.initOnHomeDestroyActivity(activity);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeDestroyActivity", new String[]{"android.content.Context"}, "void");
    }


    /**
     * Role data for entering the game goes to the account service, used without a null check.
     */
    @Override
    public void enterGame(Activity activity, CpUploadInfo cpUploadInfo) {
        if (PatchProxy.proxy(new Object[]{activity, cpUploadInfo}, this, changeQuickRedirect, false, "8aa389365058bc14e66606b5339b7fb9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","enterGame",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.CpUploadInfo"},"void");
        accountService.enterGame(activity, cpUploadInfo);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","enterGame",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.CpUploadInfo"},"void");
    }

    /**
     * The login code and its token-exchange callback go to the account service.
     */
    @Override
    public void setLoginCode(String code, IAccountCallback<ExchangeTokenResponse> callback) {
        if (PatchProxy.proxy(new Object[]{code, callback}, this, changeQuickRedirect, false, "9e8a68a5a1e37c7ae9987ecb31a33ec8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setLoginCode",new String[]{"java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.setLoginCode(code, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setLoginCode",new String[]{"java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    /**
     * Payment goes to the pay service. Without one, a warning is logged and the callback is not
     * called, so the caller gets no result.
     */
    @Override
    public void pay(Activity activity, RocketPayInfo rocketPayInfo, IPayCallback<RocketPayResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, rocketPayInfo, callback}, this, changeQuickRedirect, false, "996434c01809e91fea8f8ad8485e3125") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","pay",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.pay.RocketPayInfo","com.bytedance.ttgame.rocketapi.pay.IPayCallback"},"void");
        if (null != payService) {
            payService.pay(activity, rocketPayInfo, callback);
        } else {
            Timber.tag("gsdk").w("payService is null");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","pay",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.pay.RocketPayInfo","com.bytedance.ttgame.rocketapi.pay.IPayCallback"},"void");
    }

    /**
     * Goods queries go to the pay service. Without one, a warning is logged and the callback is
     * not called.
     */
    @Override
    public void queryGoods(Context context, QueryGoodsParams queryGoodsParams, IPayCallback<RocketGoods> callback) {
        if (PatchProxy.proxy(new Object[]{context, queryGoodsParams, callback}, this, changeQuickRedirect, false, "0dd28b02ee4afd1989f0465f7df7d4fe") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","queryGoods",new String[]{"android.content.Context","com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams","com.bytedance.ttgame.rocketapi.pay.IPayCallback"},"void");
        if (null != payService) {
            payService.queryGoods(context, queryGoodsParams, callback);
        } else {
            Timber.tag("gsdk").w("payService is null");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","queryGoods",new String[]{"android.content.Context","com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams","com.bytedance.ttgame.rocketapi.pay.IPayCallback"},"void");
    }


    /**
     * Looks up the public service registered for clazz. Because the cast to T is unchecked, a
     * wrong type surfaces only when the caller uses the result.
     */
    @Override
    public <T extends IModuleApi> T getComponent(Class<T> clazz) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, "ead426b89ba21ca1e34979abb2f21561");
        if (proxy != null) {
            return (T) proxy.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getComponent",new String[]{"java.lang.Class"},"com.bytedance.ttgame.framework.module.spi.IModuleApi");
        IModuleApi publicService = ModuleManager.INSTANCE.getPublicService(clazz);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getComponent",new String[]{"java.lang.Class"},"com.bytedance.ttgame.framework.module.spi.IModuleApi");
        return (T) publicService;
    }

    /**
     * The account service sees the intent first. Then, on the configured main activity only, a
     * routable link in the intent is opened.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, intent}, this, changeQuickRedirect, false, "3a9a9ed72d7478ae494cf14d633ff381") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onNewIntent",new String[]{"android.app.Activity","android.content.Intent"},"void");
        if (accountService != null) {
            accountService.onNewIntent(activity, intent);
        }

        // getCanonicalName is null for local and anonymous classes, so those activities are not
        // routed.
        if (intent.getData() != null && activity.getClass().getCanonicalName() != null) {
            String scheme = intent.getData().getScheme();
            // The main activity name comes from IMainInternalService's config, not the config
            // field. The route is followed only when the names match and RouterUtil accepts the
            // scheme.
            if (activity.getClass().getCanonicalName().equals(
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().mainActivityName) && RouterUtil.isRouteMatch(scheme)) {
                j.a(activity, intent.getData().toString())
                        .a();
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onNewIntent",new String[]{"android.app.Activity","android.content.Intent"},"void");
    }

    /**
     * Only the account service sees these results. onActivityResultForCurrent also passes them to
     * the pay service.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "4e0677bf91333ddde40a6af3b92683fd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onActivityResult",new String[]{"int","int","android.content.Intent"},"void");
        if (accountService != null) {
            accountService.onActivityResult(requestCode, resultCode, data);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onActivityResult",new String[]{"int","int","android.content.Intent"},"void");
    }

    /**
     * Results go to the account service, then to the pay service with the activity. A missing pay
     * service only logs a warning.
     */
    @Override
    public void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "5ab14f90f72722bef51e4d12b01e8893") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onActivityResultForCurrent",new String[]{"android.app.Activity","int","int","android.content.Intent"},"void");
        if (accountService != null) {
            accountService.onActivityResultForCurrent(activity, requestCode, resultCode, data);
        }
        if (null != payService) {
            payService.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            Timber.tag("gsdk_pay").w("payService is null");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onActivityResultForCurrent",new String[]{"android.app.Activity","int","int","android.content.Intent"},"void");
    }

    /**
     * The restart is forwarded to the account service when one exists.
     */
    @Override
    public void onRestart(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "65c2efc5e90686ab505f492f3f126300") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onRestart",new String[]{"android.app.Activity"},"void");
        if (accountService != null) {
            accountService.onRestart(activity);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onRestart",new String[]{"android.app.Activity"},"void");
    }

    /**
     * Clears both init flags, so no device id or channel result from before a failure can complete
     * a success pair. Unlike the public methods, it has no patch guard and no monitor records.
     */
    protected void clearInitWraper() {
        if (initWraper != null) {
            initWraper.isChannelInitSuccess = false;
            initWraper.isDidInitSuccess = false;
        }
    }

    /**
     * Registers the listener with the account service for the activity. Without an account
     * service, the listener is dropped.
     */
    @Override
    public void onAccountStatusChangedListener(final Activity activity, IAccountStatusChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "375afe4098a3619197d9c952b29272b9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onAccountStatusChangedListener",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"},"void");
        if (accountService != null) {
            accountService.onAccountStatusChangedListener(activity,listener);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onAccountStatusChangedListener",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"},"void");
    }

    /**
     * This login variant goes to the account service's loginToutiao with the same callback.
     */
    @Override
    public void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "1c7c4da3aa3e9f354f269ef350c2670b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginToutiao",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginToutiao(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginToutiao",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    /**
     * This login variant goes to the account service's loginDouyin with the same callback.
     */
    @Override
    public void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "0584a483395f7fdcd0b6c95aed208286") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginDouyin",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginDouyin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginDouyin",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    /**
     * Guest login goes to the account service's loginVistor.
     */
    @Override
    public void loginVistor(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5801a6bb14eead752933272403a4697c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginVistor",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginVistor(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginVistor",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    /**
     * Has the account service send a code to phone. There is no callback here; loginPhoneWithCode
     * uses the code.
     */
    @Override
    public void sendcode(Activity activity, String phone) {
        if (PatchProxy.proxy(new Object[]{activity, phone}, this, changeQuickRedirect, false, "0dc1b41690c2fe6fb2506c1b2c80860c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","sendcode",new String[]{"android.app.Activity","java.lang.String"},"void");
        accountService.sendcode(activity, phone);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","sendcode",new String[]{"android.app.Activity","java.lang.String"},"void");
    }

    /**
     * The phone number and code go to the account service for login.
     */
    @Override
    public void loginPhoneWithCode(Activity activity, String phone, String code, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, phone, code, callback}, this, changeQuickRedirect, false, "fcba373e42a254d773fa21f515e9cb1b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginPhoneWithCode",new String[]{"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginPhoneWithCode(activity, phone, code, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginPhoneWithCode",new String[]{"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    /**
     * authChannel and oauthCode are passed unchanged to the account service for login.
     */
    @Override
    public void loginWithAuthCode(Activity activity, int authChannel, String oauthCode, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(authChannel), oauthCode, callback}, this, changeQuickRedirect, false, "d40ea17e94c06d5b4e2c83fe9d937203") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginWithAuthCode",new String[]{"android.app.Activity","int","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginWithAuthCode(activity, authChannel, oauthCode, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginWithAuthCode",new String[]{"android.app.Activity","int","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    /**
     * Asks the account service whether the phone in str has a password; the answer comes through
     * iAccountCallback.
     */
    @Override
    public void checkPhoneHasPassword(Activity activity, String str, IAccountCallback<Boolean> iAccountCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, iAccountCallback}, this, changeQuickRedirect, false, "04e373e845c920a2acf24eef9d183633") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkPhoneHasPassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.checkPhoneHasPassword(activity, str, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkPhoneHasPassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Sets the password for the current phone account through the account service.
     */
    @Override
    public void setCurrentPhonePassword(Activity activity, String str, IAccountCallback<Boolean> iAccountCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, iAccountCallback}, this, changeQuickRedirect, false, "78a0603489d79e7fb36526edfd93d719") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.setCurrentPhonePassword(activity, str, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Sends the code for a password change through the account service; there is no callback.
     */
    @Override
    public void sendcodeForChangePwd(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "52d6bc14a5e9034f2f0b7777540a17f8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sendcodeForChangePwd", new String[]{"android.app.Activity"}, "void");
        this.accountService.sendcodeForChangePwd(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sendcodeForChangePwd", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Resets the current phone password with the two strings through the account service.
     */
    @Override
    public void resetCurrentPhonePassword(Activity activity, String str, String str2, IAccountCallback<Boolean> iAccountCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, str2, iAccountCallback}, this, changeQuickRedirect, false, "28f7faf451242afa541ec36ca345206b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "resetCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.resetCurrentPhonePassword(activity, str, str2, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "resetCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Phone and password login through the account service.
     */
    @Override
    public void loginPhoneWithPassword(Activity activity, String str, String str2, IAccountCallback<UserInfoResult> iAccountCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, str2, iAccountCallback}, this, changeQuickRedirect, false, "8e7e0431179e70d630adcc776ac286fb") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginPhoneWithPassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.loginPhoneWithPassword(activity, str, str2, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginPhoneWithPassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Runs the emulator check in ISecureService and adapts its callback to iEmulatorCallback. The
     * boolean is boxed, the detail string is passed on, and failures are forwarded unchanged. A
     * null callback returns early with the exit record.
     */
    @Override
    public void isEmulator(final IEmulatorCallback<Boolean> iEmulatorCallback) {
        if (PatchProxy.proxy(new Object[]{iEmulatorCallback}, this, changeQuickRedirect, false, "25b143efcfc9c64caefa83bb3c3d4ad1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
        if (iEmulatorCallback == null) {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
            return;
        }
        ((ISecureService) ModuleManager.INSTANCE.getService(ISecureService.class)).isEmulatorBackUp(new ISecureEmulatorCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnSuccess(boolean z, String str) {
                if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, "f2a792b431f404c641cfb205cfed32a3") != null) {
                    return;
                }
                iEmulatorCallback.onSuccess(Boolean.valueOf(z), str);
            }

            @Override
            public void OnFailed(GSDKError gSDKError) {
                if (PatchProxy.proxy(new Object[]{gSDKError}, this, changeQuickRedirect, false, "78815e1e8700eeeec2bac7ddd020f74f") != null) {
                    return;
                }
                iEmulatorCallback.onFailed(gSDKError);
            }
        });
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
    }

    /**
     * New-role data goes to the account service.
     */
    @Override
    public void createNewRole(Activity activity, CpUploadInfo cpUploadInfo) {
        if (PatchProxy.proxy(new Object[]{activity, cpUploadInfo}, this, changeQuickRedirect, false, "8bbb0a809302a0d49fbe54e65fa92261") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        this.accountService.createNewRole(activity, cpUploadInfo);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    /**
     * Role level-up data goes to the account service.
     */
    @Override
    public void roleLevelUp(Activity activity, CpUploadInfo cpUploadInfo) {
        if (PatchProxy.proxy(new Object[]{activity, cpUploadInfo}, this, changeQuickRedirect, false, "ba2e656fdf58262d13d4def215f620bd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        this.accountService.roleLevelUp(activity, cpUploadInfo);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    /**
     * Role exit data goes to the account service.
     */
    @Override
    public void roleExit(Activity activity, CpUploadInfo cpUploadInfo) {
        if (PatchProxy.proxy(new Object[]{activity, cpUploadInfo}, this, changeQuickRedirect, false, "171332c6e37350f0e0d81f0eef88740c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        this.accountService.roleExit(activity, cpUploadInfo);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    /**
     * The account switch and its ISwitchCallback go to the account service.
     */
    @Override
    public void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> iSwitchCallback) {
        if (PatchProxy.proxy(new Object[]{activity, iSwitchCallback}, this, changeQuickRedirect, false, "ed954563e2bdd29d2823723b9f92ebe0") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
        this.accountService.switchLogin(activity, iSwitchCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
    }

    /**
     * The activation code is verified without UI by the account service.
     */
    @Override
    public void verifyActivationCodeWithoutUI(String str, IAccountCallback<UserInfoResult> iAccountCallback) {
        if (PatchProxy.proxy(new Object[]{str, iAccountCallback}, this, changeQuickRedirect, false, "0ec70e6a6b67ba695fc19946c951e446") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "verifyActivationCodeWithoutUI", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.verifyActivationCodeWithoutUI(str, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "verifyActivationCodeWithoutUI", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Registers the Thanos hunter lifecycle callback by reflection, so this class needs no
     * compile-time link to that module. If the class, the method or the call fails, the exception
     * is swallowed and nothing is registered.
     */
    private void tryRegisterThanosLifecycleCallback(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, "900b0f5a36f75adf561ebcff9eef5770") != null) {
            return;
        }
        try {
            Class<?> cls = Class.forName("com.bytedance.ttgame.module.thanos.api.IThanosService");
            // The service instance comes from ModuleManager through the loaded class. A null
            // instance makes invoke throw, and the catch absorbs that.
            cls.getDeclaredMethod("registerHunterLifecycleCallback", Application.class).invoke(ModuleManager.INSTANCE.getService(cls), application);
        } catch (Exception unused) {
        }
    }

    /**
     * Hands the main activity's current intent to the deep link module's parseNewIntent by
     * reflection. A missing module, a missing main activity or any other Throwable is caught and
     * logged as deeplink not being included.
     */
    private void parseNewIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b3d3e562a39f0bfbcb3dc7ebbcdcaa2e") != null) {
            return;
        }
        try {
            Class<?> cls = Class.forName("com.bytedance.ttgame.module.deeplink.api.IDeeplinkService");
            Method declaredMethod = cls.getDeclaredMethod("parseNewIntent", Intent.class);
            // The invoke is skipped when the referenced activity is gone; the log line after it
            // still runs.
            if (this.lifecycleService.getMainActivity().get() != null) {
                declaredMethod.invoke(ModuleManager.INSTANCE.getService(cls), ((Activity) this.lifecycleService.getMainActivity().get()).getIntent());
            }
            if (this.iGLogService != null) {
                this.iGLogService.v("deeplink", "parseNewIntent");
            }
        } catch (Throwable unused) {
            if (this.iGLogService != null) {
                this.iGLogService.i("deeplink", "未引入deeplink");
            }
        }
    }

    /**
     * Local patches load only when FrankiePatchManager.init accepts the context, config and
     * main-process flag. Remote patches are fetched later by initDid, in the main process.
     */
    private void initPatch(Context context, ConfigParserCommon.Config config, boolean z) {
        if (PatchProxy.proxy(new Object[]{context, config, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "432756a4b53d26cabdf773d98aeda398") != null) {
            return;
        }
        if (FrankiePatchManager.init(context, config, z)) {
            FrankiePatchManager.loadLocalPatch();
        }
    }

    /**
     * The network type comes from NetStateManager for the context.
     */
    @Override
    public int getCurrentNetState(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "babff426fb4f3bb4f2de81ffb38488a0");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        int networkType = NetStateManager.instance.getNetworkType(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        return networkType;
    }

    /**
     * No-UI login of kind i through the account service.
     */
    @Override
    public void loginNoUI(Activity activity, int i, IAccountCallback<UserInfoResult> iAccountCallback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), iAccountCallback}, this, changeQuickRedirect, false, "f82a1e924e980a29986c9fc7cb97c7f7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.loginNoUI(activity, i, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Whether no-UI auto login is possible comes from the account service.
     */
    @Override
    public boolean isCanAutoLoginNoUI() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "174737f2acd1861ee491c9c695531837");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCanAutoLoginNoUI", new String[0], "boolean");
        boolean isCanAutoLoginNoUI = this.accountService.isCanAutoLoginNoUI();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCanAutoLoginNoUI", new String[0], "boolean");
        return isCanAutoLoginNoUI;
    }

    /**
     * The first-login state comes from the account service.
     */
    @Override
    public boolean isFirstLogin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0330528d3669e0cee5a281aec4551f5e");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isFirstLogin", new String[0], "boolean");
        boolean isFirstLogin = this.accountService.isFirstLogin();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isFirstLogin", new String[0], "boolean");
        return isFirstLogin;
    }

    /**
     * Stores the patch version under gm_patch_version, the key init reads at startup. It then
     * passes to b.a().a the value IGameSdkConfigService currently returns, not the argument
     * itself.
     */
    @Override
    public void setGMPatchVersion(Context context, String gmPatchVersion) {
        if (PatchProxy.proxy(new Object[]{context, gmPatchVersion}, this, changeQuickRedirect, false, "2d0ed4ad132fa5d843c940e2cfa9f16b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGMPatchVersion", new String[]{"android.content.Context", "java.lang.String"}, "void");
        SpUtil.setSharedPreferences("gm_patch_version", gmPatchVersion, context);
        com.bytedance.framwork.core.monitor.b.a().a("gm_patch_version", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGMPatchVersion());
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGMPatchVersion", new String[]{"android.content.Context", "java.lang.String"}, "void");
    }

    /**
     * Opens the protocol panel through ProtocolService, without a null check.
     */
    @Override
    public void openProtocolPanel(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "c20971f869d87c141df02066ea698037") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
        ProtocolService.openProtocolPanel(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Shows the privacy protection flow for url. Without a privacy module nothing happens, and
     * agreeResultCallback is not called.
     */
    @Override
    public void privacyProtection(Activity activity, String url, ICallback<Boolean> agreeResultCallback) {
        if (PatchProxy.proxy(new Object[]{activity, url, agreeResultCallback}, this, changeQuickRedirect, false, "6a0ac01ede779756474ad1065f78614b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "privacyProtection", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        IPrivacyService service = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (service != null) {
            service.privacyProtection(activity, url, agreeResultCallback);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "privacyProtection", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * Calls the three-argument version with an empty url. That call's patch guard and monitor
     * records run inside this method's own pair.
     */
    @Override
    public void privacyProtection(Activity activity, ICallback<Boolean> agreeResultCallback) {
        if (PatchProxy.proxy(new Object[]{activity, agreeResultCallback}, this, changeQuickRedirect, false, "c5535f7a758816d61127cf985ea57bfb") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "privacyProtection", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        privacyProtection(activity, "", agreeResultCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "privacyProtection", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * Starts from true, so with no privacy module, consent counts as given and the privacy gate in
     * initAfterAttachBaseContext lets startup continue.
     */
    @Override
    public boolean isAgreedPrivacyProtection() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7523b9a5372d1a57d7f420e44cd7fc23");
        if (result != null) {
            return (Boolean) result.result;
        }
        boolean isAgreePrivacy = true;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAgreedPrivacyProtection", new String[0], "boolean");
        IPrivacyService service = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (service != null) {
            isAgreePrivacy = service.isAgreedPrivacyProtection();
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAgreedPrivacyProtection", new String[0], "boolean");
            return isAgreePrivacy;
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAgreedPrivacyProtection", new String[0], "boolean");
        return isAgreePrivacy;
    }

    /**
     * Asks the privacy module whether context is its protection process; without the module the
     * answer is false. Both cases log through Timber at error level.
     */
    private boolean isPrivacyProtectionProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "7ee78069a3b70fd63d9a426b3f34ffce");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (ModuleManager.INSTANCE.getService(IPrivacyService.class) != null) {
            Timber.e("PrivacyService.class != null", new Object[0]);
            return ModuleManager.INSTANCE.getService(IPrivacyService.class).isPrivacyProtectionProcess(context);
        }
        Timber.e("PrivacyService.class == null", new Object[0]);
        return false;
    }

    /**
     * The channel upgrade check goes to the account service with the callback.
     */
    @Override
    public void checkIsNeedChannelUpgrade(Activity activity, ICallback<Boolean> netStateCallback) {
        if (PatchProxy.proxy(new Object[]{activity, netStateCallback}, this, changeQuickRedirect, false, "2ce20fba0e7502057cc5705a30ed663f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkIsNeedChannelUpgrade", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        this.accountService.checkIsNeedChannelUpgrade(activity, netStateCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkIsNeedChannelUpgrade", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * The general channel callback is registered with the account service.
     */
    @Override
    public void registerChannelGeneralCallback(final ICallback<JSONObject> netStateCallback) {
        if (PatchProxy.proxy(new Object[]{netStateCallback}, this, changeQuickRedirect, false, "fcbc2ea43e0f0e1d14e552902fb45119") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "registerChannelGeneralCallback", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        this.accountService.registerChannelGeneralCallback(netStateCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "registerChannelGeneralCallback", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * The general channel action JSON goes to the account service as is.
     */
    @Override
    public void channelGeneralAction(JSONObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, "0e08bbb9ab3e1ef061f39ae88de090df") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "channelGeneralAction", new String[]{"org.json.JSONObject"}, "void");
        this.accountService.channelGeneralAction(params);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "channelGeneralAction", new String[]{"org.json.JSONObject"}, "void");
    }

    /**
     * The sec platform uid comes from the account service.
     */
    @Override
    public String getAwemeSecPlatformUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ee15f4a9dfcb036a44cc5988db39a1d8");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAwemeSecPlatformUid", new String[0], "java.lang.String");
        String awemeSecPlatformUid = this.accountService.getAwemeSecPlatformUid();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAwemeSecPlatformUid", new String[0], "java.lang.String");
        return awemeSecPlatformUid;
    }

    /**
     * Launch event reporting for the activity goes to EventUtil.
     */
    @Override
    public void onLaunchEvent(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "5ecd397eb2035c07fe75dc4ac39dcf26") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onLaunchEvent", new String[]{"android.app.Activity"}, "void");
        EventUtil.onLaunchEvent(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onLaunchEvent", new String[]{"android.app.Activity"}, "void");
    }

    /**
     * Game info goes to PermissionUserActionHelper, not to the account service.
     */
    @Override
    public void setGameInfo(Context context, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "b666e0c75b11e8ca621eccd0b7bc3e68") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGameInfo", new String[]{"android.content.Context", "org.json.JSONObject"}, "void");
        PermissionUserActionHelper.setGameInfo(context, jsonObject);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGameInfo", new String[]{"android.content.Context", "org.json.JSONObject"}, "void");
    }

    /**
     * A new GetRecommendContact is created on each call, and it serves the request.
     */
    @Override
    public void recommendContactUserInfo(Activity activity, IAccountCallback<ContactUserResponse> iCallback) {
        if (PatchProxy.proxy(new Object[]{activity, iCallback}, this, changeQuickRedirect, false, "1a0d3e1e312e95ae6c5135c0434c68b5") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "recommendContactUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        new GetRecommendContact().recommendContact(activity, iCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "recommendContactUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Writes appId, channel op and device id to the tt_game cache. appId and channel op are
     * written only when absent, so the first stored value stays. The device id is written when
     * absent or different. Example: a cached "A" with a new "B" is rewritten to "B" and logged as
     * a change; equal values write nothing.
     */
    private void trySaveInfoForThanos(String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, "8155be248e341bf629610fd467b67505") != null) {
            return;
        }
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        if (cacheService.getString("tt_game", "appId", null) == null) {
            cacheService.putString("tt_game", "appId", this.config.sdkConfig.appId);
            if (this.iGLogService != null) {
                this.iGLogService.i("gsdk_init", "save appId to cache thanosrepoName");
            }
        }
        if (cacheService.getString("tt_game", "channel_op", null) == null) {
            cacheService.putString("tt_game", "channel_op", this.config.sdkConfig.getChannelOp());
            if (this.iGLogService != null) {
                this.iGLogService.i("gsdk_init", "save channel to cache thanosrepoName");
            }
        }
        if (cacheService.getString("tt_game", "device_id", null) == null) {
            cacheService.putString("tt_game", "device_id", deviceId);
            if (this.iGLogService != null) {
                this.iGLogService.i("gsdk_init", "save device_id to cache thanosrepoName");
            }
        } else if (!TextUtils.equals(cacheService.getString("tt_game", "device_id", null), deviceId)) {
            cacheService.putString("tt_game", "device_id", deviceId);
            if (this.iGLogService != null) {
                this.iGLogService.i("gsdk_init", "change device_id to cache thanosrepoName");
            }
        }
    }

    /**
     * Poor-network auto login through the account service.
     */
    @Override
    public void autoLoginWithPoorNetwork(final Activity activity, final IAccountCallback<PeerNetworkUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "0a8bd4d86b64a3d79ef5195bad29238c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "autoLoginWithPoorNetwork", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.autoLoginWithPoorNetwork(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "autoLoginWithPoorNetwork", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Copies the privacy policy and user agreement addresses from the protocol service's result
     * into an object created before the call, and hands that object to callback.
     */
    @Override
    public void protocolAddress(Activity activity, final ICallback<ProtocolAddressData> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "71eccc93ea99385e6a43bc867b4001f1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        final ProtocolAddressData protocolAddressData = new ProtocolAddressData();
        this.ProtocolService.protocolAddress(activity, new ICallback<com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "49eea02a2d8b7391b5e21feb7a528e40") != null) {
                    return;
                }
                protocolAddressData.privacyPolicy = data.privacyPolicy;
                protocolAddressData.userAgreementUrl = data.userAgreementUrl;
                callback.onSuccess(protocolAddressData);
            }

            // A failure still reports the addresses carried by the result as a success.
            @Override
            public void onFailed(com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "5ca31cfa65fd65133849667bcfeecadd") != null) {
                    return;
                }
                protocolAddressData.privacyPolicy = data.privacyPolicy;
                protocolAddressData.userAgreementUrl = data.userAgreementUrl;
                callback.onSuccess(protocolAddressData);
            }
        });
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * The friend chain permission check for userId goes to the account service.
     */
    @Override
    public void hasOpenFriendChainPermission(int userId, ICallback<ChainPermissionResult> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(userId), callback}, this, changeQuickRedirect, false,
                "7147f5d9ea4c76b3449a0ecd8c7fb05f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "hasOpenFriendChainPermission", new String[]{"int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.hasOpenFriendChainPermission(userId, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "hasOpenFriendChainPermission", new String[]{"int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * isGrant goes to the patch guard as a Byte and to the account service unchanged.
     */
    @Override
    public void showFriendChainInfo(int userId,boolean isGrant, ICallback<FriendChainInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(userId), new Byte(isGrant ? (byte) 1 : (byte) 0), callback}, this,
                changeQuickRedirect, false, "6359acd66c0e9ce0102fa122dd713e67") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "showFriendChainInfo", new String[]{"int", "boolean","com.bytedance.ttgame.framework.module.callback" +
                        ".ICallback"}, "void");
        accountService.showFriendChainInfo(userId,isGrant, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "showFriendChainInfo", new String[]{"int", "boolean","com.bytedance.ttgame.framework.module.callback" +
                        ".ICallback"}, "void");
    }

    /**
     * Headset state from Manager for the parameter, which shadows the field of the same name, so
     * the field is not used.
     */
    @Override
    public boolean isHeadsetPlugged(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false,
                "aafe13802b6cac5eceb664e662965319");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isHeadsetPlugged", new String[]{"android.content.Context"}, "boolean");
        boolean res = Manager.isHeadsetPlugged( mContext );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isHeadsetPlugged", new String[]{"android.content.Context"}, "boolean");
        return res;
    }

    /**
     * Registers the headset receiver with Manager for the given context and callback.
     */
    @Override
    public void headsetRegisterReceiver(Context mContext, StateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{mContext, callback}, this, changeQuickRedirect, false,
                "c9ffebb1e207b7314928c900d134448f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "headsetRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        Manager.headsetRegisterReceiver( mContext, callback );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "headsetRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
    }

    /**
     * Unregisters the headset receiver through Manager.
     */
    @Override
    public void headsetUnregisterReceiver(Context mContext) {
        if (PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false,
                "87e7348a8147b72329d2d4a7cd1f91e5") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "headsetUnregisterReceiver", new String[]{"android.content.Context"}, "void");
        Manager.headsetUnregisterReceiver( mContext );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "headsetUnregisterReceiver", new String[]{"android.content.Context"}, "void");
    }

    /**
     * Charging state from Manager for the given context.
     */
    @Override
    public boolean isCharging(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false,
                "9a78a88c7001bd74f582e61c33e64c9c");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isCharging", new String[]{"android.content.Context"}, "boolean");
        boolean res = Manager.isCharging( mContext );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isCharging", new String[]{"android.content.Context"}, "boolean");
        return res;
    }

    /**
     * Registers the battery receiver with Manager.
     */
    @Override
    public void batteryRegisterReceiver(Context mContext, StateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{mContext, callback}, this, changeQuickRedirect, false,
                "d1a65dbba3beb42e95fb9bd4de7ff709") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "batteryRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        Manager.batteryRegisterReceiver( mContext, callback );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "batteryRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
    }

    /**
     * Unregisters the battery receiver through Manager.
     */
    @Override
    public void batteryUnregisterReceiver(Context mContext) {
        if (PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false,
                "95121c7911c6ff6ba52cdeea020aca7c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "batteryUnregisterReceiver", new String[]{"android.content.Context"}, "void");
        Manager.batteryUnregisterReceiver( mContext );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "batteryUnregisterReceiver", new String[]{"android.content.Context"}, "void");
    }

    /**
     * Battery level from Manager. A patch result is unboxed from Double.
     */
    @Override
    public double getBatteryLevel(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false,
                "8a887c08937626b6c4b5a154897ef787");
        if (result != null) {
            return (Double) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "getBatteryLevel", new String[]{"android.content.Context"}, "double");
        double res = Manager.getBatteryLevel( mContext );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "getBatteryLevel", new String[]{"android.content.Context"}, "double");
        return res;
    }

    /**
     * true starts debug through DebugFlagManager and false stops it. isDebugEnable reads
     * IMainInternalService instead of DebugFlagManager.
     */
    @Override
    public void setDebug(Context context, boolean b) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "058039eb305fef85a5490fff8c170aad") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setDebug", new String[]{"android.content.Context", "boolean"}, "void");
        if(b){
            DebugFlagManager.get().startDebug(context);
        }else{
            DebugFlagManager.get().stopDebug(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setDebug", new String[]{"android.content.Context", "boolean"}, "void");
    }

    /**
     * Passes the boe flag and header string to DebugFlagManager; isBOEEnable reads the flag back
     * through DebugSwitchInfo.
     */
    @Override
    public void setBoe(Context context, boolean b, String s) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(b ? (byte) 1 : (byte) 0), s}, this, changeQuickRedirect,
                false, "1cb31edeb0baf9f0bd0f32773d2711a7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setBoe", new String[]{"android.content.Context", "boolean", "java.lang.String"}, "void");
        DebugFlagManager.get().setBoeflag(context, b, s);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setBoe", new String[]{"android.content.Context", "boolean", "java.lang.String"}, "void");
    }

    /**
     * true starts the sandbox through DebugFlagManager and false stops it; isSandboxEnable reads
     * it through DebugSwitchInfo.
     */
    @Override
    public void setSandbox(Context context, boolean b) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "87bfa2bea2de249a8d0391bac68e1e3f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setSandbox", new String[]{"android.content.Context", "boolean"}, "void");
        if(b){
            //开启
            DebugFlagManager.get().startSandBox(context);
        }else{
            //关闭
            DebugFlagManager.get().stopSandBox(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setSandbox", new String[]{"android.content.Context", "boolean"}, "void");
    }

    /**
     * true starts RN debug through DebugFlagManager and false stops it; isRNDebugEnable reads it
     * through DebugSwitchInfo.
     */
    @Override
    public void setRNDebugEnable(Context context, boolean b) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "8bf599211d7919d6175b6b0cbc6f8626") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setRNDebugEnable", new String[]{"android.content.Context", "boolean"}, "void");
        if(b){
            //开启
            DebugFlagManager.get().startRnDebug(context);
        }else{
            //关闭
            DebugFlagManager.get().stopRnDebug(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setRNDebugEnable", new String[]{"android.content.Context", "boolean"}, "void");
    }

    /**
     * Debug state from IMainInternalService, not from DebugFlagManager.
     */
    @Override
    public boolean isDebugEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "98270051a7bd8e10f6e5f85fccac2376");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isDebugEnable", new String[]{}, "boolean");
        boolean isDebug = ModuleManager.INSTANCE.getService(IMainInternalService.class).isDebug();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isDebugEnable", new String[]{}, "boolean");
        return isDebug;
    }

    /**
     * Boe flag state from DebugSwitchInfo for the context.
     */
    @Override
    public boolean isBOEEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "a452e2f4fb7ff5948f6d6bc7f918af19");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isBOEEnable", new String[]{"android.content.Context"}, "boolean");
        boolean res = DebugSwitchInfo.isBoeFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isBOEEnable", new String[]{"android.content.Context"}, "boolean");
        return res;
    }

    /**
     * Sandbox flag state from DebugSwitchInfo for the context.
     */
    @Override
    public boolean isSandboxEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "3a2a1a285fbc95dc2eebd69dbfd63369");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isSandboxEnable", new String[]{"android.content.Context"}, "boolean");
        boolean res = DebugSwitchInfo.isSandBoxFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isSandboxEnable", new String[]{"android.content.Context"}, "boolean");
        return res;
    }

    /**
     * RN debug flag state from DebugSwitchInfo for the context.
     */
    @Override
    public boolean isRNDebugEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "f6fce265617bac4bf296d05464fd9f0c");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isRNDebugEnable", new String[]{"android.content.Context"}, "boolean");
        boolean res = DebugSwitchInfo.isRnDebugFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isRNDebugEnable", new String[]{"android.content.Context"}, "boolean");
        return res;
    }

    /**
     * Screen brightness from Manager for the activity.
     */
    @Override
    public float getScreenBrightness(Activity mActivity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mActivity}, this, changeQuickRedirect, false,
                "9ff05709250f48e568fd28be4483818d");
        if (result != null) {
            return (Float) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "getScreenBrightness", new String[]{"android.app.Activity"}, "float");
        float res = Manager.getScreenBrightness( mActivity );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "getScreenBrightness", new String[]{"android.app.Activity"}, "float");
        return res;
    }

    /**
     * Sets the screen brightness through Manager; the float is boxed for the patch guard.
     */
    @Override
    public void setScreenBrightness(Activity mActivity, float brightness) {
        if (PatchProxy.proxy(new Object[]{mActivity, new Float(brightness)}, this, changeQuickRedirect, false,
                "a6e30885446e1511001afcf15a664dea") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setScreenBrightness", new String[]{"android.app.Activity", "float"}, "void");
        Manager.setScreenBrightness( mActivity , brightness );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setScreenBrightness", new String[]{"android.app.Activity", "float"}, "void");
    }

    /**
     * The int result comes from the account service's openUserCenter.
     */
    @Override
    public int openUserCenter(Activity activity, IAccountCallback<UserInfoResult> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "da257f7f240a0bc5b2295b44b879aace");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int baseCnChannel_openUserCenter_android_app_Activity_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value = accountService.openUserCenter(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return baseCnChannel_openUserCenter_android_app_Activity_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value;
    }

    /**
     * Same as the two-argument form, but autoLogout is passed on as well.
     */
    @Override
    public int openUserCenter(Activity activity, boolean autoLogout, IAccountCallback<UserInfoResult> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(autoLogout ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, "8514d8995d2be69dca77debc00248854");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter", new String[]{"android.app.Activity", "boolean", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int baseCnChannel_openUserCenter_android_app_Activity_boolean_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value = accountService.openUserCenter(activity, autoLogout, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter", new String[]{"android.app.Activity", "boolean", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return baseCnChannel_openUserCenter_android_app_Activity_boolean_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value;
    }

    /**
     * The int result comes from the account service's openBindMobilePanel.
     */
    @Override
    public int openBindMobilePanel(Activity activity, IAccountCallback<IndependentAccountResult> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "b14b06944fa4633927fe291dbaa61f94");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openBindMobilePanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int baseCnChannel_openBindMobilePanel_android_app_Activity_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value = accountService.openBindMobilePanel(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openBindMobilePanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return baseCnChannel_openBindMobilePanel_android_app_Activity_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value;
    }

    /**
     * 同步查询最后一次登录的用户信息。
     *
     * @return LatestUserInfo
     */
    @Override
    public LatestUserInfo getLatestUserInfoSync() {
        // The account service answers synchronously.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "326a8979bc61e64c3cfe8e33b87342ca");
        if (result != null) {
            return (LatestUserInfo) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getLatestUserInfoSync", new String[]{}, "com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        LatestUserInfo baseCnChannel_getLatestUserInfoSync_value = accountService.getLatestUserInfoSync();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getLatestUserInfoSync", new String[]{}, "com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        return baseCnChannel_getLatestUserInfoSync_value;
    }

    /**
     * 查询最后一次登录的用户信息
     *
     * @param activity 界面上下文
     * @param callback 回调
     */
    @Override
    public void getLatestUserInfo(Activity activity, ILoginInfoCallback callback) {
        // The activity and callback go to the account service.
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "6009031ddce17ba922652d0a9c6313f8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getLatestUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"}, "void");
        accountService.getLatestUserInfo(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getLatestUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"}, "void");
    }

    /**
     * The answer comes from ProtocolService, without a null check.
     */
    @Override
    public boolean checkProtocolVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ea078489383096096f3e79e72d296568");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkProtocolVersion", new String[]{}, "boolean");
        boolean baseCnChannel_checkProtocolVersion_value = ProtocolService.checkProtocolVersion();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkProtocolVersion", new String[]{}, "boolean");
        return baseCnChannel_checkProtocolVersion_value;
    }

    /**
     * Sends the event through IMainInternalService.sendLog, unlike onEvent, which uses
     * AppLogNewUtils.
     */
    @Override
    public void requestTrackSDKEvent(String eventName, JSONObject content) {
        if (PatchProxy.proxy(new Object[]{eventName, content}, this, changeQuickRedirect, false, "7e3043365b4e0a62b66a21fe81a22efc") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "requestTrackSDKEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(eventName, content);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "requestTrackSDKEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
    }

    /**
     * Builds {"status": status, "error_msg": errMsg} and sends it. Example: ("init fail", 1) gives
     * {"status":1,"error_msg":"init fail"}. JSON or sending errors are printed and dropped.
     */
    private static void gsdkInitMonitor(String errMsg, int status) {
        if (PatchProxy.proxy(new Object[]{errMsg, new Integer(status)}, null, changeQuickRedirect, true, "fcd99f2b31d8868612a9b412bd495e1d") != null) {
            return;
        }
        try {
            JSONObject logBody = new JSONObject();
            logBody.put("status", status);
            logBody.put("error_msg", errMsg);
            sendMonitorCommonLog(logBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the body under game_debug_monitor, first to d.a, then to
     * ISdkMonitorLogService.monitorCommonLog.
     */
    private static void sendMonitorCommonLog(JSONObject logBody) {
        if (PatchProxy.proxy(new Object[]{logBody}, null, changeQuickRedirect, true, "4de2932e9a1a4da6fda4d5065554f708") != null) {
            return;
        }
        d.a("game_debug_monitor", logBody);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class)
                .monitorCommonLog("game_debug_monitor", logBody);
    }

    /**
     * Records an interface statistic, then returns the int from the web view service's
     * isConcaveDevice. If the lookup or the call throws, -1 is returned; the activity is not used.
     */
    @Override
    public int isAnomalous(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "d1699c0c272dbd3ea70cec6a892dc401");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAnomalous", new String[]{"android.app.Activity"}, "int");
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendItfStatistics("getScreenIsAnomalous", null);
        int ret = -1;
        try {
            IWebViewService webviewService = ModuleManager.INSTANCE.getService(IWebViewService.class);
            ret = webviewService.isConcaveDevice();
            if(iGLogService!=null){
                iGLogService.d("gsdk_webview" ,"isConcaveDevice:"+ret);
            }
        } catch (Exception e) {
            if(iGLogService!=null){
                iGLogService.d("gsdk_webview" ,"isConcaveDevice error: "+e);
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAnomalous", new String[]{"android.app.Activity"}, "int");
        return ret;
    }

    /**
     * ui 实名认证
     */
    @Override
    public void realNameVerify(Activity activity, int source, IAccountCallback<UserInfoResult> callback) {
        // The UI real-name verification with source goes to the account service.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(source), callback}, this, changeQuickRedirect, false, "68facd840b9aae64b3e983354fc5290e") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "realNameVerify", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.realNameVerify(activity, source, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "realNameVerify", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     *  二次实名认证
     */
    @Override
    public void secondRealNameVerify(Activity activity, String name, String idCardNo, IAccountCallback<UserInfoResult> callback) {
        // Name and id card number go to the account service for the second verification.
        if (PatchProxy.proxy(new Object[]{activity, name, idCardNo, callback}, this, changeQuickRedirect, false, "1a01a4187834c053bc763b77c079f151") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "secondRealNameVerify", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.secondRealNameVerify(activity, name, idCardNo, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "secondRealNameVerify", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * 无 UI 实名认证
     *
     * @param name     真实姓名
     * @param idCardNo 身份证号
     */
    @Override
    public void realNameVerifyNoUI(String name, String idCardNo, IAccountCallback<UserInfoResult> callback) {
        // Name and id card number go to the account service for verification without UI.
        if (PatchProxy.proxy(new Object[]{name, idCardNo, callback}, this, changeQuickRedirect, false, "033894631a24ae720bb1c78fdcca225f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "realNameVerifyNoUI", new String[]{"java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.realNameVerifyNoUI(name, idCardNo, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "realNameVerifyNoUI", new String[]{"java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * 是否实名认证
     */
    @Override
    public boolean isVerify() {
        // The verification state comes from the account service.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b8e5bd19c0ddb7cf46bd83d453f7775d");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isVerify", new String[]{}, "boolean");
        boolean baseCnChannel_isVerify_value = accountService.isVerify();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isVerify", new String[]{}, "boolean");
        return baseCnChannel_isVerify_value;
    }

    /**
     * 是否实名认证2
     */
    @Override
    public void isVerifyV2(Activity activity, IRealVerifyListener listener) {
        // The activity and listener go to the account service.
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "b8b9d4715ac5d4ae70f746a2bf6b6b0f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isVerifyV2", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"}, "void");
        accountService.isVerifyV2(activity, listener);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isVerifyV2", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"}, "void");
    }

    /**
     * The real-name result check goes to the account service.
     */
    @Override
    public void checkRealNameResult(Activity activity, ICallback<RealNameResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "2e820071b31dc4b8b84ce092a57a2823") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkRealNameResult", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.checkRealNameResult(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkRealNameResult", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * Asks the account service whether real name via that platform is supported.
     */
    @Override
    public void canSupportRealNameWithDouyin(Activity activity, ICallback<DyRealNameInfo> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "dc5a46c2e5349d79eec14313818bcb58") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "canSupportRealNameWithDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.canSupportRealNameWithDouyin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "canSupportRealNameWithDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * Name, id card number and callback go to the account service.
     */
    @Override
    public void realNameWithDouyin(Activity activity, String name, String idCardNo, ICallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, name, idCardNo, callback}, this, changeQuickRedirect, false, "504318831e3553e6086b43223e39fa5f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "realNameWithDouyin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.realNameWithDouyin(activity, name, idCardNo, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "realNameWithDouyin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * The int result comes from the account service.
     */
    @Override
    public int openAccountManagementPanel(Activity activity, IAccountCallback<IndependentAccountResult> iAccountCallback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, iAccountCallback}, this, changeQuickRedirect, false, "e0435ba4009b9209269b5ff9a9bf8481");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openAccountManagementPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int openAccountManagementPanel = accountService.openAccountManagementPanel(activity, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openAccountManagementPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return openAccountManagementPanel;
    }

    //检查当前账号是否绑定手机
    @Override
    public boolean isCurrentAccountBindPhone() {
        // The bound-phone state comes from the account service.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ba8dee9358ad174e709766eb39c4a53d");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindPhone", new String[]{}, "boolean");
        boolean currentAccountBindPhone = accountService.isCurrentAccountBindPhone();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindPhone", new String[]{}, "boolean");
        return currentAccountBindPhone;
    }

    /**
     * The bind state for this platform comes from the account service.
     */
    @Override
    public boolean isCurrentAccountBindTT() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "72dee27fcb5ac318515c51d79da9115e");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindTT", new String[]{}, "boolean");
        boolean currentAccountBindTT = accountService.isCurrentAccountBindTT();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindTT", new String[]{}, "boolean");
        return currentAccountBindTT;
    }

    /**
     * The bind state for this platform comes from the account service.
     */
    @Override
    public boolean isCurrentAccountBindDY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7a282262b75fb06f43d981e73b5cdf99");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindDY", new String[]{}, "boolean");
        boolean currentAccountBindDY = accountService.isCurrentAccountBindDY();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindDY", new String[]{}, "boolean");
        return currentAccountBindDY;
    }

    /**
     * The bind state comes from the account service.
     */
    @Override
    public boolean checkHasBindHuoShan() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e5250e3276086afd0439809581c68b3f");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindHuoShan", new String[]{}, "boolean");
        boolean checkHasBindHuoShan = accountService.checkHasBindHuoShan();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindHuoShan", new String[]{}, "boolean");
        return checkHasBindHuoShan;
    }

    /**
     * The bind state comes from the account service.
     */
    @Override
    public boolean checkHasBindXiGua() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "05b110afa217938d87efb980d97d8201");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindXiGua", new String[]{}, "boolean");
        boolean checkHasBindXiGua = accountService.checkHasBindXiGua();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindXiGua", new String[]{}, "boolean");
        return checkHasBindXiGua;
    }

    /**
     * The bind state comes from the account service.
     */
    @Override
    public boolean checkHasBindTapTap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2f6e908d090a249830aa58e8cbe8cc6c");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindTapTap", new String[]{}, "boolean");
        boolean checkHasBindTapTap = accountService.checkHasBindTapTap();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindTapTap", new String[]{}, "boolean");
        return checkHasBindTapTap;
    }

    /**
     * Guest release goes to the account service.
     */
    @Override
    public void releaseGuest(ICallback<ReleaseResult> iCallback) {
        if (PatchProxy.proxy(new Object[]{iCallback}, this, changeQuickRedirect, false, "c86c377ba0c22fab91d6d793072bc025") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.releaseGuest(iCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * The QR code login with pwd goes to the account service.
     */
    @Override
    public void scanQRCodeLogin(@NotNull Context context, @NotNull String pwd, IQRCodeLoginCallback iQRCodeLoginCallback) {
        if (PatchProxy.proxy(new Object[]{context, pwd, iQRCodeLoginCallback}, this, changeQuickRedirect, false, "a9b9ac8f0608bc3ce67b60bdee3d58fd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback"}, "void");
        accountService.scanQRCodeLogin(context, pwd, iQRCodeLoginCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback"}, "void");
    }

    /**
     * The auth request goes to DouYinOpenAuthManager with default options.
     */
    @Override
    public void openDouyinAuthRequest(@NonNull Activity activity, @NonNull ICallback<DouyinAuthResult> iCallback) {
        if (PatchProxy.proxy(new Object[]{activity, iCallback}, this, changeQuickRedirect, false, "81b80f19e10dba9398300cd8b8d4c891") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openDouyinAuthRequest", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        DouYinOpenAuthManager.openDouYinAuthRequest(activity, iCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openDouyinAuthRequest", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    /**
     * The auth request goes to DouYinOpenAuthManager with the given options and optional scopes.
     */
    @Override
    public void openDouyinAuthRequest(@NonNull Activity activity, @NonNull ICallback<DouyinAuthResult> iCallback, List<String> options, List<DouYinAuthOptionalScope> optionalScopes) {
        if (PatchProxy.proxy(new Object[]{activity, iCallback, options, optionalScopes}, this, changeQuickRedirect, false, "9ea5661218b8a24a98c3649ae49fdc25") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openDouyinAuthRequest", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback", "java.util.List", "java.util.List"}, "void");
        DouYinOpenAuthManager.openDouYinAuthRequest(activity, iCallback, options, optionalScopes);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openDouyinAuthRequest", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback", "java.util.List", "java.util.List"}, "void");
    }

    /**
     * The auth status comes from DouYinOpenAuthManager.
     */
    @Override
    public int getDouyinAuthStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5d72c1857f4489134586fff71ab1d9f7");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDouyinAuthStatus", new String[]{}, "int");
        int douyinAuthStatus = DouYinOpenAuthManager.getDouyinAuthStatus();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDouyinAuthStatus", new String[]{}, "int");
        return douyinAuthStatus;
    }

    /**
     * Stores the callback that handleIntent uses. A null value makes handleIntent drop links.
     */
    @Override
    public void setDeepLinkUrlCallback(DeepLinkUrlCallback deepLinkUrlCallback) {
        if (PatchProxy.proxy(new Object[]{deepLinkUrlCallback}, this, changeQuickRedirect, false, "3c2d4122678fcf6502f73053715b88b6") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setDeepLinkUrlCallback", new String[]{"com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback"}, "void");
        mDeepLinkUrlCallback = deepLinkUrlCallback;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setDeepLinkUrlCallback", new String[]{"com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback"}, "void");
    }

    /**
     * Logs the link data, then passes it as a string to the stored callback, but only for
     * ACTION_VIEW intents that carry data and only when a callback is set.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "47218aad48ef60c40441c3108844feec") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "handleIntent", new String[]{"android.content.Intent"}, "void");
        String action = intent.getAction();
        Uri data = intent.getData();
        if (iGLogService != null) {
            iGLogService.v("gsdk_handleIntent", "appLinkData=" + data);
        }

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            if (mDeepLinkUrlCallback != null) {
                mDeepLinkUrlCallback.onResult(data.toString());
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "handleIntent", new String[]{"android.content.Intent"}, "void");
    }

    /**
     * The scope request comes from DouYinOpenAuthManager.
     */
    @Override
    public Authorization.Request getAllDouyinAuthScope() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "17950d386ea9b3d5b23354b0c9f99234");
        if (result != null) {
            return (Authorization.Request) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAllDouyinAuthScope", new String[]{}, "com.bytedance.sdk.open.aweme.authorize.model.Authorization$Request");
        Authorization.Request allDouyinAuthScope = DouYinOpenAuthManager.getAllDouyinAuthScope();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAllDouyinAuthScope", new String[]{}, "com.bytedance.sdk.open.aweme.authorize.model.Authorization$Request");
        return allDouyinAuthScope;
    }

    /**
     * Creates ComponentInfoManager from mContext on the first call, so calls before attach build
     * it with a null context.
     */
    @Override
    public String getComponentVersion(String compopnentName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{compopnentName}, this, changeQuickRedirect, false, "c9d3f829dbe285e883b1244e5fcd031d");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getComponentVersion", new String[]{"java.lang.String"}, "java.lang.String");
        if (mComponentInfoManager == null) {
            mComponentInfoManager = new ComponentInfoManager(mContext);
        }
        String componentVersion = mComponentInfoManager.getComponentVersion(compopnentName);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getComponentVersion", new String[]{"java.lang.String"}, "java.lang.String");
        return componentVersion;
    }

    /**
     * The permission state map comes from PermissionStateManager.
     */
    @Override
    public Map<Integer, Boolean> getAllPermissionsStates(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "b20b2b93515a78d8aa02479e049b65a2");
        if (result != null) {
            return (Map) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAllPermissionsStates", new String[]{"android.content.Context"}, "java.util.Map");
        Map<Integer, Boolean> permissionsStates = PermissionStateManager.getAllPermissionsStates(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAllPermissionsStates", new String[]{"android.content.Context"}, "java.util.Map");
        return permissionsStates;
    }

    /**
     * Permission state changes go to PermissionStateManager.
     */
    @Override
    public void changePermissionState(Context context, Integer permissionId, boolean open) {
        if (PatchProxy.proxy(new Object[]{context, permissionId, new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d326197ffba688fd2c787e0ee105fcd1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "changePermissionState", new String[]{"android.content.Context", "java.lang.Integer", "boolean"}, "void");
        PermissionStateManager.changePermissionState(context, permissionId, open);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "changePermissionState", new String[]{"android.content.Context", "java.lang.Integer", "boolean"}, "void");
    }

    /**
     * The main activity and the SDK are both ready: its launch intent goes to the deep link module.
     */
    static void onMainActivityReady(BaseCnChannel channel) {
        // Called from init through executor 3 and from LifecycleCallback, so parseNewIntent can
        // run from each of these paths.
        channel.parseNewIntent();
    }

    /**
     * The channel's init succeeded after the device id arrived; what the device id's own success
     * path does for the session is done here.
     */
    static void onChannelInitSuccess(BaseCnChannel channel, String did) {
        // Without a parsed config, nothing is marked and no session starts.
        ConfigParserCommon.Config config = channel.config;
        if (config == null || config.sdkConfig == null) {
            return;
        }
        // A bsdk success marks hasSuccessForToutiao, so the home-activity path does not repeat it.
        if ("bsdk".equals(config.sdkConfig.channel)) {
            channel.hasSuccessForToutiao = true;
        }
        // The session starts only when appId and channel are both present, matching the check in
        // initDid.
        if (config.sdkConfig.appId != null && config.sdkConfig.channel != null) {
            channel.sessionInit(did);
        }
    }

    /**
     * Reports the init outcome to the monitor: status 0 for success, 1 for failure.
     */
    private void doReportForClient(String msg, int status) {
        // Goes through the static gsdkInitMonitor, which sends one JSON body.
        gsdkInitMonitor(msg, status);
    }

    /**
     * Starts the session of this device id: the ids are kept for the Thanos process.
     */
    private void sessionInit(String did) {
        // Runs whenever a success pair completes in initDid or onChannelInitSuccess.
        // trySaveInfoForThanos keeps the first appId but refreshes the did.
        trySaveInfoForThanos(did);
    }

    /**
     * Follows the main activity: its creation starts the home init, its destruction ends it, and
     * once the SDK is also initialized the main activity is ready.
     */
    private class LifecycleCallback implements IActivityLifecycleCallback {
        /**
         * sdkConfig captured at registration. Destruction is matched against its mainActivityName.
         */
        private final SdkConfig sdkConfig;

        LifecycleCallback(SdkConfig sdkConfig) {
            this.sdkConfig = sdkConfig;
        }

        /**
         * Creation of the launch activity needs nothing here.
         */
        @Override
        public void onLaunchActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        /**
         * Creation of the main activity triggers initOnHomeActivity with that activity, which
         * satisfies its Activity cast.
         */
        @Override
        public void onMainActivityCreated(Activity activity, Bundle savedInstanceState) {
            initOnHomeActivity(activity);
        }

        /**
         * Called once the main activity and SDK init have both happened; it hands the intent to
         * the deep link module.
         */
        @Override
        public void onMainActivityCreatedAfterSdkInitialized() {
            onMainActivityReady(BaseCnChannel.this);
        }

        /**
         * The remaining general callbacks have empty bodies.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Compared by canonical class name with sdkConfig.mainActivityName. A null sdkConfig
            // turns the check off.
            if (sdkConfig != null && activity.getClass().getCanonicalName().equals(sdkConfig.mainActivityName)) {
                initOnHomeDestroyActivity(activity);
            }
        }
    }
}
