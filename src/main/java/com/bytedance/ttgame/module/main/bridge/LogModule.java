/*
 * Exposes a requestGMLog bridge call that turns an integer level from the bridge into an
 * ILogService level and writes the content through the log service obtained from ServiceManager.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.main.module.log.api.ILogService;

public class LogModule implements BaseModule {

    /**
     * Set only by the constructor and reported by getBridgeTunnel.
     */
    private String mTunnel;

    public LogModule(String tunnel) {
        this.mTunnel = tunnel;
    }

    /**
     * Has no context parameter, so nothing is returned to the caller.
     */
    @GBridgeMethod(callName = "requestGMLog")
    public void log(@GBridgeParam("level") int level, @GBridgeParam("content") String content) {
        SdkLog.v("SdkInteraction", "log");
        ILogService logService = ServiceManager.get().getService(ILogService.class);
        ILogService.LogLevel logLevel;
        // Levels 1 to 4 select Error, Exception, Assert and ProcessInfo.
        switch (level) {
            case 1:
                logLevel = ILogService.LogLevel.Error;
                break;
            case 2:
                logLevel = ILogService.LogLevel.Exception;
                break;
            case 3:
                logLevel = ILogService.LogLevel.Assert;
                break;
            case 4:
                logLevel = ILogService.LogLevel.ProcessInfo;
                break;
            // Any other level falls back to Warn, including 0, 5 and negative values.
            default:
                logLevel = ILogService.LogLevel.Warn;
                break;
        }
        logService.log(logLevel, content);
    }

    /**
     * Reports the tunnel this module was built for.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}
