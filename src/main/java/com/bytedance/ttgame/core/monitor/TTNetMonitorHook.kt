package com.bytedance.ttgame.core.monitor

import android.content.Context
import com.bytedance.ttnet.TTNetInit
import org.json.JSONObject

/**
 * TTNet's monitor hook: each finished API request goes to the APM monitor, as SLA data when it
 * was answered with 2xx and as an API error otherwise (with the failure, if any, in the extra JSON).
 */
class TTNetMonitorHook(context: Context) : TTNetInit.MonitorProcessHook {
    override fun onRequestFinished(
        duration: Long, sendTime: Long, url: String?, remoteIp: String?, traceCode: String?,
        status: Int, error: Throwable?
    ) {
        val ext = JSONObject()
        if (error == null && status in 200..299) {
            MonitorManager.monitorSLA(duration, sendTime, url, remoteIp, traceCode, status, ext)
        } else {
            if (error != null) {
                ext.put("error", error.toString())
            }
            MonitorManager.monitorApiError(duration, sendTime, url, remoteIp, traceCode, status, ext)
        }
    }
}
