/*
 * Writes each trace event's fields to the debug log, then hands the same field map to
 * FYAliyunLogService, whose first use builds its client.
 */
package com.brivania.core.trace;

import com.brivania.core.utils.FYLog;

/**
 * Reports trace events to the Aliyun log service.
 */
public class FYLogTrace {
    private static FYLogTrace instance;

    public static synchronized FYLogTrace getInstance() {
        if (instance == null) {
            instance = new FYLogTrace();
        }
        return instance;
    }

    public void report(FYLogTraceInfo info) {
        FYLog.d("trace " + info.toMap());
        FYAliyunLogService.getInstance().send(info.toMap());
    }
}
