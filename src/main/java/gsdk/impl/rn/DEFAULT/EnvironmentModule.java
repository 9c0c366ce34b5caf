/*
 * Answers bridge calls from the React Native side with device, account, SDK and environment data.
 * Each method builds a fresh map from SDK services, AccountHelper and the static InvitationConfig
 * fields, then hands it to the caller's IRNCallback. Every public method first lets a Robust patch
 * take over, then wraps its work in BridgeLogUtil begin and end reports tagged with the shared
 * module name plus a method suffix. The module name is static, so setModuleName must run before
 * any call, or tags read "null-…". isEmulator reports its result asynchronously, while
 * getConstants returns its map directly instead of using a callback.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.react.framework.modules.BridgeLogUtil;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.module.rn.RNService;
import com.bytedance.ttgame.module.rn.modules.IEnvironmentInterface;
import com.bytedance.ttgame.module.rn.modules.IRNCallback;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.rn.market.InvitationConfig;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EnvironmentModule implements IEnvironmentInterface {
    // Robust hotfix hook: when a patch is installed, PatchProxy redirects the methods below.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so a name set through any instance is shared by all instances and used in every log
     * tag; it is null until setModuleName runs.
     */
    private static String moduleName;

    @Override
    public void setModuleName(String name) {
        moduleName = name;
    }

    private String getModuleName() {
        return moduleName;
    }

    @Override
    public void getCommonInfo(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "e6b88a84f881d8754538a7ace1dba18c") != null) {
            return;
        }
        String moduleName = getModuleName();
        // Begin and end reports share one tag; for example, module name "env" gives
        // "env-getCommonInfo".
        BridgeLogUtil.reportBegin(moduleName + "-getCommonInfo", "");
        HashMap res = new HashMap();
        HashMap commonParams = new HashMap();
        // The app-log service fills commonParams first, and res copies them before the explicit
        // puts below, so any key also set below ends up with the value set here.
        ModuleManager.INSTANCE.getService(IAppLogService.class).putCommonParams(commonParams, false);
        res.putAll(commonParams);
        res.put("access_token", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAccessToken());
        // Language and country are joined by an underscore; an English/United States default
        // locale gives "en_US", and a locale with no country gives "en_".
        res.put("sdk_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        res.put("did", BRNManager.newInstance().getServerDeviceId());
        // The flavor picks the app id, which is sent as a string: the CN flavor yields "1781" and
        // any other flavor yields "1782". The next line likewise picks getSdkVersion for CN and
        // getGlobalSdkVersion otherwise.
        res.put("sdk_app_id", String.valueOf(FlavorUtilKt.isCnFlavor() ? 1781 : 1782));
        res.put("sdk_version", FlavorUtilKt.isCnFlavor() ? ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion() : ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion());
        res.put("gumiho_version", BRNManager.newInstance().getGumihoVersion());
        // Role, server and friend values are read straight from InvitationConfig's static fields,
        // so they reflect whatever was last stored there.
        res.put("server_id", InvitationConfig.serverId);
        res.put("role_id", InvitationConfig.roleId);
        res.put("role_name", InvitationConfig.roleName);
        res.put("friend_role_id", InvitationConfig.friendRoleId);
        res.put("friend_uid", InvitationConfig.friendUid);
        res.put("access_token", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAccessToken());
        res.put("sdk_open_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId());
        // A null SDK config yields an empty channel instead of a dereference; getSdkConfig is
        // called twice, once for the check and once for the value.
        res.put("channel", ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() == null ? "" : ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        res.put("hostLoaction", AccountHelper.getDefaultCode());
        res.put("serverRegion", AccountHelper.getDefaultCode());
        res.put("secretUid", AccountHelper.getSecPlatformUid());
        // The result is delivered synchronously before the end report, so an exception thrown by
        // the callback would skip reportEnd.
        callback.onSuccess(res);
        String moduleName2 = getModuleName();
        BridgeLogUtil.reportEnd(moduleName2 + "-getCommonInfo", "");
    }

    @Override
    public void getCommonParams(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "f69814dfcdac64b95ce5cd8836c8c76b") != null) {
            return;
        }
        String moduleName = getModuleName();
        BridgeLogUtil.reportBegin(moduleName + "-getCommonParams", "");
        Map res = new HashMap();
        // Carries the same device and SDK values as getCommonInfo but no account, role or
        // invitation fields; the explicit puts again override any matching app-log keys.
        ModuleManager.INSTANCE.getService(IAppLogService.class).putCommonParams(res, false);
        res.put("access_token", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAccessToken());
        res.put("sdk_language", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        res.put("did", BRNManager.newInstance().getServerDeviceId());
        res.put("sdk_app_id", String.valueOf(FlavorUtilKt.isCnFlavor() ? 1781 : 1782));
        res.put("sdk_version", FlavorUtilKt.isCnFlavor() ? ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion() : ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGlobalSdkVersion());
        res.put("gumiho_version", BRNManager.newInstance().getGumihoVersion());
        // The callback receives a separate copy, res2, not the map that the app-log service
        // filled.
        Map res2 = new HashMap();
        res2.putAll(res);
        callback.onSuccess(res2);
        String moduleName2 = getModuleName();
        BridgeLogUtil.reportEnd(moduleName2 + "-getCommonParams", "");
    }

    @Override
    public void getEnv(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "7045e883100a99cef96d8f59cb3f2209") != null) {
            return;
        }
        String moduleName = getModuleName();
        BridgeLogUtil.reportBegin(moduleName + "-getEnv", "");
        HashMap res = new HashMap();
        res.put("env", ModuleManager.INSTANCE.getService(IMainInternalService.class).getEnv());
        // hostLocation and serverRegion both come from AccountHelper.getDefaultCode(), so the two
        // values always match.
        res.put("hostLocation", AccountHelper.getDefaultCode());
        res.put("serverRegion", AccountHelper.getDefaultCode());
        callback.onSuccess(res);
        String moduleName2 = getModuleName();
        BridgeLogUtil.reportEnd(moduleName2 + "-getEnv", "");
    }

    @Override
    public void getGameRoleAndServer(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "940673b033b1ddcb39d7b519056363a0") != null) {
            return;
        }
        String moduleName = getModuleName();
        BridgeLogUtil.reportBegin(moduleName + "-getGameRoleAndServer", "");
        HashMap res = new HashMap();
        // Only the three InvitationConfig role fields are returned, without the friend fields that
        // getCommonInfo adds.
        res.put("server_id", InvitationConfig.serverId);
        res.put("role_id", InvitationConfig.roleId);
        res.put("role_name", InvitationConfig.roleName);
        callback.onSuccess(res);
        String moduleName2 = getModuleName();
        BridgeLogUtil.reportEnd(moduleName2 + "-getGameRoleAndServer", "");
    }

    @Override
    public void getSecretUid(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "54ac1673fe1dab9b41e19b011ffb55e6") != null) {
            return;
        }
        String moduleName = getModuleName();
        BridgeLogUtil.reportBegin(moduleName + "-getSecretUid", "");
        HashMap res = new HashMap();
        res.put("secretUid", AccountHelper.getSecPlatformUid());
        callback.onSuccess(res);
        String moduleName2 = getModuleName();
        BridgeLogUtil.reportEnd(moduleName2 + "-getSecretUid", "");
    }

    @Override
    public void getUserInfo(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "2437a941a2b4ea7236a3fb9affff6afd") != null) {
            return;
        }
        String moduleName = getModuleName();
        BridgeLogUtil.reportBegin(moduleName + "-getUserInfo", "");
        HashMap res = new HashMap();
        res.put("access_token", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getAccessToken());
        // A subset of getCommonInfo's account fields, with the same empty-string fallback for a
        // null SDK config.
        res.put("sdk_open_id", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId());
        res.put("channel", ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() == null ? "" : ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        callback.onSuccess(res);
        String moduleName2 = getModuleName();
        BridgeLogUtil.reportEnd(moduleName2 + "-getUserInfo", "");
    }

    @Override
    public void isEmulator(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "7842b11d2345b0fb84e3736deacc15ba") != null) {
            return;
        }
        String moduleName = getModuleName();
        // The log tag suffix is "-isRealGetModel", not the method name, so log searches must use
        // that suffix.
        BridgeLogUtil.reportBegin(moduleName + "-isRealGetModel", "");
        // isEmulatorBackUp answers through this callback, so the end or error report is only sent
        // when the secure service responds.
        ModuleManager.INSTANCE.getService(ISecureService.class).isEmulatorBackUp(new ISecureEmulatorCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void OnSuccess(boolean isEmulator, String brand) {
                // The boolean is boxed as a Byte, 1 for true and 0 for false, to build the patch
                // proxy's argument array.
                if (PatchProxy.proxy(new Object[]{new Byte(isEmulator ? (byte) 1 : (byte) 0), brand}, this, patchRedirect, false, "a0c6355ac3622f122c0dbd238bd7cad2") != null) {
                    return;
                }
                // Unlike the synchronous methods, this path null-checks callback, but it still
                // sends the end report when the callback is null.
                if (callback != null) {
                    HashMap res = new HashMap();
                    res.put("isEmulator", Boolean.valueOf(isEmulator));
                    res.put("brand", brand);
                    callback.onSuccess(res);
                }
                String moduleName = EnvironmentModule.this.getModuleName();
                BridgeLogUtil.reportEnd(moduleName + "-isRealGetModel", "success");
            }

            @Override
            public void OnFailed(GSDKError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, "253c65610ecc17b61299f7bc6aa7d571") != null) {
                    return;
                }
                if (callback != null) {
                    // The error code is converted to a string by concatenation; for example, code
                    // -3 becomes "-3".
                    callback.onError(error.getCode() + "", error.getMessage());
                }
                String moduleName2 = EnvironmentModule.this.getModuleName();
                BridgeLogUtil.reportError(moduleName2 + "-isRealGetModel", error.getCode() + "", error.getMessage());
            }
        });
    }

    @Override
    public void isLogin(IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, "5cacaa5c204d318a0f3005db75a1b92c") != null) {
            return;
        }
        String moduleName = getModuleName();
        BridgeLogUtil.reportBegin(moduleName + "-isLogin", "");
        HashMap res = new HashMap();
        // XOR with true negates the emptiness test, so a null or empty unique id gives false and
        // any non-empty id gives true.
        res.put("is_login", Boolean.valueOf(TextUtils.isEmpty(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getUniqueId()) ^ true));
        callback.onSuccess(res);
        String moduleName2 = getModuleName();
        BridgeLogUtil.reportEnd(moduleName2 + "-isLogin", "");
    }

    @Override
    public void showDebugOption(Activity activity, ReactApplicationContext context, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, context, callback}, this, patchRedirect, false, "a93c59be485e767d0a6d71fee1772500") != null) {
            return;
        }
        String moduleName = getModuleName();
        BridgeLogUtil.reportBegin(moduleName + "-showDebugOption", "");
        // The code needs both the activity and the React context. If either is missing, or the
        // CatalystInstance is null, the callback gets onError with code "0" and message "failed".
        if (context != null && activity != null) {
            CatalystInstance catalystInstance = context.getCatalystInstance();
            if (catalystInstance != null) {
                // The debug menu is opened on the UI thread, and the runnable captures the
                // effectively final catalystInstance.
                activity.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "670dff31170cb977a4e2ab1c1006622b") != null) {
                            return;
                        }
                        catalystInstance.showDebugOption();
                    }
                });
                // Success, an empty map, is reported as soon as the runnable is posted, before the
                // menu actually appears.
                callback.onSuccess(new HashMap());
            } else {
                callback.onError("0", "failed");
            }
        } else {
            callback.onError("0", "failed");
        }
        // reportEnd runs on all three branches, including both failure branches.
        String moduleName2 = getModuleName();
        BridgeLogUtil.reportEnd(moduleName2 + "-showDebugOption", "");
    }

    @Override
    public Map getConstants() {
        // Unlike the callback methods, a patched call supplies this method's return value through
        // proxy.result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "32d8506543548ff4ced7acd4654f07b9");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        HashMap device = new HashMap();
        // Emulator state here comes from RNService synchronously, independent of the asynchronous
        // check in isEmulator.
        device.put("isEmulator", RNService.getIsEmulator(BRNManager.newInstance().getApplicatonContext()));
        String emulatorBrand = RNService.getEmulatorBrand();
        // A null brand becomes "", so emulatorBrand is never null in the constants map.
        if (emulatorBrand == null) {
            emulatorBrand = "";
        }
        device.put("emulatorBrand", emulatorBrand);
        device.put("gumiho_version", BRNManager.newInstance().getGumihoVersion());
        // sdk_version comes from BRNManager here, not from the flavor-dependent choice used in
        // getCommonInfo and getCommonParams.
        device.put("sdk_version", BRNManager.newInstance().getSDKVersion());
        device.put("sdk_app_id", String.valueOf(FlavorUtilKt.isCnFlavor() ? 1781 : 1782));
        device.put("did", BRNManager.newInstance().getServerDeviceId());
        device.put("env", ModuleManager.INSTANCE.getService(IMainInternalService.class).getEnv());
        device.put("channel", ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig() == null ? "" : ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp());
        device.put("aid", BRNManager.newInstance().getAppID());
        return device;
    }
}
