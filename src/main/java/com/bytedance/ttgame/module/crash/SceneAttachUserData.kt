/*
 * Supplies a one-entry map with the scene string under CrashService.SCENE_TAG_KEY, the same for
 * every crash type.
 */
package com.bytedance.ttgame.module.crash

import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType
import java.util.LinkedHashMap

class SceneAttachUserData(private val scene: String): AttachUserData {
    override fun getUserData(type: CrashType?): Map<String, String> {
        val data: MutableMap<String, String> = LinkedHashMap()
        data[CrashService.SCENE_TAG_KEY] = scene
        return data
    }
}
