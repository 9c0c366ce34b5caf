package com.bytedance.ttgame.module.compliance.impl.antiaddiction

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService

/** The anti-addiction module's logger, made once by the service's lazy property. */
internal object AntiAddictionLoggerProvider : () -> IModuleLogger {
    override fun invoke(): IModuleLogger =
        ModuleManager.getService(ISdkMonitorLogService::class.java)!!.newModuleLogger(AntiAddictionService.TAG)
}
