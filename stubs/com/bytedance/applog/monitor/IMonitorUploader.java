/*
 * Stand-in for the log SDK's monitor uploader hook (com.bytedance.applog.monitor.IMonitorUploader):
 * the app sends AppLogMonitor's records on; true when the batch was taken.
 */
package com.bytedance.applog.monitor;

import java.util.List;

public interface IMonitorUploader {
    boolean onUpload(List<ReportData> list);
}
