package com.bytedance.ttgame.channel;

import android.app.Activity;
import com.bytedance.framwork.core.monitor.d;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.DyRealNameInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.bytedance.ttgame.rocketapi.account.RealNameResult;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import org.json.JSONObject;

/**
 * Implements IRocketCnApi by forwarding each call to the account service, the protocol service or
 * a service looked up from ModuleManager. Every public method keeps the same order: the patch
 * proxy check first, then onApiEnter, the delegated call, and onApiExit last.
 */
public class BaseCnChannel implements IRocketCnApi {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Protected so subclasses can supply it. It may be null, and isAnomalous then skips its debug
     * logging.
     */
    protected IGLogService iGLogService;
    private IAccountService accountService;
    private IProtocolService ProtocolService;
    /**
     * One monitor per channel instance. It receives the enter and exit pair of every public API
     * call below.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public int openUserCenter(Activity activity, IAccountCallback<UserInfoResult> callback) {
        // When PatchProxy returns a non-null result, that result is returned and the body is
        // skipped. Each method passes its own distinct string, so it must not be copied to another
        // method. The false flag marks an instance method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "da257f7f240a0bc5b2295b44b879aace");
        if (result != null) {
            return (Integer) result.result;
        }
        // The strings name the module, interface, implementing class, method, parameter types and
        // return type. The type array is the only thing that tells the two openUserCenter
        // overloads apart, so it must match the signature.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int baseCnChannel_openUserCenter_android_app_Activity_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value = accountService.openUserCenter(activity, callback);
        // onApiExit is not in a finally block, so if the delegated call throws, only the enter
        // event is recorded.
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return baseCnChannel_openUserCenter_android_app_Activity_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value;
    }

    @Override
    public int openUserCenter(Activity activity, boolean autoLogout, IAccountCallback<UserInfoResult> callback) {
        // The argument array holds objects only, so autoLogout is passed as a Byte: 1 for true, 0
        // for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(autoLogout ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, "8514d8995d2be69dca77debc00248854");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter", new String[]{"android.app.Activity", "boolean", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int baseCnChannel_openUserCenter_android_app_Activity_boolean_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value = accountService.openUserCenter(activity, autoLogout, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openUserCenter", new String[]{"android.app.Activity", "boolean", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return baseCnChannel_openUserCenter_android_app_Activity_boolean_com_bytedance_ttgame_rocketapi_account_IAccountCallback_value;
    }

    @Override
    public int openBindMobilePanel(Activity activity, IAccountCallback<IndependentAccountResult> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "b14b06944fa4633927fe291dbaa61f94");
        if (result != null) {
            return (Integer) result.result;
        }
        // The recorded type names carry no generic arguments, so
        // IAccountCallback<IndependentAccountResult> is logged the same as
        // IAccountCallback<UserInfoResult>.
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
        // For void methods only whether the proxy result is null matters. A non-null result means
        // the call was handled there and nothing below runs.
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "6009031ddce17ba922652d0a9c6313f8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getLatestUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"}, "void");
        accountService.getLatestUserInfo(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getLatestUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"}, "void");
    }

    @Override
    public boolean checkProtocolVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ea078489383096096f3e79e72d296568");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkProtocolVersion", new String[]{}, "boolean");
        // This is the only method that reads ProtocolService rather than accountService.
        boolean baseCnChannel_checkProtocolVersion_value = ProtocolService.checkProtocolVersion();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkProtocolVersion", new String[]{}, "boolean");
        return baseCnChannel_checkProtocolVersion_value;
    }

    @Override
    public void requestTrackSDKEvent(String eventName, JSONObject content) {
        if (PatchProxy.proxy(new Object[]{eventName, content}, this, changeQuickRedirect, false, "7e3043365b4e0a62b66a21fe81a22efc") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "requestTrackSDKEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // The internal service is looked up on every call rather than cached. eventName and
        // content are passed on unchanged.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog(eventName, content);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "requestTrackSDKEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
    }

    /**
     * Builds a body such as {"status": 2, "error_msg": "timeout"} and reports it. With a null
     * errMsg, org.json's put removes the key, so the body then holds only "status".
     */
    private static void gsdkInitMonitor(String errMsg, int status) {
        // This is a static method, so the proxy gets a null receiver and true for the static flag.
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

    private static void sendMonitorCommonLog(JSONObject logBody) {
        if (PatchProxy.proxy(new Object[]{logBody}, null, changeQuickRedirect, true, "4de2932e9a1a4da6fda4d5065554f708") != null) {
            return;
        }
        // The same event name and the same JSONObject instance are also reported through
        // ISdkMonitorLogService on the next line.
        d.a("game_debug_monitor", logBody);
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class)
                .monitorCommonLog("game_debug_monitor", logBody);
    }

    @Override
    public int isAnomalous(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "d1699c0c272dbd3ea70cec6a892dc401");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAnomalous", new String[]{"android.app.Activity"}, "int");
        // The statistics call sits outside the try, so a failure there propagates and onApiExit is
        // not reached.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendItfStatistics("getScreenIsAnomalous", null);
        // -1 is returned when the webview service lookup or isConcaveDevice throws. Otherwise the
        // value comes straight from isConcaveDevice.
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
        // source is boxed as an Integer to fit the object argument array.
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
        // name and idCardNo go to the account service unchanged. Nothing here checks them for null
        // or format.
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
        // Same pass-through as secondRealNameVerify, but with no Activity. The account service
        // gets only the two strings and the callback.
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
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "b8b9d4715ac5d4ae70f746a2bf6b6b0f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isVerifyV2", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"}, "void");
        accountService.isVerifyV2(activity, listener);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isVerifyV2", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"}, "void");
    }

    @Override
    public void checkRealNameResult(Activity activity, ICallback<RealNameResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "2e820071b31dc4b8b84ce092a57a2823") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkRealNameResult", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.checkRealNameResult(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkRealNameResult", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void canSupportRealNameWithDouyin(Activity activity, ICallback<DyRealNameInfo> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "dc5a46c2e5349d79eec14313818bcb58") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "canSupportRealNameWithDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.canSupportRealNameWithDouyin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "canSupportRealNameWithDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void realNameWithDouyin(Activity activity, String name, String idCardNo, ICallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, name, idCardNo, callback}, this, changeQuickRedirect, false, "504318831e3553e6086b43223e39fa5f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "realNameWithDouyin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.realNameWithDouyin(activity, name, idCardNo, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "realNameWithDouyin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

}
