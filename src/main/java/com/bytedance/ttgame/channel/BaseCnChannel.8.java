package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ttgame.channel.broadcast.Manager;
import com.bytedance.ttgame.channel.debugflag.DebugFlagManager;
import com.bytedance.ttgame.channel.utils.DebugSwitchInfo;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.ChainPermissionResult;
import com.bytedance.ttgame.rocketapi.account.FriendChainInfoResult;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.callback.StateChangedCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Base implementation for CN Channel.
 */
public class BaseCnChannel implements IRocketCnApi {

    /**
     * Shared by every instance. It is passed to PatchProxy.proxy at the top of each method, so one
     * value affects the same method on all channel objects.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each channel object has one monitor. Every interface method calls onApiEnter before its
     * delegate call and onApiExit after it, with the same descriptor both times: interface, class,
     * method name, parameter type names and return type name.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private IAccountService accountService;

    /**
     * Every method below follows the same pattern. It tries the PatchProxy lookup first, and a
     * non-null result skips the whole body, including both monitor calls. Otherwise a single
     * delegate call runs between onApiEnter and onApiExit. Because there is no try/finally around
     * the delegate, an exception from it means onApiExit is not reported.
     */
    @Override
    public void hasOpenFriendChainPermission(int userId, ICallback<ChainPermissionResult> callback) {
        // The argument array holds the parameters boxed, in declaration order. Each method passes
        // its own key string.
        if (PatchProxy.proxy(new Object[]{new Integer(userId), callback}, this, changeQuickRedirect, false,
                "7147f5d9ea4c76b3449a0ecd8c7fb05f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "hasOpenFriendChainPermission", new String[]{"int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // The answer reaches the caller only through callback. onApiExit marks when this call
        // returns, not when the callback runs.
        accountService.hasOpenFriendChainPermission(userId, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "hasOpenFriendChainPermission", new String[]{"int", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void showFriendChainInfo(int userId,boolean isGrant, ICallback<FriendChainInfoResult> callback) {
        // Booleans go into the argument array as a Byte of 1 or 0, not as Boolean. isGrant sits
        // between userId and callback, matching the parameter order.
        if (PatchProxy.proxy(new Object[]{new Integer(userId), new Byte(isGrant ? (byte) 1 : (byte) 0), callback}, this,
                changeQuickRedirect, false, "6359acd66c0e9ce0102fa122dd713e67") != null) {
            return;
        }
        // The parameter type names must match the Java signature if it changes. The ICallback name
        // is split over two literals but joins into the same fully qualified name used in
        // onApiExit.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "showFriendChainInfo", new String[]{"int", "boolean","com.bytedance.ttgame.framework.module.callback" +
                        ".ICallback"}, "void");
        accountService.showFriendChainInfo(userId,isGrant, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "showFriendChainInfo", new String[]{"int", "boolean","com.bytedance.ttgame.framework.module.callback" +
                        ".ICallback"}, "void");
    }

    @Override
    public boolean isHeadsetPlugged(Context mContext) {
        // For methods that return a value, the lookup result also carries that value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false,
                "aafe13802b6cac5eceb664e662965319");
        if (result != null) {
            // result.result is unboxed directly, so a redirect must supply a non-null Boolean. A
            // null throws NullPointerException, and any other type throws ClassCastException.
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isHeadsetPlugged", new String[]{"android.content.Context"}, "boolean");
        // The headset, battery and brightness calls all go through static Manager helpers with the
        // caller's context. This class keeps no receiver state of its own.
        boolean res = Manager.isHeadsetPlugged( mContext );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isHeadsetPlugged", new String[]{"android.content.Context"}, "boolean");
        return res;
    }

    @Override
    public void headsetRegisterReceiver(Context mContext, StateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{mContext, callback}, this, changeQuickRedirect, false,
                "c9ffebb1e207b7314928c900d134448f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "headsetRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        // Registrations are not tracked here. Each call goes straight to Manager, so pairing it
        // with headsetUnregisterReceiver for the same context is up to the caller.
        Manager.headsetRegisterReceiver( mContext, callback );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "headsetRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
    }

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

    @Override
    public void batteryRegisterReceiver(Context mContext, StateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{mContext, callback}, this, changeQuickRedirect, false,
                "d1a65dbba3beb42e95fb9bd4de7ff709") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "batteryRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
        // As with the headset receiver, pairing this with batteryUnregisterReceiver is left to the
        // caller.
        Manager.batteryRegisterReceiver( mContext, callback );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "batteryRegisterReceiver", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.StateChangedCallback"}, "void");
    }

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

    @Override
    public double getBatteryLevel(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, this, changeQuickRedirect, false,
                "8a887c08937626b6c4b5a154897ef787");
        if (result != null) {
            // The return type here is Double. A redirect that returns another boxed number type,
            // such as Float, fails the cast.
            return (Double) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "getBatteryLevel", new String[]{"android.content.Context"}, "double");
        double res = Manager.getBatteryLevel( mContext );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "getBatteryLevel", new String[]{"android.content.Context"}, "double");
        return res;
    }

