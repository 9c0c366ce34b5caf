/*
 * Wraps one AccountService so that each IAccountService method here, getProxy aside, first asks
 * PatchProxy whether a replacement answers the call, and otherwise reports the call to the
 * delegate's moduleApiMonitor around forwarding it. Arguments go into an Object array in
 * declaration order, ints boxed as Integer and booleans as Byte 1 or 0, together with the shared
 * static changeQuickRedirect and a string literal that differs per method. A non-null
 * PatchProxyResult ends the call there. Otherwise the sequence is onProxyApiEnter, the delegate
 * call, then onProxyApiExit, with identical descriptor strings on both monitor calls.
 */
package com.bytedance.ttgame.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ttgame.channelapi.IChannelAccount;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.account.IExitCallback;
import com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback;
import com.bytedance.ttgame.rocketapi.account.IPanelCallback;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.LatestUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

/**
 * Holds no account logic of its own, so behavior lives in the delegate or in whatever PatchProxy
 * returns. The type-name arrays given to the monitor mirror each Java signature. If a signature
 * changes, the arrays on both the enter and the exit call must change with it, or the two reports
 * will disagree with each other and with the method.
 */
public class Proxy__AccountService implements IAccountService {
    /**
     * Public and static, so a single value serves every instance and every method of this class;
     * it is the redirect argument of each PatchProxy.proxy call. Nothing in this class assigns it,
     * so it holds whatever outside code stores there, and while it is null no patch is reached
     * through it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each wrapper builds its own delegate at construction. Forwarded calls and monitor reports
     * both go through this field, because the monitor is read as this.proxy.moduleApiMonitor.
     * Being non-final, reassigning it would change the target of the calls and the monitor they
     * report to at once.
     */
    private AccountService proxy = new AccountService();

    /**
     * Hands out the delegate itself, typed as the interface. Calls made on the returned object
     * bypass the PatchProxy check and the enter and exit reports that every other method here
     * performs.
     */
    public IAccountService getProxy() {
        return this.proxy;
    }

