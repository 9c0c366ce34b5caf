/*
 * Routes the SDK's alog lines: init sets up the GLog service, and log picks that service or
 * Timber. Both look the service up in ModuleManager on every call, so nothing is cached and a
 * service found later is used from then on.
 */
package com.bytedance.ttgame.main.internal.log

import android.content.Context
import android.util.Log
import com.bytedance.ttgame.framework.module.util.isI18nFlavor
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.IMainInternalService
import timber.log.Timber

/**
 * Starts the SDK's log file and writes alog lines to it. In debug everything from verbose up is
 * kept, otherwise from info up. Without the log service, lines go to Timber.
 */
object LogManager {

    fun init(context: Context?) {
        val ctx = context ?: return
        val service = ModuleManager.getService(IGLogService::class.java) ?: return
        // With no core service, debug counts as false, so the level is Log.INFO and lines below it
        // are not written.
        val debug = ModuleManager.getService(ICoreInternalService::class.java)?.isDebug ?: false
        service.init(ctx, debug, isI18nFlavor(), if (debug) Log.VERBOSE else Log.INFO)
    }

    fun log(level: IMainInternalService.LogLevel, tag: String, msg: String) {
        val service = ModuleManager.getService(IGLogService::class.java)
        if (service == null) {
            Timber.tag(tag).log(priority(level), msg)
            return
        }
        when (level) {
            IMainInternalService.LogLevel.V -> service.v(tag, msg)
            IMainInternalService.LogLevel.D -> service.d(tag, msg)
            IMainInternalService.LogLevel.I -> service.i(tag, msg)
            IMainInternalService.LogLevel.W -> service.w(tag, msg)
            IMainInternalService.LogLevel.E -> service.e(tag, msg)
        }
    }

    /**
     * An expression when without else: adding a LogLevel value fails compilation until it is
     * mapped here.
     */
    private fun priority(level: IMainInternalService.LogLevel): Int = when (level) {
        IMainInternalService.LogLevel.V -> Log.VERBOSE
        IMainInternalService.LogLevel.D -> Log.DEBUG
        IMainInternalService.LogLevel.I -> Log.INFO
        IMainInternalService.LogLevel.W -> Log.WARN
        IMainInternalService.LogLevel.E -> Log.ERROR
    }
}
