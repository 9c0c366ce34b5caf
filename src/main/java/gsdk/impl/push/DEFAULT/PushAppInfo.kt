/*
 * Supplies the push manager with the app's context, name, aid, channel and version details. Most
 * values come from PushConfigHolder's config and fall back to defaults when no config is set.
 */
package gsdk.impl.push.DEFAULT

import android.content.Context
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.push.PushService
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil

class PushAppInfo(private val contextIn: Context) : com.ss.android.pushmanager.b {
    override fun a(): Context {
        return contextIn
    }

    override fun b(): String {
        PushService.getGLogService().d("gsdk_push_service", "init2: " + PushConfigHolder.getInstance().getPushConfig()?.appName.toString())
        // A missing config yields the literal string "null", because toString() is called on a
        // null value.
        return PushConfigHolder.getInstance().getPushConfig()?.appName.toString()
    }

    override fun c(): Int {
        // This is 0 when no config is set.
        return PushConfigHolder.getInstance().getPushConfig()?.pushAid ?: 0
    }

    override fun d(): String {
        return PushConfigHolder.getInstance().getPushConfig()?.appLogChannel ?: ""
    }

    override fun g(): Int {
        val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)
        mainInternalService?.sdkConfig?.apply {
            // An SDK updateVersionCode of 105 is returned as is. A value of 0, a missing service
            // or a missing config falls back to f(), the installed version code.
            return if (updateVersionCode == 0) return f() else updateVersionCode
        }
        return f()
    }

    override fun e(): String {
        return AppInfoUtil.getAppVersionName(a())
    }

    override fun f(): Int {
        return AppInfoUtil.getAppVersionCode(a())
    }
}
