/*
 * Runs at boot and calls initBridge on the registered web view service. It does so only in the
 * main process or in a process whose name contains gsdk_webview. Every other process returns
 * without setting anything up.
 */
package com.bytedance.ttgame.module.webview

import androidx.annotation.Keep

import com.bytedance.ttgame.library.boot_manager.BootTask
import com.bytedance.ttgame.library.boot_manager.SubModuleContext
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.module.webview.api.IWebViewService
import com.bytedance.ttgame.sdk.module.utils.ProcessUtils

@Keep
class Task(context: SubModuleContext) : BootTask(context) {

    override fun init() {
        if (!ProcessUtils.isInMainProcess(ModuleManager.appContext)) {
            val currentProcess = ProcessUtils.getProcessName(ModuleManager.appContext)
            // A child process whose name lacks this text, such as another library's process, skips
            // the setup.
            if (!currentProcess.contains("gsdk_webview")) {
                return
            }
        }
        (ModuleManager.getService(IWebViewService::class.java) as WebViewService).initBridge()
    }
}