    @Override
    public void setDebug(Context context, boolean b) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "058039eb305fef85a5490fff8c170aad") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setDebug", new String[]{"android.content.Context", "boolean"}, "void");
        // b only selects between startDebug and stopDebug. Nothing else is recorded here.
        if(b){
            DebugFlagManager.get().startDebug(context);
        }else{
            DebugFlagManager.get().stopDebug(context);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setDebug", new String[]{"android.content.Context", "boolean"}, "void");
    }

    @Override
    public void setBoe(Context context, boolean b, String s) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(b ? (byte) 1 : (byte) 0), s}, this, changeQuickRedirect,
                false, "1cb31edeb0baf9f0bd0f32773d2711a7") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setBoe", new String[]{"android.content.Context", "boolean", "java.lang.String"}, "void");
        // Both the flag and s are passed on unchanged, with no check on s at this level.
        DebugFlagManager.get().setBoeflag(context, b, s);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setBoe", new String[]{"android.content.Context", "boolean", "java.lang.String"}, "void");
    }

    @Override
    public void setSandbox(Context context, boolean b) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "87bfa2bea2de249a8d0391bac68e1e3f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setSandbox", new String[]{"android.content.Context", "boolean"}, "void");
        // This has the same shape as setDebug: true calls startSandBox and false calls
        // stopSandBox.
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

    @Override
    public void setRNDebugEnable(Context context, boolean b) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                "8bf599211d7919d6175b6b0cbc6f8626") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setRNDebugEnable", new String[]{"android.content.Context", "boolean"}, "void");
        // This has the same shape as setDebug: true calls startRnDebug and false calls
        // stopRnDebug.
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

    @Override
    public boolean isDebugEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "98270051a7bd8e10f6e5f85fccac2376");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isDebugEnable", new String[]{}, "boolean");
        // The three per-context queries below read DebugSwitchInfo. This one instead asks the
        // IMainInternalService obtained from ModuleManager, and it takes no context.
        boolean isDebug = ModuleManager.INSTANCE.getService(IMainInternalService.class).isDebug();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isDebugEnable", new String[]{}, "boolean");
        return isDebug;
    }

    @Override
    public boolean isBOEEnable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "a452e2f4fb7ff5948f6d6bc7f918af19");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isBOEEnable", new String[]{"android.content.Context"}, "boolean");
        // setBoe writes through DebugFlagManager, but this reads through DebugSwitchInfo with the
        // given context.
        boolean res = DebugSwitchInfo.isBoeFlagOpen(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "isBOEEnable", new String[]{"android.content.Context"}, "boolean");
        return res;
    }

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

    @Override
    public float getScreenBrightness(Activity mActivity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mActivity}, this, changeQuickRedirect, false,
                "9ff05709250f48e568fd28be4483818d");
        if (result != null) {
            // The return type here is Float, so a redirect must box the brightness as Float.
            return (Float) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "getScreenBrightness", new String[]{"android.app.Activity"}, "float");
        float res = Manager.getScreenBrightness( mActivity );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "getScreenBrightness", new String[]{"android.app.Activity"}, "float");
        return res;
    }

    @Override
    public void setScreenBrightness(Activity mActivity, float brightness) {
        // The float argument is boxed as Float in the argument array.
        if (PatchProxy.proxy(new Object[]{mActivity, new Float(brightness)}, this, changeQuickRedirect, false,
                "a6e30885446e1511001afcf15a664dea") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setScreenBrightness", new String[]{"android.app.Activity", "float"}, "void");
        // brightness is passed on without any range check at this level.
        Manager.setScreenBrightness( mActivity , brightness );
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi",
                "com.bytedance.ttgame.channel.BaseCnChannel", "setScreenBrightness", new String[]{"android.app.Activity", "float"}, "void");
    }
}
