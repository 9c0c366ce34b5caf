/*
 * Forwards each non-null monitor ReportData to AppLogNewUtils as an event; onUpload returns false
 * for a null or empty list, otherwise true, even if some entries were null.
 */
package com.bytedance.ttgame.core.init

import com.bytedance.applog.monitor.IMonitorUploader
import com.bytedance.applog.monitor.ReportData
import com.ss.android.common.lib.AppLogNewUtils

internal class AppLogMonitorUploader : IMonitorUploader {

    override fun onUpload(list: List<ReportData>?): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        for (data in list) {
            if (data != null) {
                AppLogNewUtils.onEventV3(data.event, data.jsonObject)
            }
        }
        return true
    }

}
