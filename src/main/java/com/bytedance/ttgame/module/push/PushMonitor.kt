package com.bytedance.ttgame.module.push

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService

/**
 * The push module's monitor (PushService.a()): its log lines, and the push status events
 * ("gsdk_push_status": 0 set up, 1 pass-through message, 3 notification clicked).
 */
object PushMonitor {
    fun d(tag: String, msg: String) {
        PushService.trackUtil.d(tag, msg)
    }

    fun monitorEvent(serviceName: String, status: Int) {
        ModuleManager.getService(ISdkMonitorLogService::class.java)?.monitorStatusAndDuration(serviceName, status, null, null)
    }
}
