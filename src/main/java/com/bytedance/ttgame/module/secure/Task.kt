/*
 * Boot task that pairs startup and teardown of the secure service. init passes the application
 * context and SDK config to SecureService.onInit. release runs the base release first, then
 * SecureService.onRelease. Each method first offers the call to PatchProxy and skips its own body
 * when a patch returns a result.
 */
package com.bytedance.ttgame.module.secure

import androidx.annotation.Keep

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.secure.api.ISecureService
import com.bytedance.ttgame.module.secure.impl.SecureService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
class Task(context: SubModuleContext) : BootTask(context) {
    companion object{
        @JvmField var changeQuickRedirect : ChangeQuickRedirect? = null
    }

    override fun init() {
        if(PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                "e6e7ac8fa6226db374716d47f75f2024") != null
        ) {
            return
        }
        // Unlike the RN task there is no type check, so a service of another type fails at this
        // cast.
        val secureService = ModuleManager.getService(ISecureService::class.java) as SecureService
        secureService.onInit(moduleContext?.appContext, moduleContext?.sdkConfig)
    }
    /**
     * 释放相关数据
     */
    override fun release() {
        if(PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                "8f1ae3d3e5f41961f76bd6a9f347d6d6") != null
        ) {
            return
        }
        // The base release runs before the service's own onRelease, and both are skipped when a
        // patch handles the call.
        super.release()
        val service = ModuleManager.getService(ISecureService::class.java)
        (service as SecureService).onRelease()
    }
}
