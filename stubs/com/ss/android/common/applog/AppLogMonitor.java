/*
 * Stand-in for the log SDK's self-monitor (com.ss.android.common.applog.AppLogMonitor): AppLog
 * records how its own work went (device registration, log settings) and the records are handed to
 * the app's uploader once it is set, and then as they come.
 */
package com.ss.android.common.applog;

import android.content.Context;

import com.bytedance.applog.monitor.IMonitorUploader;
import com.bytedance.applog.monitor.ReportData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AppLogMonitor {
    private static final List<ReportData> pending = new ArrayList<>();
    private static volatile Context context;
    private static volatile IMonitorUploader uploader;

    public static void setContextAndUploader(Context ctx, IMonitorUploader monitorUploader) {
        context = ctx;
        uploader = monitorUploader;
        flush();
    }

    static void record(String event, JSONObject data) {
        synchronized (pending) {
            pending.add(new ReportData(event, data));
        }
        flush();
    }

    private static void flush() {
        IMonitorUploader target = uploader;
        if (target == null) {
            return;
        }
        List<ReportData> batch;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        target.onUpload(batch);
    }
}
