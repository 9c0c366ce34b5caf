/*
 * Implements AKeeper as a lazily created singleton that hands each call to a helper: a keep-alive
 * manager, the SswoActivity finish flag, PushComponentChecker, or the PackageManager. Every method
 * first calls PatchProxy.proxy with patchRedirect and a per-method key. When that call returns
 * non-null, the method returns the patched result and skips its own body.
 */
package com.melvirex.keepalive;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.bytedance.push.alive.AKeeper;
import com.bytedance.push.alive.KeepAliveManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.message.MessageReceiver;
import com.ss.android.message.sswo.SswoActivity;
import com.ss.android.pushmanager.app.config.PushConfigService;
import com.ss.android.ug.bus.HandlerRegistry;

public class AKeeperImpl implements AKeeper {
    /**
     * Shared hook read by every PatchProxy.proxy call in this class; while it yields no result,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile so that the double-checked locking in inst publishes a fully constructed object to
     * other threads.
     */
    private static volatile AKeeperImpl instance;

    public static AKeeper inst() {
        // Static call, so the receiver argument is null and the static flag is true, unlike the
        // instance methods below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "0bb1c47a100bf0e3ef8e627c7924a509");
        if (proxy != null) {
            return (AKeeper) proxy.result;
        }
        if (instance == null) {
            synchronized (AKeeperImpl.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new AKeeperImpl();
                }
            }
        }
        return instance;
    }

    @Override // com.bytedance.push.alive.AKeeper
    public void startKeepAlive(Context context, Handler handler) {
        if (PatchProxy.proxy(new Object[]{context, handler}, this, patchRedirect, false, "453d986f12c6038c2fea085c98ff3fb8") != null) {
            return;
        }
        KeepAliveManager.getInstance(context).start();
    }

    @Override // com.bytedance.push.alive.AKeeper
    public boolean isSswoFinished() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "7a450c78bb7087a7a4effc168af7e0e0");
        return proxy != null ? ((Boolean) proxy.result).booleanValue() : SswoActivity.isFinish();
    }

    @Override // com.bytedance.push.alive.AKeeper
    public boolean checkPushComponents(Context context, String str) throws PackageManager.NameNotFoundException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, this, patchRedirect, false, "34cdacc27c329fbf5f4fa2619104e778");
        // A NameNotFoundException from the checker passes straight through to the caller.
        return proxy != null ? ((Boolean) proxy.result).booleanValue() : PushComponentChecker.checkPushComponents(context, str);
    }

    @Override // com.bytedance.push.alive.AKeeper
    public void updateReceiverState(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, "725dfd45e90feec117f7ec3fc8c48f52") != null) {
            return;
        }
        ComponentName componentName = new ComponentName(context, MessageReceiver.class);
        PackageManager packageManager = context.getPackageManager();
        try {
            // The config flag chooses state 2 (COMPONENT_ENABLED_STATE_DISABLED) or 1 (ENABLED).
            // The last argument 1 is DONT_KILL_APP, so changing the state does not kill the
            // running process.
            packageManager.setComponentEnabledSetting(componentName, HandlerRegistry.getService(PushConfigService.class).isMessageReceiverDisabled() ? 2 : 1, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
