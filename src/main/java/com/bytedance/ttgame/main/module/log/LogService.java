package com.bytedance.ttgame.main.module.log;

import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.log.LogManager;
import com.bytedance.ttgame.main.module.log.api.ILogService;

/**
 * Writes the game's log lines to the SDK's log (LogManager), under the tag "GameLog", each line
 * led by its level: ProcessInfo at info, Warn at warning, the others at error.
 */
public class LogService implements ILogService {
    private static final String TAG = "GameLog";

    @Override
    public void log(LogLevel level, String content) {
        IMainInternalService.LogLevel priority;
        switch (level) {
            case ProcessInfo:
                priority = IMainInternalService.LogLevel.I;
                break;
            case Warn:
                priority = IMainInternalService.LogLevel.W;
                break;
            default:
                priority = IMainInternalService.LogLevel.E;
                break;
        }
        LogManager.INSTANCE.log(priority, TAG, "[" + level + "] " + content);
    }
}
