/*
 * Boot task whose init does nothing. On release it runs the base release and then calls onRelease
 * on the registered GameInfoService, unless a hot patch handles the call.
 */
package com.bytedance.ttgame.module.gameinfo

import androidx.annotation.Keep
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class Task(context: SubModuleContext): BootTask(context) {
    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "92b6e579f1652a21e6b9a620dd38ee87") != null) return
        // The base release runs before the service's onRelease, and the cast requires the
        // registered IGameInfoService to be GameInfoService.
        super.release()
        (ModuleManager.getService(IGameInfoService::class.java) as GameInfoService).onRelease()
    }

    override fun init() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
