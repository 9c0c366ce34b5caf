/*
 * Adapts the SDK's script callback to Npth's interface. a() reads the crash reason, name and stack
 * from the wrapped callback and returns them as a JSON object string for Npth.
 */
package com.bytedance.ttgame.module.crash

import android.text.TextUtils
import com.bytedance.crash.IScriptCallback
import com.bytedance.ttgame.module.crash.api.ICrashService
import com.google.gson.Gson

class ScriptCallbackAdapter(private val callback: ICrashService.IScriptCallback) : IScriptCallback {
    override fun a(): String {
        val crashReason = callback.getCrashReason()
        val crashName = callback.getCrashName()
        val crashStack = callback.getCrashStack()

        // TextUtils.isEmpty is true for both null and "", so all three keys are always present as
        // strings. For example, reason "boom", name null and stack "" give
        // {"crash_reason":"boom","crash_name":"","crash_data":""}.
        val result = mapOf("crash_reason" to if (TextUtils.isEmpty(crashReason)) {
            ""
        } else {
            crashReason
        },
                "crash_name" to if (TextUtils.isEmpty(crashName)) {
                    ""
                } else {
                    crashName
                },
                "crash_data" to if (TextUtils.isEmpty(crashStack)) {
                    ""
                } else {
                    crashStack
                })


        val gson = Gson()
        return gson.toJson(result)
    }
}
