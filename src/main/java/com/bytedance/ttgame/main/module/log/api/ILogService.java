package com.bytedance.ttgame.main.module.log.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The game's own log lines, written to the SDK's log.
 */
public interface ILogService extends IModuleApi {
    enum LogLevel {
        Warn, Error, Exception, Assert, ProcessInfo
    }

    void log(LogLevel level, String content);
}