    /**
     * Follows the void form of the wrapper: the patch check is the if condition, so a handled call
     * skips the monitor and the delegate entirely. A patch replacing this method therefore has to
     * do any work the delegate would have done. The one Context is the array's only element.
     */
    public void initOnHomeDestroyActivity(Context context) {
        // The code tests only for null, so any PatchProxyResult object returned counts as handled,
        // whatever its result field holds.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "76e96c46deccde84809bd9c8477d7116") == null) {
            // The enter report comes before the delegate runs. It carries only fixed strings:
            // module key, interface name, implementation class, method name, parameter type names
            // and "void". No argument values reach the monitor.
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "initOnHomeDestroyActivity", new String[]{"android.content.Context"}, "void");
            this.proxy.initOnHomeDestroyActivity(context);
            // Reached only when the delegate returns normally. If the delegate throws, the
            // exception propagates to the caller and no exit report is made for that call.
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "initOnHomeDestroyActivity", new String[]{"android.content.Context"}, "void");
        }
    }

    /**
     * Boolean form of the wrapper with no arguments. An empty Object array is passed, so a patch
     * gets no inputs and must decide from its own state.
     */
    public boolean isCanAutoLoginNoUI() {
        // The static field is read once into a local. The value handed to PatchProxy is the one
        // read here, even if another thread stores a new redirect during the call.
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // This local named proxy shadows the field of the same name. That is why the delegate is
        // reached through this.proxy in the lines below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "b3f07a7c22427c3f2c07ce1b0ad73580");
        // A non-null result means the patch answered, and its value is returned in place of the
        // delegate's.
        if (proxy != null) {
            // The patch has to put a Boolean in result. The cast and unboxing throw
            // ClassCastException for another type and NullPointerException for null.
            return ((Boolean) proxy.result).booleanValue();
        }
        // An empty type-name array together with "boolean" describes a no-argument method with a
        // boolean return.
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCanAutoLoginNoUI", new String[0], "boolean");
        // The delegate's answer is kept in a local so that the exit report can run before the
        // value is returned.
        boolean isCanAutoLoginNoUI = this.proxy.isCanAutoLoginNoUI();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCanAutoLoginNoUI", new String[0], "boolean");
        return isCanAutoLoginNoUI;
    }

    /**
     * Passes jsonConfigs through as a plain String, and nothing here parses it. A null Context or
     * string sits in the array as null and reaches the delegate unchanged, so any checking is left
     * to the patch or to the delegate.
     */
    public void initAfterDidReady(Context context, String jsonConfigs) {
        if (PatchProxy.proxy(new Object[]{context, jsonConfigs}, this, changeQuickRedirect, false, "548d5cc40f1a9b016375359c061fcc49") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "initAfterDidReady", new String[]{"android.content.Context", "java.lang.String"}, "void");
            this.proxy.initAfterDidReady(context, jsonConfigs);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "initAfterDidReady", new String[]{"android.content.Context", "java.lang.String"}, "void");
        }
    }

    /**
     * Forwards sendcode with the Activity and the phon string exactly as received. No format or
     * emptiness check happens here, so an empty string reaches the delegate as is.
     */
    public void sendcode(Activity activity, String phon) {
        if (PatchProxy.proxy(new Object[]{activity, phon}, this, changeQuickRedirect, false, "ff65f5ba49c4ced4039bb498167e40ad") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "sendcode", new String[]{"android.app.Activity", "java.lang.String"}, "void");
            this.proxy.sendcode(activity, phon);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "sendcode", new String[]{"android.app.Activity", "java.lang.String"}, "void");
        }
    }

    /**
     * The array becomes {activity, Integer, callback}. For example, with smsCodeLength 6 a patch
     * finds Integer 6 at index 1, between the Activity at index 0 and the callback at index 2.
     */
    public void loginNoUI(Activity activity, int smsCodeLength, IAccountCallback callback) {
        // The int is boxed with new Integer because the argument array holds objects. A patch must
        // read index 1 as an Integer, not as a primitive.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(smsCodeLength), callback}, this, changeQuickRedirect, false, "f8edcb69c028a0b6ef455cde20a67456") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.loginNoUI(activity, smsCodeLength, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Forwards the code string and the callback in that order. Because the method is void, a
     * handled patch call leaves the callback to the patch to invoke, if it is invoked at all.
     */
    public void setLoginCode(String code, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{code, callback}, this, changeQuickRedirect, false, "a265a6ed6997ec53f6d141632f6ebfec") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "setLoginCode", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.setLoginCode(code, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "setLoginCode", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Boolean query with no inputs. A patched answer returns directly and is not reported to the
     * monitor, so the monitor counts only calls that reached the delegate.
     */
    public boolean isCloudRuntime() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "991f38201dc083b6693c3fbde1b344e2");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCloudRuntime", new String[0], "boolean");
        boolean isCloudRuntime = this.proxy.isCloudRuntime();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCloudRuntime", new String[0], "boolean");
        return isCloudRuntime;
    }

    /**
     * Same no-argument boolean form as isCloudRuntime, with its own literal, so a patch can
     * override this query without affecting the other boolean getters.
     */
    public boolean isFirstLogin() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "d9bf0630b8b0045afc69ed3c728d4816");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isFirstLogin", new String[0], "boolean");
        boolean isFirstLogin = this.proxy.isFirstLogin();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isFirstLogin", new String[0], "boolean");
        return isFirstLogin;
    }

    /**
     * The same roleInfo reference is placed in the array and then passed to the delegate. This
     * code makes no copy, so a patch and the delegate see one object.
     */
    public void createNewRole(Activity activity, CpUploadInfo roleInfo) {
        if (PatchProxy.proxy(new Object[]{activity, roleInfo}, this, changeQuickRedirect, false, "7a16cf8c53ed1c477e37d1318d1758f2") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
            this.proxy.createNewRole(activity, roleInfo);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        }
    }

    /**
     * Two-argument void form: the Context at index 0 and the IAccountCallback at index 1. The
     * monitor reports init with both type names and "void".
     */
    public void init(Context context, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, "ecf8e88e55676227273aa5f2e6bf57d6") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "init", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.init(context, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "init", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * requestCode is boxed as Integer at index 1, while the String[] and int[] arrays each stay a
     * single element at indexes 2 and 3, not spread out. For example, two permissions still give a
     * four-element argument array.
     */
    public void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, "ed8ea2303b2b0f42cb8c025fb0dacd8c") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "dispatchPermissionResult", new String[]{"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
            this.proxy.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "dispatchPermissionResult", new String[]{"android.app.Activity", "int", "java.lang.String[]", "int[]"}, "void");
        }
    }

    /**
     * Context, code string and IQRCodeLoginCallback go through in that order. The callback type
     * named in the descriptor is the QR-specific interface, not IAccountCallback.
     */
    public void scanQRCodeLogin(Context context, String code, IQRCodeLoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, code, callback}, this, changeQuickRedirect, false, "ec51c3c5bbf2844878e87ae0dde32a68") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback"}, "void");
            this.proxy.scanQRCodeLogin(context, code, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback"}, "void");
        }
    }

    /**
     * The boolean is passed as a Byte: useUrchinWindow true gives Byte 1 and false gives Byte 0.
     * With fcmScenario 2 the array is {Integer 2, Byte 1, callback}, so a patch has to compare a
     * Byte, not a Boolean.
     */
    public void showFriendChainInfo(int fcmScenario, boolean useUrchinWindow, ICallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(fcmScenario), new Byte(useUrchinWindow ? (byte) 1 : 0), callback}, this, changeQuickRedirect, false, "94894020464fae18455cc85c50492de7") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "showFriendChainInfo", new String[]{"int", "boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            this.proxy.showFriendChainInfo(fcmScenario, useUrchinWindow, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "showFriendChainInfo", new String[]{"int", "boolean", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

    /**
     * Void check whose outcome is not returned to the caller. The int scenario is boxed as Integer
     * at index 0 and the ICallback sits at index 1.
     */
    public void hasOpenFriendChainPermission(int fcmScenario, ICallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(fcmScenario), callback}, this, changeQuickRedirect, false, "51928e59b8fa66298bcf868d629df9d6") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "hasOpenFriendChainPermission", new String[]{"int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            this.proxy.hasOpenFriendChainPermission(fcmScenario, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "hasOpenFriendChainPermission", new String[]{"int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

    /**
     * The moduleName string goes in as the single array element. As with every boolean method
     * here, a patched result has to be a non-null Boolean before it can be unboxed.
     */
    public boolean isAvailable(String moduleName) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{moduleName}, this, patchRedirect, false, "599c1466cb6bd3ba5ab4c08727b31fe2");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isAvailable", new String[]{"java.lang.String"}, "boolean");
        boolean isAvailable = this.proxy.isAvailable(moduleName);
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isAvailable", new String[]{"java.lang.String"}, "boolean");
        return isAvailable;
    }

    /**
     * Int-returning form. A patch must supply an Integer in result, which is unboxed with
     * intValue. The two-argument overload is told apart in monitor reports by its two-entry type
     * list.
     */
    public int openUserCenter(Activity activity, IAccountCallback mUserCenterCallback) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, mUserCenterCallback}, this, patchRedirect, false, "d146a75e5465e862c80fb82ae361aa6b");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "openUserCenter", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int openUserCenter = this.proxy.openUserCenter(activity, mUserCenterCallback);
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "openUserCenter", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return openUserCenter;
    }

    /**
     * Overload with a boolean flag, sent to PatchProxy as Byte 1 for true or 0 for false at index
     * 1. It has its own literal and a three-entry type list with "boolean", so monitor reports and
     * patches keep it apart from the two-argument openUserCenter.
     */
    public int openUserCenter(Activity activity, boolean flag, IAccountCallback mUserCenterCallback) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, new Byte(flag ? (byte) 1 : 0), mUserCenterCallback}, this, patchRedirect, false, "94fefb11de44b636eb32584fef14f528");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "openUserCenter", new String[]{"android.app.Activity", "boolean", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int openUserCenter = this.proxy.openUserCenter(activity, flag, mUserCenterCallback);
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "openUserCenter", new String[]{"android.app.Activity", "boolean", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return openUserCenter;
    }

    /**
     * Two-argument login. The monitor sees the method name login both here and in the
     * three-argument overload, and only the type-name arrays separate the two.
     */
    public void login(Activity activity, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "79e574dae067ee4993e069dab62eba6b") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.login(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Forwards the Activity and IAccountCallback unchanged. Its descriptor and literal are
     * distinct from the plain login, so a patch can target one without the other.
     */
    public void loginDouyin(Activity activity, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "0ed630918a22df90047323974f40df5b") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.loginDouyin(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * app is boxed as Integer at index 1, between the Activity and the code string. For example,
     * app 3 with code "x" gives the array {activity, Integer 3, "x", callback}.
     */
    public void loginWithAuthCode(Activity activity, int app, String code, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(app), code, callback}, this, changeQuickRedirect, false, "e3e550b13a466141493485cda150be3d") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginWithAuthCode", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.loginWithAuthCode(activity, app, code, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginWithAuthCode", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Both strings are forwarded in declaration order: phon at index 1 and code at index 2.
     * Swapping them in the array would change what a patch reads without any compile error, since
     * both are Strings.
     */
    public void loginPhoneWithCode(Activity activity, String phon, String code, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, phon, code, callback}, this, changeQuickRedirect, false, "894c42eb89e964be6ff8856bdc822c65") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginPhoneWithCode", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.loginPhoneWithCode(activity, phon, code, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginPhoneWithCode", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * The pwd string is placed in the PatchProxy argument array and passed to the delegate. The
     * monitor receives only type names, so the password value never appears in its reports.
     */
    public void loginPhoneWithPassword(Activity activity, String phon, String pwd, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, phon, pwd, callback}, this, changeQuickRedirect, false, "a724f8ea8a21db7024f4bad0b19914fe") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginPhoneWithPassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.loginPhoneWithPassword(activity, phon, pwd, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginPhoneWithPassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Forwards loginVistor under that exact name. The descriptor string repeats the spelling, so
     * renaming the method means updating both monitor calls as well.
     */
    public void loginVistor(Activity activity, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "3b4ba1b56f5d9d998cd4812300bfe528") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginVistor", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.loginVistor(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginVistor", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Same shape as loginWithAuthCode, with token in place of code. The int app is boxed as
     * Integer at index 1 and the token string sits at index 2.
     */
    public void loginWithToken(Activity activity, int app, String token, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(app), token, callback}, this, changeQuickRedirect, false, "d3f49014b983560c37a95513c7ce512b") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginWithToken", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.loginWithToken(activity, app, token, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginWithToken", new String[]{"android.app.Activity", "int", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Two-argument login variant with its own literal and descriptor. Without a patch, it forwards
     * the Activity and callback unchanged.
     */
    public void loginToutiao(Activity activity, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "05d95bd9f42c6566ebca54145cab7110") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginToutiao", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.loginToutiao(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "loginToutiao", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * No-argument boolean query. A patched Boolean is returned as is, and the delegate is not
     * consulted for that call.
     */
    public boolean isLogin() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "cf0f2d9b09d801c6831fa999b794b133");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isLogin", new String[0], "boolean");
        boolean isLogin = this.proxy.isLogin();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isLogin", new String[0], "boolean");
        return isLogin;
    }

    /**
     * Three-argument overload that adds an IPanelCallback at index 2. Its type list has three
     * entries, which keeps its monitor reports apart from the two-argument login.
     */
    public void login(Activity activity, IAccountCallback callback, IPanelCallback panelCallback) {
        if (PatchProxy.proxy(new Object[]{activity, callback, panelCallback}, this, changeQuickRedirect, false, "6ca4cf6585a3952a4001b5deabf1b8ad") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"}, "void");
            this.proxy.login(activity, callback, panelCallback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "login", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"}, "void");
        }
    }

    /**
     * No-argument boolean query. The enter and exit reports bracket only the delegate call, not
     * the patch check.
     */
    public boolean isVerify() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "cca1acf5d2fa53f22fdce07c349d72d4");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isVerify", new String[0], "boolean");
        boolean isVerify = this.proxy.isVerify();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isVerify", new String[0], "boolean");
        return isVerify;
    }

    /**
     * Boolean query with an empty argument array. Its reports use the exact method name
     * isCurrentAccountBindPhone on both sides of the delegate call.
     */
    public boolean isCurrentAccountBindPhone() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "1e2359bc3c6b2aca68f66506c69f3cab");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCurrentAccountBindPhone", new String[0], "boolean");
        boolean isCurrentAccountBindPhone = this.proxy.isCurrentAccountBindPhone();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCurrentAccountBindPhone", new String[0], "boolean");
        return isCurrentAccountBindPhone;
    }

    /**
     * Same form as isCurrentAccountBindPhone, with its own literal, so each binding query can be
     * patched independently of the others.
     */
    public boolean isCurrentAccountBindDY() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "643861cba54576b9821e7c5c4863ba93");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCurrentAccountBindDY", new String[0], "boolean");
        boolean isCurrentAccountBindDY = this.proxy.isCurrentAccountBindDY();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCurrentAccountBindDY", new String[0], "boolean");
        return isCurrentAccountBindDY;
    }

    /**
     * Third of the binding queries; it is routed and reported in the same way. Its descriptor
     * names isCurrentAccountBindTT as the method.
     */
    public boolean isCurrentAccountBindTT() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "b4af368a6ceda5f67774bb3fa1f59f3c");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCurrentAccountBindTT", new String[0], "boolean");
        boolean isCurrentAccountBindTT = this.proxy.isCurrentAccountBindTT();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isCurrentAccountBindTT", new String[0], "boolean");
        return isCurrentAccountBindTT;
    }

    /**
     * Passes the CpUploadInfo reference straight through, as createNewRole does, under its own
     * method name and literal.
     */
    public void enterGame(Activity activity, CpUploadInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{activity, userInfo}, this, changeQuickRedirect, false, "7eafc56e8e5b8add3426ee9b0615b3d6") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "enterGame", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
            this.proxy.enterGame(activity, userInfo);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "enterGame", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        }
    }

    /**
     * Takes an IExitCallback rather than an IAccountCallback, and the descriptor records that
     * type. A handled patch call skips the delegate, so the callback is only reached if the patch
     * or the delegate invokes it.
     */
    public void exit(Context context, IExitCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, "3363407a7157cd187569fed380f8a911") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
            this.proxy.exit(context, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "exit", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IExitCallback"}, "void");
        }
    }

    /**
     * Two-argument void form with Activity and callback. When a patch answers, neither the monitor
     * nor the delegate sees the call.
     */
    public void logout(Activity activity, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "152dbf03707ef8d7f119ec14cd8068d8") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.logout(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "logout", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Takes only a callback, so the argument array has one element and no Activity is available to
     * a patch.
     */
    public void logoutAndSetTokenExpired(IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "8f2ef37ab3d6464cc07e031118547bb1") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.logoutAndSetTokenExpired(callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "logoutAndSetTokenExpired", new String[]{"com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Activity and CpUploadInfo are forwarded in that order. This has the same shape as enterGame
     * and roleExit but a different literal and method name.
     */
    public void roleLevelUp(Activity activity, CpUploadInfo info) {
        if (PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, "1932cc714cd75fa059912eb2978e5918") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
            this.proxy.roleLevelUp(activity, info);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        }
    }

    /**
     * Same argument shape as roleLevelUp. The info reference is passed unchanged to both
     * PatchProxy and the delegate.
     */
    public void roleExit(Activity activity, CpUploadInfo info) {
        if (PatchProxy.proxy(new Object[]{activity, info}, this, changeQuickRedirect, false, "5faf9ff824bade78a0e6e96ca5dddb70") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
            this.proxy.roleExit(activity, info);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        }
    }

    /**
     * Takes only an Activity, so the array has one element. No phone or code value is given at
     * this level.
     */
    public void sendcodeForChangePwd(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "27804c26b5d158535414a8c3431aaa81") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "sendcodeForChangePwd", new String[]{"android.app.Activity"}, "void");
            this.proxy.sendcodeForChangePwd(activity);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "sendcodeForChangePwd", new String[]{"android.app.Activity"}, "void");
        }
    }

    /**
     * Has no Activity parameter. The array holds the two strings and the callback, and a null in
     * either string reaches the delegate unchanged.
     */
    public void realNameVerifyNoUI(String phone, String verifyCode, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{phone, verifyCode, callback}, this, changeQuickRedirect, false, "05aa81c5fd85f875e1ab14557d5c73aa") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "realNameVerifyNoUI", new String[]{"java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.realNameVerifyNoUI(phone, verifyCode, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "realNameVerifyNoUI", new String[]{"java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * The int type is boxed as Integer at index 1. For example, type 1 produces {activity, Integer
     * 1, callback}.
     */
    public void realNameVerify(Activity activity, int type, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(type), callback}, this, changeQuickRedirect, false, "fab0ea59fcb72d4838b7672bf00150a0") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "realNameVerify", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.realNameVerify(activity, type, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "realNameVerify", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * The activation code string and the callback are the whole input; there is no Activity or
     * Context in the array.
     */
    public void verifyActivationCodeWithoutUI(String activationCode, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activationCode, callback}, this, changeQuickRedirect, false, "7db6a95a6fcf4e220dfb3e3d049ef1b5") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "verifyActivationCodeWithoutUI", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.verifyActivationCodeWithoutUI(activationCode, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "verifyActivationCodeWithoutUI", new String[]{"java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Forwards the password string and callback with the Activity. As with the other password
     * methods, the value reaches PatchProxy and the delegate but never the monitor.
     */
    public void setCurrentPhonePassword(Activity activity, String password, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, password, callback}, this, changeQuickRedirect, false, "ea853707540c73be2b305ffe252847a2") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "setCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.setCurrentPhonePassword(activity, password, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "setCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Despite the is prefix, it returns void. The caller gets nothing back directly, and the
     * IRealVerifyListener is forwarded untouched at index 1.
     */
    public void isVerifyV2(Activity activity, IRealVerifyListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "5da43f5a3338c54b783c0fa6409783f7") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isVerifyV2", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"}, "void");
            this.proxy.isVerifyV2(activity, listener);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "isVerifyV2", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"}, "void");
        }
    }

    /**
     * Two strings, idName then idNumber, follow the Activity in the array. Their order matches the
     * delegate call, and both are typed String in the descriptor.
     */
    public void secondRealNameVerify(Activity activity, String idName, String idNumber, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, idName, idNumber, callback}, this, changeQuickRedirect, false, "d3aef69f98a0d5bfa3b465c1bc8707af") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "secondRealNameVerify", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.secondRealNameVerify(activity, idName, idNumber, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "secondRealNameVerify", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Forwards the Activity, the phon string and the callback. The void return means any answer to
     * the question in the name is not handed back here.
     */
    public void checkPhoneHasPassword(Activity activity, String phon, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, phon, callback}, this, changeQuickRedirect, false, "06ef824979afeb76e670c2338b26a357") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkPhoneHasPassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.checkPhoneHasPassword(activity, phon, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkPhoneHasPassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * verifyCode comes before password at indexes 1 and 2. Both are Strings, so the order has to
     * stay aligned with the delegate's parameters.
     */
    public void resetCurrentPhonePassword(Activity activity, String verifyCode, String password, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, verifyCode, password, callback}, this, changeQuickRedirect, false, "87eac0c2446f2ebf1edc385dd5629706") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "resetCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.resetCurrentPhonePassword(activity, verifyCode, password, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "resetCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Two ints are boxed as Integer at indexes 0 and 1, followed by the Intent, which may be null
     * and is passed as null. There is no Activity in this variant.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "bbb8f726b7ba9d8be610b7eb6efde192") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
            this.proxy.onActivityResult(requestCode, resultCode, data);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onActivityResult", new String[]{"int", "int", "android.content.Intent"}, "void");
        }
    }

    /**
     * Like onActivityResult but with the Activity first, which shifts requestCode and resultCode
     * to indexes 1 and 2 of the argument array.
     */
    public void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "391c57bbef7cc22b8cc385b18b3bd3fc") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onActivityResultForCurrent", new String[]{"android.app.Activity", "int", "int", "android.content.Intent"}, "void");
            this.proxy.onActivityResultForCurrent(activity, requestCode, resultCode, data);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onActivityResultForCurrent", new String[]{"android.app.Activity", "int", "int", "android.content.Intent"}, "void");
        }
    }

    /**
     * The Activity and Intent are forwarded unchanged under their own literal and descriptor.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, intent}, this, changeQuickRedirect, false, "a024e19c5be64c8b18b5e83ff339772a") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onNewIntent", new String[]{"android.app.Activity", "android.content.Intent"}, "void");
            this.proxy.onNewIntent(activity, intent);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onNewIntent", new String[]{"android.app.Activity", "android.content.Intent"}, "void");
        }
    }

    /**
     * One-element array holding the Activity. Its reports name onRestart with a single
     * android.app.Activity type.
     */
    public void onRestart(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "2b7a905572c433bc89c45436c6756247") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onRestart", new String[]{"android.app.Activity"}, "void");
            this.proxy.onRestart(activity);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onRestart", new String[]{"android.app.Activity"}, "void");
        }
    }

    /**
     * The listener is handed on with the Activity. Any storing of it is the delegate's concern and
     * happens only when no patch answers.
     */
    public void onAccountStatusChangedListener(Activity activity, IAccountStatusChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "eb729c4b63306be5235a5223c0c30ed2") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onAccountStatusChangedListener", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"}, "void");
            this.proxy.onAccountStatusChangedListener(activity, listener);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "onAccountStatusChangedListener", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"}, "void");
        }
    }

    /**
     * Uses the framework ICallback rather than IAccountCallback, as the descriptor shows. The two
     * strings, idName then idCard, sit at indexes 1 and 2.
     */
    public void realNameWithDouyin(Activity activity, String idName, String idCard, ICallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, idName, idCard, callback}, this, changeQuickRedirect, false, "cb7160daabc5d3f2e2d2c2e9c84fdd81") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "realNameWithDouyin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            this.proxy.realNameWithDouyin(activity, idName, idCard, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "realNameWithDouyin", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

    /**
     * Two-argument void form. Without a patch, the Activity and callback go to cloudGameLogin on
     * the delegate unchanged.
     */
    public void cloudGameLogin(Activity activity, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "a544816295513b4da1c6ef9d824f28f2") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.cloudGameLogin(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "cloudGameLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Takes a single ICallback. The one-element array and the type list name only the framework
     * callback type.
     */
    public void releaseGuest(ICallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "ae4c43b81a3f9e763afb071ce95c1d0a") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            this.proxy.releaseGuest(callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

    /**
     * Returns an object, so a patched result is cast to LatestUserInfo. A PatchProxyResult whose
     * result is null makes this method return null without calling the delegate.
     */
    public LatestUserInfo getLatestUserInfoSync() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "7f22c5b76f6d15506bfae001e426456a");
        if (proxy != null) {
            return (LatestUserInfo) proxy.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getLatestUserInfoSync", new String[0], "com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        LatestUserInfo latestUserInfoSync = this.proxy.getLatestUserInfoSync();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getLatestUserInfoSync", new String[0], "com.bytedance.ttgame.rocketapi.account.LatestUserInfo");
        return latestUserInfoSync;
    }

    /**
     * Asynchronous counterpart with an ILoginInfoCallback. Being void, it hands nothing back
     * directly, whereas getLatestUserInfoSync returns a value.
     */
    public void getLatestUserInfo(Activity activity, ILoginInfoCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "47b0805198d63439efab69195725b89e") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getLatestUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"}, "void");
            this.proxy.getLatestUserInfo(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getLatestUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ILoginInfoCallback"}, "void");
        }
    }

    /**
     * String-returning query with no arguments. A patch's result is cast to String, so another
     * type causes a ClassCastException here.
     */
    public String getAwemeSecPlatformUid() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "940cf5a75d3cf7d016b39d580080c715");
        if (proxy != null) {
            return (String) proxy.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getAwemeSecPlatformUid", new String[0], "java.lang.String");
        String awemeSecPlatformUid = this.proxy.getAwemeSecPlatformUid();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getAwemeSecPlatformUid", new String[0], "java.lang.String");
        return awemeSecPlatformUid;
    }

    /**
     * The Context is the only argument, and the returned String comes either from the patch or
     * from the delegate. A null from either is returned as is.
     */
    public String getSdkOpenId(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "7838e4040d9a7a3124ea663e2d611608");
        if (proxy != null) {
            return (String) proxy.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getSdkOpenId", new String[]{"android.content.Context"}, "java.lang.String");
        String sdkOpenId = this.proxy.getSdkOpenId(context);
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getSdkOpenId", new String[]{"android.content.Context"}, "java.lang.String");
        return sdkOpenId;
    }

    /**
     * The result is cast to BsdkUserInfoContext when patched. The descriptor records the full
     * class name as the return type.
     */
    public BsdkUserInfoContext fetchBsdkUserInfoContext() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f67442af6c81f18979f8691824479363");
        if (proxy != null) {
            return (BsdkUserInfoContext) proxy.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "fetchBsdkUserInfoContext", new String[0], "com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext");
        BsdkUserInfoContext fetchBsdkUserInfoContext = this.proxy.fetchBsdkUserInfoContext();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "fetchBsdkUserInfoContext", new String[0], "com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext");
        return fetchBsdkUserInfoContext;
    }

    /**
     * Registers through the delegate only when no patch answers. A handled call means the delegate
     * never receives this callback.
     */
    public void registerChannelGeneralCallback(ICallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "1914120848792ae23202218c3a68b174") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "registerChannelGeneralCallback", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            this.proxy.registerChannelGeneralCallback(callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "registerChannelGeneralCallback", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

    /**
     * The same JSONObject reference goes into the array and to the delegate, and this code makes
     * no copy.
     */
    public void channelGeneralAction(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, "01346d3c5b2d764c50efea5c11836e17") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "channelGeneralAction", new String[]{"org.json.JSONObject"}, "void");
            this.proxy.channelGeneralAction(jsonObject);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "channelGeneralAction", new String[]{"org.json.JSONObject"}, "void");
        }
    }

    /**
     * Boolean query with an empty argument array. Its literal differs from the other checkHasBind
     * methods.
     */
    public boolean checkHasBindTapTap() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "da0ccfe63b006b957ce0dbe6ecb3d902");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkHasBindTapTap", new String[0], "boolean");
        boolean checkHasBindTapTap = this.proxy.checkHasBindTapTap();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkHasBindTapTap", new String[0], "boolean");
        return checkHasBindTapTap;
    }

    /**
     * Same form as checkHasBindTapTap, with its own literal and method name in both reports.
     */
    public boolean checkHasBindHuoShan() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "9b564359320542235a8111fb18f2a102");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkHasBindHuoShan", new String[0], "boolean");
        boolean checkHasBindHuoShan = this.proxy.checkHasBindHuoShan();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkHasBindHuoShan", new String[0], "boolean");
        return checkHasBindHuoShan;
    }

    /**
     * Last of the three checkHasBind queries. It is routed and reported the same way as the other
     * two.
     */
    public boolean checkHasBindXiGua() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "b739cb4eeb487acb38f19fe02cd0825e");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkHasBindXiGua", new String[0], "boolean");
        boolean checkHasBindXiGua = this.proxy.checkHasBindXiGua();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkHasBindXiGua", new String[0], "boolean");
        return checkHasBindXiGua;
    }

    /**
     * Int-returning panel call. A patched result must be a non-null Integer, and the delegate's
     * int is returned only after the exit report.
     */
    public int openBindMobilePanel(Activity activity, IAccountCallback callback) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, callback}, this, patchRedirect, false, "e0923dcd22a4e3ce1516e150dd5233ba");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "openBindMobilePanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int openBindMobilePanel = this.proxy.openBindMobilePanel(activity, callback);
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "openBindMobilePanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return openBindMobilePanel;
    }

    /**
     * Context and IAccountCallback are forwarded in the same two-element layout as init, but under
     * a separate method name and literal.
     */
    public void initOnHomeActivity(Context context, IAccountCallback accountCallback) {
        if (PatchProxy.proxy(new Object[]{context, accountCallback}, this, changeQuickRedirect, false, "378a31e389b1e2d3fa2994ea2a7924ab") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "initOnHomeActivity", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.initOnHomeActivity(context, accountCallback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "initOnHomeActivity", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Same int-returning form as openBindMobilePanel, with its own literal and descriptor strings.
     */
    public int openAccountManagementPanel(Activity activity, IAccountCallback callback) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, callback}, this, patchRedirect, false, "895c0abd3809f91a58897679d1edae09");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "openAccountManagementPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        int openAccountManagementPanel = this.proxy.openAccountManagementPanel(activity, callback);
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "openAccountManagementPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return openAccountManagementPanel;
    }

    /**
     * Void check through a framework ICallback. Any yes or no answer is not returned to the caller
     * here.
     */
    public void canSupportRealNameWithDouyin(Activity activity, ICallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "b59e5353ef9d0a80f8852d0d40b14ade") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "canSupportRealNameWithDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            this.proxy.canSupportRealNameWithDouyin(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "canSupportRealNameWithDouyin", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

    /**
     * Returns an IChannelAccount. A patched result is cast to that interface, and the delegate's
     * value is returned only after the exit report.
     */
    public IChannelAccount getChannel() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "e4bdd14ddbf3fdaab42701c1328f612b");
        if (proxy != null) {
            return (IChannelAccount) proxy.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getChannel", new String[0], "com.bytedance.ttgame.channelapi.IChannelAccount");
        IChannelAccount channel = this.proxy.getChannel();
        this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "getChannel", new String[0], "com.bytedance.ttgame.channelapi.IChannelAccount");
        return channel;
    }

    /**
     * The Activity and ICallback are forwarded, with no return value at this level.
     */
    public void checkIsNeedChannelUpgrade(Activity activity, ICallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "e17b90d42aba93a0294cafe2510d0eb2") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkIsNeedChannelUpgrade", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            this.proxy.checkIsNeedChannelUpgrade(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkIsNeedChannelUpgrade", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

    /**
     * Same two-element layout as checkIsNeedChannelUpgrade, under its own literal and method name.
     */
    public void checkRealNameResult(Activity activity, ICallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "cac76c3ede14f5fd7b0534fc9e31e2e6") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkRealNameResult", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
            this.proxy.checkRealNameResult(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "checkRealNameResult", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        }
    }

    /**
     * Two-argument void form with Activity and IAccountCallback. Without a patch, it forwards to
     * the delegate method of the same name.
     */
    public void autoLoginWithPoorNetwork(Activity activity, IAccountCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "50772e02286d3da7be8987173aedcf96") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "autoLoginWithPoorNetwork", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
            this.proxy.autoLoginWithPoorNetwork(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "autoLoginWithPoorNetwork", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        }
    }

    /**
     * Two-argument overload with an ISwitchCallback. Its two-entry type list keeps its reports
     * apart from the three-argument switchLogin.
     */
    public void switchLogin(Activity activity, ISwitchCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5d1e7e7c2639a4018080c996f7173919") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
            this.proxy.switchLogin(activity, callback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
        }
    }

    /**
     * Adds an IPanelCallback at index 2. Its literal and three-entry descriptor separate it from
     * the two-argument switchLogin for patches and for the monitor.
     */
    public void switchLogin(Activity activity, ISwitchCallback callback, IPanelCallback panelCallback) {
        if (PatchProxy.proxy(new Object[]{activity, callback, panelCallback}, this, changeQuickRedirect, false, "e2601f26cb363bee7e0f27edf29bd0b5") == null) {
            this.proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"}, "void");
            this.proxy.switchLogin(activity, callback, panelCallback);
            this.proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.account.IAccountService", "com.bytedance.ttgame.module.account.AccountService", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback", "com.bytedance.ttgame.rocketapi.account.IPanelCallback"}, "void");
        }
    }
}
