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

public class BaseCnChannel implements IRocketCnApi {
    /**
     * Maps router paths to class names. "//gmrn" and "//rnpage" both open the same activity, as do
     * "//gmrn_u" and "//rnpage_u".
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

    @Override
    public SdkConfig getSDKConfig() {
        // When a Robust patch takes over this method, PatchProxy returns a result and the patched
        // value is returned instead. The same check opens every method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "15a48737840534d1cf9cacc653316de0");
        if (result != null) {
            return (SdkConfig) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getSDKConfig",new String[]{},"com.bytedance.ttgame.core.SdkConfig");
        SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getSDKConfig",new String[]{},"com.bytedance.ttgame.core.SdkConfig");
        return sdkConfig;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private Context mContext;
    protected ConfigParserCommon.Config config;
    private DeepLinkUrlCallback mDeepLinkUrlCallback;
    // 外部登录子模块接口
    private IAccountService accountService;
    // 外部支付子模块接口
    private IPayService payService;
    private IProtocolService ProtocolService;
    private ICacheService cacheService;
    private ComponentInfoManager mComponentInfoManager;
    protected InitWraper initWraper = new InitWraper();
    protected Handler mainHandler = new Handler(Looper.getMainLooper());
    private Boolean firstInitResult = null;
    private Boolean initOnHomeResult = null;
    @Override
    public void setSDKConfig(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, "dffb6740e83c8ec30a7183eed07c36bc") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setSDKConfig",new String[]{"java.util.Map"},"void");
        // Before initAfterAttachBaseContext has finished, the map is only stored and is merged
        // when that method builds the core data. Afterwards, the config is parsed again and the
        // services that depend on it are set up again.
        mSDKConfigMap = map;
        // This flag is never set when initAfterAttachBaseContext returned early for the privacy
        // process or a missing agreement, so in those cases the map is only stored.
        if (mAttachedBaseContext) {
            initSdkCoreData(mContext);
            //更新依赖CoreData数据的业务线
            SdkInitializer.INSTANCE.initServices(mContext);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setSDKConfig",new String[]{"java.util.Map"},"void");
    }

    private boolean hasSuccessForToutiao = false;
    protected static final String GSDK_INIT_TAG = "gsdk_init";

    protected InitCallback initCallback;
    protected IGLogService iGLogService;

    private volatile boolean sIsInitialized = false;

    private final AtomicBoolean didRequesting = new AtomicBoolean(false);

    private Map<String, Object> mSDKConfigMap;
    private ILifecycleService lifecycleService = null;

    private void initSdkCoreData(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "a3304e1cc399f50fdcc682c80f513651") != null) {
            return;
        }
        // This is null during the first call from initAfterAttachBaseContext, because the log
        // service is fetched later, so that run writes no log.
        if (iGLogService != null) {
            iGLogService.i(GSDK_INIT_TAG, "initSdkCoreData");
        }
        ConfigParserCommon configParserCommon = new ConfigParserCommon();
        config = configParserCommon.parseConfig(context);
        // A null or empty map leaves the parsed config as it is.
        if (mSDKConfigMap != null && !mSDKConfigMap.isEmpty()) {
            configParserCommon.updateSDKConfig(config, mSDKConfigMap);
        }
        SdkCoreData.getInstance().init(context, config.sdkConfig, config.channelConfig);
    }

    @Override
    public void initAfterAttachBaseContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "182f651231f5877695adee10b2e3fb9a") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","initAfterAttachBaseContext",new String[]{"android.content.Context"},"void");
        this.mContext = context;
        try {
            SdkInitializer.INSTANCE.registerActivityCallbacks(context);
            ModuleManager.INSTANCE.setAppContext(context);
            //Note：所有依赖CoreData数据的业务线，必须放在初始化CoreData完成后进行
            initSdkCoreData(context);

            //Init log settings here
            ModuleManager.INSTANCE.setDebug(config.sdkConfig.mIsDebug);

            SdkInitializer.INSTANCE.initCache(mContext.getApplicationContext());

            calLaunchCount(context);

            // 皮肤配置
            SkinManager.INSTANCE.init(context);

            // Red wins if either the saved preference or the raw config asks for it. Otherwise
            // SkinConfig.color is left unchanged.
            if ("red".equals(SpUtil.getSharedPreferences("skin", context)) || "red".equals(config.sdkConfig.rawConfig.optString("skin"))) {
                SkinConfig.color = "red";
            }

            // This early return skips the rest of start-up and never sets mAttachedBaseContext.
            // The exit is still recorded so enter and exit stay paired.
            if (isPrivacyProtectionProcess(context)) {
                //忽略掉隐私协议相关进程
                moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","initAfterAttachBaseContext",new String[]{"android.content.Context"},"void");
                return;
            }

            // The boot manager is set up in parallel with the steps below. Its latch must be
            // awaited before the first BootManager trigger.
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
            iGLogService = ModuleManager.INSTANCE.getService(IGLogService.class);

            DebugModeManager.init(context, config);

            ModuleInitializer.INSTANCE.initModule("godzilla", context, config.sdkConfig);

            // 初始化子模块接口
            // 获取外部登录子模块接口
            accountService = ModuleManager.INSTANCE.getService(IAccountService.class);
            // 获取外部支付子模块接口
            payService = ModuleManager.INSTANCE.getService(IPayService.class);
            ProtocolService = ModuleManager.INSTANCE.getService(IProtocolService.class);

            lifecycleService = ModuleManager.INSTANCE.getService(ILifecycleService.class);
            if (lifecycleService != null) {
                lifecycleService.init(context, config.sdkConfig, false);
                lifecycleService.registerActivityLifecycleCallbacks(new MainActivityTaskLifecycleCallback());
                lifecycleService.registerActivityLifecycleCallbacks(new LifecycleCallback(config.sdkConfig));
            }


            if (ModuleManager.INSTANCE.getService(IAntiAddictionService.class) != null) {
                ModuleManager.INSTANCE.getService(IAntiAddictionService.class).init();
            }

            if (config.sdkConfig != null && config.sdkConfig.openLaunchTrace) {
                ModuleManager.INSTANCE.getService(IMonitorService.class).startTrace();
            }

            // The cast throws if the context is not the Application. The outer catch then ends the
            // remaining steps.
            ApplicationInitializer.init((Application) context);

            //wait until bootManagerLatch is ready
            RaceExecutor.wait(bootManagerLatch);

            // Needs the parallel boot manager setup to have finished, which the wait above
            // ensures.
            BootManager.getInstance().onTrigger(8);
            //检验[同意隐私保护]字段，未手动点击同意协议，则不进行初始化。
            if (config.sdkConfig.isNeedPrivacyProtection) {
                // Without the agreement, start-up stops here, before the patch, Godzilla and
                // trigger 32 steps.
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
                // Either the saved "policy_agree" flag or a granted READ_PHONE_STATE permission
                // counts as agreement.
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

            // CookieSyncManager is only set up here on API 18 and below.
            if (Build.VERSION.SDK_INT <= 18) {

                CookieSyncManager.createInstance(context);
            }

            BootManager.getInstance().onTrigger(32);

            ModuleManager.INSTANCE.getService(IGodzillaService.class).start();

            //Thanos hunter 进程中初始化网络与日志
            if (ProcessUtils.isInThanosHunterProcess(context)) {
                if (iGLogService != null) {
                    iGLogService.i("gsdk_thanos","init thanos hunter LogManager & npth");
                }
                // A failure here is only printed and logged, so it does not reach the outer catch.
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
            // Any exception skips the remaining steps, but the code below still runs. It marks the
            // base context as attached and applies the screen orientation.
            e.printStackTrace();
            if (iGLogService != null) {
                iGLogService.e(GSDK_INIT_TAG, "init AfterAttachBaseContext fail");
            }
        }

        // From here on, setSDKConfig rebuilds the core data at once instead of only storing the
        // map.
        mAttachedBaseContext = true;
        //更新横竖屏状态
        NBDialogManagerKt.setScreenOrien(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().screenOrientation);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","initAfterAttachBaseContext",new String[]{"android.content.Context"},"void");
    }

    private boolean mAttachedBaseContext = false;
    private int launchCount = 0;

    /**
     * Counts launches in the main process only, so other processes never change the stored count.
     */
    private void calLaunchCount(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "584d1578283a59285c6ecba6e811df19") != null) {
            return;
        }
        if (ProcessUtils.isInMainProcess(context)) {
            cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
            // With no stored value the count starts at 0, so the first launch stores 1.
            int mLaunchCount = cacheService.getInt("launch_count", "count", 0);
            mLaunchCount += 1;
            cacheService.putInt("launch_count", "count", mLaunchCount);
        }
    }

}
