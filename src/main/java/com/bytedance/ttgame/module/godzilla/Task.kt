/*
 * A boot task that starts the Godzilla module by looking up its registered service and passing it
 * the application.
 */
package com.bytedance.ttgame.module.godzilla

import android.app.Application

import androidx.annotation.Keep

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.godzilla.api.IGodzillaService
import com.bytedance.ttgame.module.godzilla.impl.GodzillaService

@Keep
class Task(context: SubModuleContext) : BootTask(context) {

    /**
     * Fails with a cast exception if the registered service is not GodzillaService or appContext
     * is null.
     */
    override fun init() {
        (ModuleManager.getService(IGodzillaService::class.java) as GodzillaService).init(moduleContext?.appContext as Application)
    }
}
