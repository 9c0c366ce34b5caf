/*
 * A boot task that, when the boot manager runs init, passes the app context and SDK config to the
 * registered media upload service.
 */
package com.bytedance.ttgame.module.mediaupload

import androidx.annotation.Keep
import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService

@Keep
class Task(context: SubModuleContext) : BootTask(context) {
    override fun init() {
        // The cast requires the registered IMediaUploadService to be a MediaUploadService. The
        // moduleContext values may be null and are passed on as they are.
        val service = ModuleManager.getService(IMediaUploadService::class.java) as MediaUploadService
        service.onInit(BootTask.moduleContext?.appContext, BootTask.moduleContext?.sdkConfig)
    }
}
