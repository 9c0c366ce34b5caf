/*
 * Boot task with an empty init whose release step clears the upgrade service's callback. The cast
 * throws if the registered service is absent or is not an UpgradeService.
 */
package com.bytedance.ttgame.module.upgrade

import androidx.annotation.Keep

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService

@Keep
class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {

    }

    override fun release() {
        super.release()
        val api = ModuleManager.getService(IUpgradeService::class.java) as UpgradeService
        api.onRelease()
    }
}
