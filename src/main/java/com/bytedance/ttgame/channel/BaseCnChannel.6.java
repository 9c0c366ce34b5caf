package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.lifecycle.ILifecycleService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.ISwitchCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import gsdk.impl.main.DEFAULT.NetStateManager;

import java.lang.reflect.Method;

/**
 * Implements IRocketCnApi. Most methods pass the call on to accountService, with a
 * moduleApiMonitor enter/exit pair around it. The module, interface, class and method names,
 * parameter types and return type sent to the monitor must match the real signature.
 */
public class BaseCnChannel implements IRocketCnApi {
    /**
     * This static hook is read by every PatchProxy.proxy call in this class. The anonymous
     * callback in isEmulator declares its own hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IAccountService accountService;
    /**
     * There is one monitor per channel instance. Enter and exit are reported with the same
     * arguments, so the two can be paired.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    private ILifecycleService lifecycleService = null;
    protected IGLogService iGLogService;

    @Override
    public void checkPhoneHasPassword(Activity activity, String str, IAccountCallback<Boolean> iAccountCallback) {
        // PatchProxy gets the first look at every call. A non-null result means a patch handled
        // it, and the normal body, including the monitor calls, is skipped. The last string
        // argument differs for each method, so each method must keep its own key.
        if (PatchProxy.proxy(new Object[]{activity, str, iAccountCallback}, this, changeQuickRedirect, false, "04e373e845c920a2acf24eef9d183633") != null) {
            return;
        }
        // Enter is recorded before the call is passed on. Exit is recorded only when the call
        // returns normally, so an exception from accountService skips it.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkPhoneHasPassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.checkPhoneHasPassword(activity, str, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkPhoneHasPassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void setCurrentPhonePassword(Activity activity, String str, IAccountCallback<Boolean> iAccountCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, iAccountCallback}, this, changeQuickRedirect, false, "78a0603489d79e7fb36526edfd93d719") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.setCurrentPhonePassword(activity, str, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void sendcodeForChangePwd(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "52d6bc14a5e9034f2f0b7777540a17f8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sendcodeForChangePwd", new String[]{"android.app.Activity"}, "void");
        this.accountService.sendcodeForChangePwd(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "sendcodeForChangePwd", new String[]{"android.app.Activity"}, "void");
    }

    @Override
    public void resetCurrentPhonePassword(Activity activity, String str, String str2, IAccountCallback<Boolean> iAccountCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, str2, iAccountCallback}, this, changeQuickRedirect, false, "28f7faf451242afa541ec36ca345206b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "resetCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.resetCurrentPhonePassword(activity, str, str2, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "resetCurrentPhonePassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void loginPhoneWithPassword(Activity activity, String str, String str2, IAccountCallback<UserInfoResult> iAccountCallback) {
        if (PatchProxy.proxy(new Object[]{activity, str, str2, iAccountCallback}, this, changeQuickRedirect, false, "8e7e0431179e70d630adcc776ac286fb") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginPhoneWithPassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.loginPhoneWithPassword(activity, str, str2, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginPhoneWithPassword", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void isEmulator(final IEmulatorCallback<Boolean> iEmulatorCallback) {
        if (PatchProxy.proxy(new Object[]{iEmulatorCallback}, this, changeQuickRedirect, false, "25b143efcfc9c64caefa83bb3c3d4ad1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
        // A null callback ends the call without calling the secure service. Exit is still recorded
        // here so the monitor sees a matching enter/exit pair.
        if (iEmulatorCallback == null) {
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
            return;
        }
        ((ISecureService) ModuleManager.INSTANCE.getService(ISecureService.class)).isEmulatorBackUp(new ISecureEmulatorCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void OnSuccess(boolean z, String str) {
                // The primitive boolean is boxed as a Byte (1 for true, 0 for false) so it can go
                // in the Object[] passed to PatchProxy.
                if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, "f2a792b431f404c641cfb205cfed32a3") != null) {
                    return;
                }
                // The service reports a primitive boolean and a string. Both are passed on
                // unchanged, with the boolean boxed for the generic callback.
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
        // This runs right after the request is registered, whatever the outcome of the emulator
        // check.
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isEmulator", new String[]{"com.bytedance.ttgame.rocketapi.callback.IEmulatorCallback"}, "void");
    }

    @Override
    public void createNewRole(Activity activity, CpUploadInfo cpUploadInfo) {
        if (PatchProxy.proxy(new Object[]{activity, cpUploadInfo}, this, changeQuickRedirect, false, "8bbb0a809302a0d49fbe54e65fa92261") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        this.accountService.createNewRole(activity, cpUploadInfo);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "createNewRole", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    @Override
    public void roleLevelUp(Activity activity, CpUploadInfo cpUploadInfo) {
        if (PatchProxy.proxy(new Object[]{activity, cpUploadInfo}, this, changeQuickRedirect, false, "ba2e656fdf58262d13d4def215f620bd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        this.accountService.roleLevelUp(activity, cpUploadInfo);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleLevelUp", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    @Override
    public void roleExit(Activity activity, CpUploadInfo cpUploadInfo) {
        if (PatchProxy.proxy(new Object[]{activity, cpUploadInfo}, this, changeQuickRedirect, false, "171332c6e37350f0e0d81f0eef88740c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
        this.accountService.roleExit(activity, cpUploadInfo);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "roleExit", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.CpUploadInfo"}, "void");
    }

    @Override
    public void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> iSwitchCallback) {
        if (PatchProxy.proxy(new Object[]{activity, iSwitchCallback}, this, changeQuickRedirect, false, "ed954563e2bdd29d2823723b9f92ebe0") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
        this.accountService.switchLogin(activity, iSwitchCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "switchLogin", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.ISwitchCallback"}, "void");
    }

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
     * The module is looked up by name through reflection, so this class builds and runs without it
     * on the classpath. Any failure is swallowed silently: a missing class, a missing method, or
     * an exception thrown inside the call.
     */
    private void tryRegisterThanosLifecycleCallback(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, "900b0f5a36f75adf561ebcff9eef5770") != null) {
            return;
        }
        try {
            Class<?> cls = Class.forName("com.bytedance.ttgame.module.thanos.api.IThanosService");
            // getDeclaredMethod finds only a method declared directly on IThanosService with
            // exactly one Application parameter. An inherited method or one with a different
            // signature fails and is ignored.
            cls.getDeclaredMethod("registerHunterLifecycleCallback", Application.class).invoke(ModuleManager.INSTANCE.getService(cls), application);
        } catch (Exception unused) {
        }
    }

    /**
     * Gives the main activity's launch Intent to the deeplink module, if that module is present.
     */
    private void parseNewIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b3d3e562a39f0bfbcb3dc7ebbcdcaa2e") != null) {
            return;
        }
        try {
            // Like the Thanos lookup, this uses reflection so the deeplink module stays optional.
            Class<?> cls = Class.forName("com.bytedance.ttgame.module.deeplink.api.IDeeplinkService");
            Method declaredMethod = cls.getDeclaredMethod("parseNewIntent", Intent.class);
            // If no main activity is held, nothing is parsed, but the verbose log below still
            // runs.
            if (this.lifecycleService.getMainActivity().get() != null) {
                declaredMethod.invoke(ModuleManager.INSTANCE.getService(cls), ((Activity) this.lifecycleService.getMainActivity().get()).getIntent());
            }
            // The logger may be unset; logging is skipped in that case.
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
     * A local patch is loaded only after init returns true. On false, no patch is loaded at all.
     */
    private void initPatch(Context context, ConfigParserCommon.Config config, boolean z) {
        if (PatchProxy.proxy(new Object[]{context, config, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "432756a4b53d26cabdf773d98aeda398") != null) {
            return;
        }
        if (FrankiePatchManager.init(context, config, z)) {
            FrankiePatchManager.loadLocalPatch();
        }
    }

    @Override
    public int getCurrentNetState(Context context) {
        // Methods that return a value read the patch's result from proxy.result. A patch must put
        // a boxed Integer there, or the cast below throws.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "babff426fb4f3bb4f2de81ffb38488a0");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        // Returns NetStateManager's network type code unchanged.
        int networkType = NetStateManager.instance.getNetworkType(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getCurrentNetState", new String[]{"android.content.Context"}, "int");
        return networkType;
    }

    @Override
    public void loginNoUI(Activity activity, int i, IAccountCallback<UserInfoResult> iAccountCallback) {
        // The int argument is boxed as Integer so it can go in PatchProxy's Object[].
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), iAccountCallback}, this, changeQuickRedirect, false, "f82a1e924e980a29986c9fc7cb97c7f7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.loginNoUI(activity, i, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "loginNoUI", new String[]{"android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public boolean isCanAutoLoginNoUI() {
        // A patch overriding this method must supply a Boolean result, or the cast throws.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "174737f2acd1861ee491c9c695531837");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCanAutoLoginNoUI", new String[0], "boolean");
        // The value is kept in a local so exit can be recorded before returning it.
        boolean isCanAutoLoginNoUI = this.accountService.isCanAutoLoginNoUI();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCanAutoLoginNoUI", new String[0], "boolean");
        return isCanAutoLoginNoUI;
    }

    @Override
    public boolean isFirstLogin() {
        // The same rule applies here: a patched result must be a Boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0330528d3669e0cee5a281aec4551f5e");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isFirstLogin", new String[0], "boolean");
        boolean isFirstLogin = this.accountService.isFirstLogin();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isFirstLogin", new String[0], "boolean");
        return isFirstLogin;
    }
}
