/*
 * Reads the SDK config flag is_need_anti_addiction on every invocation, with optBoolean's default
 * when the key is absent. AntiAddictionService uses it as a lazy initializer, so the flag is read
 * once per service instance.
 */
package com.bytedance.ttgame.module.compliance.impl.antiaddiction

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService

internal object NeedAntiAddictionProbe : () -> Boolean {
    private object NeedAntiAddictionConfig {
        fun read() : Boolean {
            val apiService = ModuleManager.getService(IMainInternalService::class.java)!!
            return apiService.getSdkConfig().rawConfig.optBoolean("is_need_anti_addiction")
        }
    }

    override fun invoke(): Boolean {
        return NeedAntiAddictionConfig.read()
    }
}
