/*
 * Boot task that, at startup, fetches the red packet service from ModuleManager and initialises it
 * with the application context, unless a registered patch takes over the init call.
 */
package com.bytedance.ttgame.module.redpacket

import androidx.annotation.Keep

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.redpacket.api.IRedPacketService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
public class Task(context: SubModuleContext) : BootTask(context) {
    companion object{
        @JvmField var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override fun init() {
        // When PatchProxy.proxy returns non-null, a patch has handled the call, so the original
        // body is skipped.
        if(PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                        "f5de38a52fe3446b3f4fceefe0039872")!=null
        ){
            return
        }
        // The cast assumes the registered implementation is RedPacketService; any other type
        // throws ClassCastException.
        val redPacketService = ModuleManager.getService(IRedPacketService::class.java) as RedPacketService
        redPacketService.init(moduleContext?.appContext)
    }
}
