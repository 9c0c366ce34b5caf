/*
 * Boot task that, in every process, looks up the registered crash service and initializes it with
 * the application context, unless a hot patch takes over the call.
 */
package com.bytedance.ttgame.module.crash

import androidx.annotation.Keep
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.crash.api.ICrashService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class Task(context: SubModuleContext) : BootTask(context) {
    override fun triggerOn(): Int = 32

    override fun runOnAllProcess(): Boolean = true

    override fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, "2d8e77240dbd235a5ef1047f1a2949f9") != null) return
        // The cast requires the registered ICrashService to be the concrete CrashService; a
        // different implementation, or none, throws here.
        val service = ModuleManager.getService(ICrashService::class.java) as CrashService
        service.init(moduleContext!!.appContext)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
