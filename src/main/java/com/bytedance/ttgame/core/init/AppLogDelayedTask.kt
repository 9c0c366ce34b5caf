package com.bytedance.ttgame.core.init

import android.content.Context
import com.ss.android.common.applog.AppLogMonitor

/**
 * Run some time after AppLog starts: AppLog's own monitor data is uploaded as AppLog events from
 * then on.
 */
class AppLogDelayedTask(private val context: Context) : Runnable {
    override fun run() {
        AppLogMonitor.setContextAndUploader(context, AppLogMonitorUploader())
    }
}
