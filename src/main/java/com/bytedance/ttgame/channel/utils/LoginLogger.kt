/*
 * Writes login-module log lines at five levels through Timber and also sends each one to the SDK
 * monitor. Every level has a plain-message method and a format overload. The format overload
 * builds the text with String.format and delegates to the plain method. The plain method logs
 * under the given tag, then calls monitorLog with its level name. monitorLog packs the level, a
 * fixed module name, the tag and the message into one JSONObject and hands it to each monitor
 * service that ModuleManager returns, skipping any that is missing.
 */
package com.bytedance.ttgame.channel.utils

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import org.json.JSONObject
import timber.log.Timber

/**
 * @Description 记录 login 模块日志
 */
object LoginLogger {
    @JvmStatic
    fun v(tag: String, msg: String) {
        Timber.tag(tag).v(msg)
        monitorLog("VERBOSE", tag, msg)
    }

    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any) {
        // Formatting happens before delegation, so Timber and the monitor both receive the
        // finished text. A format string that does not match its arguments throws here, before
        // anything is logged.
        v(tag, String.format(format, *args))
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        Timber.tag(tag).d(msg)
        monitorLog("DEBUG", tag, msg)
    }

    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any) {
        d(tag, String.format(format, *args))
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        Timber.tag(tag).i(msg)
        monitorLog("INFO", tag, msg)
    }

    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any) {
        i(tag, String.format(format, *args))
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        Timber.tag(tag).w(msg)
        monitorLog("WARN", tag, msg)
    }

    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any) {
        w(tag, String.format(format, *args))
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Timber.tag(tag).e(msg)
        monitorLog("ERROR", tag, msg)
    }

    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any) {
        e(tag, String.format(format, *args))
    }

    // Reports the log entry to both SDK monitor services, when available.
    private fun monitorLog(logType: String, tag: String, message: String) {
        val logObject = JSONObject()
        logObject.putOpt("logType", logType)
        logObject.putOpt("module", "gsdk_login")
        logObject.putOpt("tag", tag)
        logObject.putOpt("message", message)
        ModuleManager.getService(IMainInternalService::class.java)
                ?.monitorCommonLog("game_debug_monitor", logObject)
        ModuleManager.getService(ISdkMonitorLogService::class.java)
                ?.monitorCommonLog("game_debug_monitor", logObject)
    }
}
