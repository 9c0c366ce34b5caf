/*
 * Records SDK monitor data as text lines in the SDK's log service, falling back to Timber when
 * ModuleManager returns no IGLogService. initMonitor stores the data provider; before that call,
 * or when provideSessionId throws, later lines show session=null. Module loggers share the same
 * service-or-Timber fallback but put the module name in the tag.
 */
package com.bytedance.ttgame.core.sdkmonitor

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.log.IGLogService
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import org.json.JSONObject
import timber.log.Timber

/**
 * The SDK monitor, kept in the SDK's own log: the monitor's header once the device id is known, and
 * each common log and event after it, under the tag "sdk_monitor". Module loggers write there too,
 * under the module's name. (SdkMonitorManager, which uploads to the monitor service, needs the APM
 * SDK and is not in this build.)
 */
class SdkMonitorLogService : ISdkMonitorLogService {

    /**
     * Volatile so a provider set by initMonitor is seen by monitor calls running on other threads.
     */
    @Volatile
    private var dataProvider: ISdkMonitorLogService.DataProvider? = null

    override fun initMonitor(
        context: Context?, did: String?, config: SdkConfig?, header: Map<String, String>?,
        dataProvider: ISdkMonitorLogService.DataProvider?
    ) {
        this.dataProvider = dataProvider
        val json = JSONObject()
        // Android's JSONObject.put removes the key for a null value, so a null did or config
        // leaves that field out.
        json.put("device_id", did)
        json.put("channel", config?.channel)
        json.put("host_aid", config?.appId)
        // Header entries go in after the fixed keys, so a header key such as "channel" replaces
        // the config's channel.
        header?.forEach { json.put(it.key, it.value) }
        write(TAG, "init $json")
    }

    override fun monitorCommonLog(logType: String?, log: JSONObject?) {
        write(TAG, "common $logType session=${session()} $log")
    }

    override fun monitorEvent(serviceName: String?, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        write(TAG, "event $serviceName session=${session()} category=$category metric=$metric extra=$extra")
    }

    override fun monitorStatusAndDuration(serviceName: String?, status: Int, duration: JSONObject?, logExtr: JSONObject?) {
        write(TAG, "status $serviceName session=${session()} status=$status duration=$duration extra=$logExtr")
    }

    override fun newModuleLogger(moduleName: String): IModuleLogger = ModuleLogger(moduleName)

    /**
     * Any Throwable from the provider is swallowed, so a failing session lookup never stops the
     * line from being written.
     */
    private fun session(): String? = try {
        dataProvider?.provideSessionId()
    } catch (t: Throwable) {
        null
    }

    private class ModuleLogger(private val module: String) : IModuleLogger {
        /**
         * Looked up on each call rather than cached, so a log service that becomes available after
         * the logger is made is still used.
         */
        private fun service(): IGLogService? = ModuleManager.getService(IGLogService::class.java)

        override fun d(tag: String?, msg: String?) {
            // The service gets the tag "module:tag" and msg.toString(), so a null msg becomes
            // "null"; Timber gets the module as tag and "tag msg".
            service()?.d("$module:$tag", msg.toString()) ?: Timber.tag(module).d("%s %s", tag, msg)
        }

        override fun i(tag: String?, msg: String?) {
            service()?.i("$module:$tag", msg.toString()) ?: Timber.tag(module).i("%s %s", tag, msg)
        }

        override fun w(tag: String?, msg: String?) {
            service()?.w("$module:$tag", msg.toString()) ?: Timber.tag(module).w("%s %s", tag, msg)
        }

        override fun w(tag: String?, msg: String?, tr: Throwable?) {
            // A null Throwable defers to the two-argument w; otherwise the Throwable is passed on
            // to the service or to Timber.
            if (tr == null) w(tag, msg) else service()?.w("$module:$tag", msg.toString(), tr)
                ?: Timber.tag(module).w(tr, "%s %s", tag, msg)
        }

        override fun e(tag: String?, msg: String?) {
            service()?.e("$module:$tag", msg.toString()) ?: Timber.tag(module).e("%s %s", tag, msg)
        }

        override fun e(tag: String?, msg: String?, tr: Throwable?) {
            if (tr == null) e(tag, msg) else service()?.e("$module:$tag", msg.toString(), tr)
                ?: Timber.tag(module).e(tr, "%s %s", tag, msg)
        }
    }

    private companion object {
        const val TAG = "sdk_monitor"

        fun write(tag: String, line: String) {
            ModuleManager.getService(IGLogService::class.java)?.i(tag, line) ?: Timber.tag(tag).i(line)
        }
    }
}
