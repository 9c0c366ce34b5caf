/*
 * Logs a monitor event to the debug log, then forwards it to an optional logger.
 */
package com.bytedance.ttgame.channel.commondep

import android.util.Log
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class MonitorLoggerHelper {
    companion object {
        const val TAG = "gsdk_messi"
        @JvmStatic
        @JvmOverloads
        fun monitorLog(
            monitorLogger: IMonitorLogger?,
            event: String, status: Int, code: Int = Int.MIN_VALUE, msg: String? = null) {
            Log.d(TAG, "$event:$status:$code:$msg")
            // Int.MIN_VALUE means "no code", so monitorLog(l, "e", 1) passes null for both maps.
            monitorLogger?.log(
                event, status,
                if(code == Int.MIN_VALUE) null else mapOf("reason_code" to code),
                if (msg != null) mapOf("reason_msg" to msg) else null
            )
        }
    }
}
