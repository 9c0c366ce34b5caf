/*
 * Wraps a single ProtocolService so that every IProtocolService call can be patched and is
 * monitored. Each method first asks Robust's PatchProxy, passing a per-method hash; a non-null
 * result ends the call, and the boolean method returns the patched value. Otherwise the method
 * reports entry to the delegate's moduleApiMonitor, forwards the arguments unchanged, reports exit
 * and passes back any return value. The enter and exit reports carry identical descriptor
 * arguments, so they can be paired by module tag, class names, method name and parameter types.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Proxy__ProtocolService implements IProtocolService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created together with this wrapper and never replaced; its moduleApiMonitor field also
     * receives every enter and exit report.
     */
    private ProtocolService proxy = new ProtocolService();

    /**
     * Hands out the bare delegate, so calls made through it skip both the patch check and the
     * monitoring.
     */
    public IProtocolService getProxy() {
        return proxy;
    }

    @Override
    public void protocolAddress(Activity act, final ICallback callback) {
        // For void methods only whether the patch result is null matters; its value is ignored.
        if (PatchProxy.proxy(new Object[]{act, callback}, this, changeQuickRedirect, false, "22f95fb04c56e6d66c07fb17d50c3071") != null) {
            return;
        }
        // The parameter type array is what tells the two openProtocolPanel overloads apart in the
        // monitor, so it must match each method's real signature.
        this.proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "protocolAddress", new java.lang.String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        this.proxy.protocolAddress(act, callback);
        // No try/finally surrounds the delegate call, so if the delegate throws, the exit report
        // is not sent.
        this.proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "protocolAddress", new java.lang.String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void openProtocolPanel(Activity act) {
        if (PatchProxy.proxy(new Object[]{act}, this, changeQuickRedirect, false, "e06ccf380f8145fb029971a3674b9189") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new java.lang.String[]{"android.app.Activity"}, "void");
        this.proxy.openProtocolPanel(act);
        this.proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new java.lang.String[]{"android.app.Activity"}, "void");
    }

    @Override
    public void openProtocolPanel(Activity act, IProtocolPanelCallback panelCallback) {
        if (PatchProxy.proxy(new Object[]{act, panelCallback}, this, changeQuickRedirect, false, "dd0911b2ddee45ba5a830deaa6e64d01") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new java.lang.String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"}, "void");
        this.proxy.openProtocolPanel(act, panelCallback);
        this.proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "openProtocolPanel", new java.lang.String[]{"android.app.Activity", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolPanelCallback"}, "void");
    }

    @Override
    public boolean checkProtocolVersion() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "568d05593d4ae2e661b1d586212257e0");
        if (patchResult != null) {
            // The patched value is unboxed from Boolean; a result of any other type fails this
            // cast.
            return (Boolean) patchResult.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "checkProtocolVersion", new java.lang.String[]{}, "boolean");
        // The delegate's answer is held here so the exit report can be sent before it is returned.
        boolean isSuc = this.proxy.checkProtocolVersion();
        this.proxy.moduleApiMonitor.onProxyApiExit("compliance:impl:protocol", "com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService", "com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolService", "checkProtocolVersion", new java.lang.String[]{}, "boolean");
        return isSuc;
    }
}
