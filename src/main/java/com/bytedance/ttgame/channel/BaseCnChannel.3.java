package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.init.SdkEngineCallback;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.applog.TeaAgent;
import gsdk.impl.main.DEFAULT.DebugModeManager;
import gsdk.impl.main.DEFAULT.SdkInitializer;
import gsdk.impl.main.DEFAULT.DidFetcher;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Default implementation of the CN rocket API. Each public method first offers the call to a
 * Robust hot patch, then brackets the real work with moduleApiMonitor enter and exit calls.
 */
public class BaseCnChannel implements IRocketCnApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    protected IGLogService iGLogService;

    protected ConfigParserCommon.Config config;

    protected InitCallback initCallback;

    private IAccountService accountService;

    protected InitWraper initWraper = new InitWraper();

    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean hasSuccessForToutiao = false;

    private final AtomicBoolean didRequesting = new AtomicBoolean(false);

    /**
     * Starts device-id registration and fetch, and turns the outcome into the game's InitCallback
     * result. The flag is private and never cleared here, so the body runs at most once per
     * instance. Later calls, even after a failed attempt, return without a new request.
     */
    private void initDid(final Context app) {
        // A non-null PatchProxyResult means a hot patch handled the call, so the original body is
        // skipped. Every method in this class follows the same rule.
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
            // One callback object is shared by both requests started below. Outcomes from either
            // one go through the same handling on the main thread.
            ICallback<SdkEngineCallback> innerCallback = new ICallback<SdkEngineCallback>() {
                @Override
                public void onSuccess(@Nullable final SdkEngineCallback result) {
                    PatchProxyResult patch = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false,
                            "68ef5270b42f72f14539389e32d0256b");
                    if (patch != null) {
                        return;
                    }
                    // Results are handled on the main looper, so initCallback and the initWraper
                    // flags are only touched from the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                    "5274636af8c8b3fc7ee1d51e35f12eea");
                            if (patch != null) {
                                return;
                            }
                            // No listener means nothing to report. Success side effects are
                            // skipped too, and initWraper stays as it is.
                            if (initCallback == null) {
                                return;
                            }
                            if (result != null) {
                                // A result only counts as success when it carries a non-empty did.
                                // An empty did is reported as failure, using the code and message
                                // from the result.
                                if (!TextUtils.isEmpty(result.did)) {
                                    // fetch frankie patch
                                    if (ProcessUtils.isInMainProcess(app)) {
                                        FrankiePatchManager.fetchRemotePatch();
                                    }
                                    DebugModeManager.registerRemoteConfigListener(app, config);
                                    ModuleManager.INSTANCE.getService(ICloudService.class).loadCloudInfo("");
                                    doReportForClient("init success", 0);
                                    RocketCn.getInstance().getComponent(ISecureService.class)
                                            .setParams(TeaAgent.getServerDeviceId(), TeaAgent.getInstallId());
                                    // The did flag is recorded even when channel init has not
                                    // finished. The game is told of success here only once both
                                    // flags are true.
                                    initWraper.isDidInitSuccess = true;
                                    if (initWraper.isChannelInitSuccess) {
                                        InitResult initresult = new InitResult();
                                        initresult.code = result.code;
                                        initresult.did = result.did;
                                        initCallback.onSuccess(initresult);
                                        if (config.sdkConfig.channel.equals("bsdk")) {
                                            // Set only after success has been reported for the
                                            // "bsdk" channel.
                                            hasSuccessForToutiao = true;
                                        }

                                        // The session starts only when appId and channel are both
                                        // present. Otherwise the success already sent to the game
                                        // is not undone.
                                        if (config != null && config.sdkConfig != null
                                                && config.sdkConfig.appId != null
                                                && config.sdkConfig.channel != null
                                        ) {
                                            sessionInit(result.did);
                                        }

                                    }

                                    // Reported as success whenever a did arrives, even if channel
                                    // init is still pending and the game has not been called back.
                                    SdkInitializer.INSTANCE.reportInitResult(0, "success", true);
                                } else {
                                    // Flags are reset before the game hears of the failure, so a
                                    // listener that reacts on failure sees a cleared state.
                                    clearInitWraper();
                                    initCallback.onFailed(new GSDKError(result.code, result.message));
                                    EventUtil.sendGsdkIntialzationFail(String.valueOf(result.code), result.message);
                                    doReportForClient("init fail", 1);
                                    SdkInitializer.INSTANCE.reportInitResult(result.code, result.message, false);
                                }
                            } else {
                                clearInitWraper();
                                // A null result has no code of its own, so the fixed code -909999
                                // is sent with the localized init error text.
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
                            // Flags are reset before the null checks, so a failure clears init
                            // state even when nothing is reported. A null exception is dropped
                            // silently.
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
            // Registration and the did fetch are started one after the other with the same
            // callback. Neither waits for the other.
            SdkInitializer.INSTANCE.initDeviceRegistration(app, innerCallback);
            DidFetcher.INSTANCE.fetchDid(config.sdkConfig, innerCallback, false);
        }
    }
    @Override
    public void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{activity, permissions, listener}, this,
                changeQuickRedirect, false, "6d47990c5258f803a084edd8caedd7e4");
        if (patch != null) {
            return;
        }
        // The descriptor strings must match in onApiEnter and onApiExit. If the wrapped call
        // throws, the exit is never recorded.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "requestPermission",
            new String[]{Activity.class.getName(), "java.lang.String[]", IPermissionReqListener.class.getName()}, "void");
        PermissionController.checkPermission(activity, permissions, listener);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "requestPermission",
            new String[]{Activity.class.getName(), "java.lang.String[]", IPermissionReqListener.class.getName()}, "void");
    }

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
        // The permission controller sees the result before the account service.
        PermissionController.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
        accountService.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "dispatchPermissionResult",
            new String[]{Activity.class.getName(), "int", "java.lang.String[]", "int[]"}, "void");
    }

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
        // Read from the main internal service on every call, not from a copy kept in this class.
        String result = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getDeviceID",
            new String[]{Context.class.getName()}, "java.lang.String");
        return result;
    }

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
        // sdkConfig is passed on even when null. ApplogUtils decides the fallback.
        String result = ApplogUtils.getChannel(context, config.sdkConfig);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
            "com.bytedance.ttgame.channel.BaseCnChannel", "getChannel",
            new String[]{Context.class.getName()}, "java.lang.String");
        return result;
    }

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

}
