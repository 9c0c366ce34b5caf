package com.bytedance.ttgame.module.godzilla.impl

import android.app.Application
import com.bytedance.platform.godzilla.Godzilla
import com.bytedance.platform.godzilla.common.f
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils
import gsdk.impl.main.DEFAULT.DatabaseExceptionPlugin
import gsdk.impl.main.DEFAULT.UnityExceptionPlugin
import timber.log.Timber

/**
 * The crash guard. init (the godzilla boot task) hands Godzilla the SDK's two plugins: one that
 * swallows known harmless crashes and those the crash rules of the settings name, one that swallows
 * database errors of a full disk off the main thread. start puts the guard in place.
 */
class GodzillaService : IGodzillaService {
    companion object {
        private const val TAG = "gsdk_godzilla"

        /**
         * Settings (ICacheService) holding the crash rules, under "crash_rules": a list of objects
         * with main_process, class, method, thread, process, version_code, message, exception and
         * sdk_int, each optional.
         */
        private const val SETTINGS_ID = "gsdk_godzilla"
    }

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    fun init(application: Application) {
        val godzilla = Godzilla.getInstance()
        godzilla.init(application)
        val fetcher = SettingsRuleFetcher(ProcessUtils.getProcessName(application) ?: "",
            AppInfoUtil.getAppVersionCode(application))
        godzilla.registerPlugin(UnityExceptionPlugin(fetcher, application.packageName))
        godzilla.registerPlugin(DatabaseExceptionPlugin(object : DatabaseExceptionPlugin.ExceptionCallback {
            override fun onException(thread: Thread?, throwable: Throwable?) {
                Timber.tag(TAG).e(throwable, "database error swallowed on %s: the disk is full", thread?.name)
            }
        }))
    }

    override fun start() {
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.godzilla.api.IGodzillaService", "com.bytedance.ttgame.module.godzilla.impl.GodzillaService", "start", arrayOf(), "void")
        Godzilla.getInstance().start()
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.godzilla.api.IGodzillaService", "com.bytedance.ttgame.module.godzilla.impl.GodzillaService", "start", arrayOf(), "void")
    }

    private class SettingsRuleFetcher(
        override val processName: String,
        override val versionCode: Int
    ) : UnityExceptionPlugin.CrashConfigFetcher {

        override val rules: List<f>?
            get() {
                val list = ModuleManager.getService(ICacheService::class.java)
                    ?.optJsonObject(SETTINGS_ID)?.optJSONArray("crash_rules") ?: return null
                return (0 until list.length()).mapNotNull { list.optJSONObject(it) }.map {
                    f().apply {
                        b = it.optString("main_process")
                        c = it.optString("class")
                        d = it.optString("method")
                        e = it.optString("thread")
                        f = it.optString("process")
                        g = it.optInt("version_code")
                        h = it.optString("message")
                        i = it.optString("exception")
                        j = it.optInt("sdk_int")
                    }
                }
            }

        override fun onRuleHit(rule: f) {
            Timber.tag(TAG).w("crash swallowed by rule %s", rule)
        }
    }
}
