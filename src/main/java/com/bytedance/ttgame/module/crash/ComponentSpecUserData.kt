/*
 * Supplies crash user data with a single "sdkComponents" entry holding the constructor string,
 * built as a new map on each call and the same for every crash type.
 */
package com.bytedance.ttgame.module.crash

import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType
import java.util.HashMap

class ComponentSpecUserData(private val sdkComponents: String): AttachUserData {
    override fun getUserData(type: CrashType?): Map<String, String>? {
        return HashMap<String, String>().apply {
            put("sdkComponents", sdkComponents)
        }
    }

}
