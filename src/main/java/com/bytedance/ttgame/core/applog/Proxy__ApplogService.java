/*
 * Wraps one ApplogService and forwards putCommonParams to it. It reports proxy-level enter and
 * exit to that service's monitor, so a single call records proxy enter, then the service's own
 * enter and exit, then proxy exit.
 */
package com.bytedance.ttgame.core.applog;

import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class Proxy__ApplogService implements com.bytedance.ttgame.main.internal.applog.IAppLogService {
    /**
     * Created with the wrapper and never reassigned, so getProxy always returns this same
     * instance.
     */
    private com.bytedance.ttgame.core.applog.ApplogService proxy = new com.bytedance.ttgame.core.applog.ApplogService();
    public static ChangeQuickRedirect changeQuickRedirect;
    public IAppLogService getProxy() {
        return proxy;
    }

    @Override
    public void putCommonParams(Map map, boolean override) {
        // When an installed patch handles the call, it returns early, with no monitoring and no
        // delegation.
        if(PatchProxy.proxy(new Object[]{map, new Byte(override ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,false,"6da35f078af1603c85cebb3ca788c217") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.applog.IAppLogService", "com.bytedance.ttgame.core.applog.ApplogService", "putCommonParams", new String[]{"java.util.Map", "boolean"}, "void");
        proxy.putCommonParams(map, override);
        proxy.moduleApiMonitor.onProxyApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.applog.IAppLogService", "com.bytedance.ttgame.core.applog.ApplogService", "putCommonParams", new String[]{"java.util.Map", "boolean"}, "void");
    }

}
