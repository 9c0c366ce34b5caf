/*
 * A boot task that starts the GPM module by giving its service the SDK config and app context.
 */
package com.bytedance.ttgame.module.gpm

import androidx.annotation.Keep

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.gpm.api.IGPMService

@Keep
class Task(context: SubModuleContext) : BootTask(context) {

    /**
     * When moduleContext is null, both arguments reach init as null.
     */
    override fun init() {
        (ModuleManager.getService(IGPMService::class.java) as GPMService).init(moduleContext?.sdkConfig,
                moduleContext?.appContext)
    }

}
