/*
 * Forwards putCommonParams, with its map and override flag, to the agent returned by
 * BaseAppLogContextHolder's fetchTeaAgent, and reports enter and exit to a ModuleApiMonitor around
 * the call.
 */
package com.bytedance.ttgame.core.applog;

import com.bytedance.ttgame.main.internal.applog.IAppLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class ApplogService implements IAppLogService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so that Proxy__ApplogService can report its proxy-level calls to this same monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    @Override
    public void putCommonParams(Map<String, String> param, boolean override) {
        // A non-null result means a patch in changeQuickRedirect handled the call, so neither the
        // monitor nor the agent is reached. The boolean is passed as byte 1 or 0.
        if(PatchProxy.proxy(new Object[]{param, new Byte(override ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,false,"f25d42771bd3323c00f838f179ddcc29") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.applog.IAppLogService", "com.bytedance.ttgame.core.applog.ApplogService", "putCommonParams", new String[]{"java.util.Map", "boolean"}, "void");
        BaseAppLogContextHolder.getInstance().fetchTeaAgent().putCommonParams(param, override);
        moduleApiMonitor.onApiExit("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.applog.IAppLogService", "com.bytedance.ttgame.core.applog.ApplogService", "putCommonParams", new String[]{"java.util.Map", "boolean"}, "void");
    }


}
