package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import androidx.annotation.Nullable;
import com.bytedance.router.j;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.channel.utils.RouterUtil;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.CoreDataModel;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.lib.AppLogNewUtils;
import gsdk.impl.main.DEFAULT.SubProcessTrimManager;
import org.json.JSONObject;

/**
 * Channel implementation of IRocketCnApi. Each public method wraps its work between
 * moduleApiMonitor enter and exit calls. The method name, parameter type names and return type
 * passed as strings must match the actual signature.
 */
public class BaseCnChannel implements IRocketCnApi {
    /**
     * Patch hook read by PatchProxy at the start of every method. The anonymous callback below
     * declares its own copy for the same purpose.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected IGLogService iGLogService;
    protected InitCallback initCallback;
    private IAccountService accountService;
    private Context mContext;
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    protected ConfigParserCommon.Config config;
    protected InitWraper initWraper = new InitWraper();
    /**
     * Tri-state result of the first init: null means no result yet, and only true counts as
     * success in the home-activity callback below.
     */
    private Boolean firstInitResult = null;
    private Boolean initOnHomeResult = null;
    private boolean hasSuccessForToutiao = false;

    @Override
    public void onEvent(String eventName, JSONObject eventInfo) {
// When a patch handles the call, the method returns here, so neither onApiEnter nor onApiExit is
// recorded. Every method in this class follows the same pattern.
if (PatchProxy.proxy(new Object[]{eventName, eventInfo}, this, changeQuickRedirect, false, "55e796bdde1d69da9cec820d954d0760") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        AppLogNewUtils.onEventV3(eventName, eventInfo);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
    }

    @Override
    public void monitorEvent(String serviceName, JSONObject logtypeJson, JSONObject jsonCommon,
                             JSONObject jsonAttr) {
if (PatchProxy.proxy(new Object[]{serviceName, logtypeJson, jsonCommon, jsonAttr}, this, changeQuickRedirect, false, "7a520d67ee9d756265e5acb8903d096d") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        MonitorManager.INSTANCE.monitorEvent(serviceName,logtypeJson, jsonCommon, jsonAttr);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    @Override
    public void sdkMonitorEvent(String serviceName, JSONObject logtypeJson, JSONObject jsonCommon,
                                JSONObject jsonAttr) {
if (PatchProxy.proxy(new Object[]{serviceName, logtypeJson, jsonCommon, jsonAttr}, this, changeQuickRedirect, false, "5c9eb5f7ef4b08e6afc4afc003ab9213") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sdkMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        try {
            if (logtypeJson!=null) {
                // Writes app_id into the caller's own JSON object. If config or sdkConfig is
                // unset, the exception is caught below and the event is not sent.
                logtypeJson.put("app_id", config.sdkConfig.appId);
            }
            ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class)
                    .monitorEvent(serviceName, logtypeJson, jsonCommon, jsonAttr);
        }catch (Exception e) {
            // Catching everything here ensures the onApiExit call below still runs.
            e.printStackTrace();
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sdkMonitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    @Override
    public CoreDataModel getCoreData() {
PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c55757573b7a27bf501f86c56e70d785"); if (localPatchProxyResult != null) { return (CoreDataModel)localPatchProxyResult.result; }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCoreData", new String[]{}, "com.bytedance.ttgame.main.internal.CoreDataModel");
        CoreDataModel coreDataModel = new CoreDataModel();
        // config and its sdkConfig must be loaded before this call. Note that splashInterval is
        // copied into the field named splashLength.
        coreDataModel.mainActivityName = config.sdkConfig.mainActivityName;
        coreDataModel.launchActivityName = config.sdkConfig.launchActivityName;
        coreDataModel.hasSplash = config.sdkConfig.hasSplash;
        coreDataModel.splashLength = config.sdkConfig.splashInterval;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCoreData", new String[]{}, "com.bytedance.ttgame.main.internal.CoreDataModel");
        return coreDataModel;
    }

    @Override
    public boolean isLogin() {
PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8b75c7f7b02c342043e9328c6d8fb33"); if (localPatchProxyResult != null) { return (Boolean)localPatchProxyResult.result; }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isLogin", new String[]{}, "boolean");
        // Requires accountService to be set; this method and the other account calls use it
        // without a null check.
        boolean result = accountService.isLogin();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isLogin", new String[]{}, "boolean");
        return result;
    }

    @Override
    public void login(Activity activity, IAccountCallback<UserInfoResult> callback) {
if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "9ecffc02fb2236cbea0f4ce5a76bb354") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.login(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void cloudGameLogin(Activity activity, IAccountCallback<UserInfoResult> callback) {
if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "20978c24bdf6657692d90621ac6af219") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.cloudGameLogin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public boolean isCloudRuntime() {
PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d21f0b970258ff826cbe7061a9720530"); if (localPatchProxyResult != null) { return (Boolean)localPatchProxyResult.result; }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCloudRuntime", new String[]{}, "boolean");
        boolean result = accountService.isCloudRuntime();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCloudRuntime", new String[]{}, "boolean");
        return result;
    }

    @Override
    public void logout(Activity activity, IAccountCallback<UserInfoResult> callback) {
if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5090691ee8f523f4aacbb717f5060b57") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        accountService.logout(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void logoutAndSetTokenExpired(IAccountCallback<UserInfoResult> callback) {
if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "44f8336803fae94d95dd2f2b2b79d8ce") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // Logging is optional; a null log service skips the message without affecting the logout.
        if (iGLogService != null) {
            iGLogService.d("gsdk_init", "logoutAndSetTokenExpired in baseCnChannel");
        }
        accountService.logoutAndSetTokenExpired(callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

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
        // Without a context the check cannot be made, so this reports false instead of querying
        // the trim manager.
        if (mContext == null) {
            // onApiExit is called before this early return so that every onApiEnter stays paired
            // with an exit.
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
            return false;
        }
        boolean underTrimSubProcess = SubProcessTrimManager.INSTANCE.isUnderTrimSubProcess(mContext);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isUnderTrimSubProcess", new String[]{}, "boolean");
        return underTrimSubProcess;
    }

    @Override
    public void exit(Context context, IExitCallback exitCallback) {
if (PatchProxy.proxy(new Object[]{context, exitCallback}, this, changeQuickRedirect, false, "bb0634f208137bc2adaa92c2fe149f96") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
        accountService.exit(context, exitCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
    }

    @Override
    public void initOnHomeActivity(Context activity) {
if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "81dcf20893e39ef19014b3f7ff45cc12") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeActivity", new String[]{"android.content.Context"}, "void");
        // Callers must pass an Activity; any other Context fails this cast.
        Activity activity1 = (Activity) activity;
        //手动跳转router
        if (activity1.getIntent().getData() != null && RouterUtil.isRouteMatch(activity1.getIntent().getData().getScheme())) {
            // Reached only when the launch intent carries a URI whose scheme RouterUtil matches;
            // the whole URI string is handed to the router. If there is no intent data, routing is
            // skipped.
            j.a(activity, activity1.getIntent().getData().toString()).a();
        }
        // The outcome of the home step reaches the game through initCallback inside this callback,
        // not through this method's return.
        accountService.initOnHomeActivity(activity, new IAccountCallback<Pair<Integer, String>>() {
            // The callback's own patch hook, consulted at the start of onSuccess and onFailed.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable Pair<Integer, String> result) {
if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "6024d61e578d9973c83c1cf43853ab72") != null) return;
                if (iGLogService != null) {
                    iGLogService.d("gsdk_init", "init home activity success");
                }

                initOnHomeResult = true;
                // isChannelInitSuccess is recomputed from firstInitResult on every home success. A
                // null value, meaning the first init has not reported yet, counts as failure, so a
                // successful home step alone never fires initCallback.
                initWraper.isChannelInitSuccess = firstInitResult !=null && firstInitResult.booleanValue();
                //主动初始化sdk成功，还是 单机已经初始化sdk 成功；
                if(initWraper.isDidInitSuccess && initWraper.isChannelInitSuccess){
                    // For the "bsdk" channel the success callback is sent only while
                    // hasSuccessForToutiao is false; every other channel reports each time this
                    // branch is reached. sdkConfig.channel must be non-null for this comparison.
                    if(config.sdkConfig.channel.equals("bsdk")){
                        if(!hasSuccessForToutiao) {
                            InitResult initSuccessResult = new InitResult();
                            // Reads result.first despite the @Nullable annotation, so this path
                            // expects a non-null pair; its first value becomes the InitResult
                            // code.
                            initSuccessResult.code = result.first;
                            initSuccessResult.did = getDeviceID(activity);
                            if (iGLogService != null) {
                                iGLogService.e("gsdk_init", "init home activit success callback");
                            }
                            // initCallback must already be set when the home step succeeds.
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

                // Failure clears both flags, so isChannelInitSuccess stays false until a later
                // onSuccess recomputes it.
                initOnHomeResult = false;
                initWraper.isChannelInitSuccess = false;
                // The pair's first and second values become the GSDKError code and message.
                initCallback.onFailed(new GSDKError(result.first, result.second));
            }
        });
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeActivity", new String[]{"android.content.Context"}, "void");
    }

    @Override
    public void initOnHomeDestroyActivity(Context activity) {
if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "112c7ecdf5fd889d08362dfb61f4d751") != null) return;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeDestroyActivity", new String[]{"android.content.Context"}, "void");
        // This is the only account call here that tolerates an unset accountService; the destroy
        // step does nothing in that case.
        if (accountService != null) {
            accountService.initOnHomeDestroyActivity(activity);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "initOnHomeDestroyActivity", new String[]{"android.content.Context"}, "void");
    }

}
