package com.bytedance.ttgame.module.abtest

import androidx.annotation.Keep
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import timber.log.Timber

/**
 * The A/B test module's start, run by ModuleInitializer("abtest") at SDK init. This SDK holds no
 * A/B test service (the log SDK's AB fields are fixed empty, see SdkAppContext), so there is
 * nothing to start beyond noting it.
 */
@Keep
class Task(context: SubModuleContext) : BootTask(context) {
    override fun init() {
        Timber.tag("gsdk_abtest").d("abtest init, appId: %s", moduleContext?.sdkConfig?.appId)
    }
}
