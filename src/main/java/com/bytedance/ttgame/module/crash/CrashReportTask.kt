/*
 * Builds and submits one game crash report when run, from the name, reason and stacktrace given at
 * construction. The filters map is applied first, then the custom params, then the entry goes to
 * the uploader. Any Throwable is caught inside run and passed to y.a, so it never escapes to the
 * thread running the task.
 */
package com.bytedance.ttgame.module.crash

import com.bytedance.crash.CrashType
import com.bytedance.crash.NpthBus
import com.bytedance.crash.entity.b
import com.bytedance.crash.runtime.assembly.d
import com.bytedance.crash.upload.g
import com.bytedance.crash.util.y

internal class CrashReportTask(
    private val name: String?,
    private val reason: String?,
    private val stacktrace: String?,
    private val filters: Map<String, String>?,
    private val customParams: Map<String, String>?
) : Runnable {
    override fun run() {
        try {
            // Builds a GAME crash entry with filters and custom params, then uploads it
            val crash: b = b.a(NpthBus.k(), name, reason, stacktrace)
            val iCrashEntity = d.a().a(CrashType.GAME, crash)
            // A null map is skipped. Filters and custom params go through different calls on the
            // entry, so each key must be placed in the map that matches its role.
            filters?.forEach {
                iCrashEntity.a(it.key, it.value)
            }
            customParams?.forEach {
                iCrashEntity.c(it.key, it.value)
            }
            val uploader: g = g.a()
            uploader.a(iCrashEntity.h())
        } catch (e: Throwable) {
            y.a(e)
        }
    }
}
