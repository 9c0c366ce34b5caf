package com.bytedance.ttgame.module.push

import androidx.annotation.Keep
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.push.api.IPushService
import gsdk.impl.push.DEFAULT.PushCallbackHandler

/**
 * Starts push once the player has agreed to the privacy terms, in every process (the push SDK's
 * settings are wanted in its own processes too): the push SDK gets the app's push settings, then
 * starts, and the pushes the player opens go to PushCallbackHandler.
 */
@Keep
class Task(context: SubModuleContext) : BootTask(context) {
    override fun triggerOn(): Int = 32

    override fun runOnAllProcess(): Boolean = true

    override fun init() {
        val service = ModuleManager.getService(IPushService::class.java) as PushService
        val appContext = moduleContext!!.appContext
        service.initOnApplication(appContext, moduleContext!!.sdkConfig!!)
        service.initPush(appContext)
        service.startPush(appContext)
        service.addPushCallback(PushCallbackHandler(appContext))
    }
}
