/*
 * Supplies one crash-report field, nativeMonitorInitTime, set to the epoch milliseconds at the
 * moment getUserData runs rather than when the object was registered.
 */
package gsdk.impl.crash.DEFAULT

import com.bytedance.crash.AttachUserData
import com.bytedance.crash.CrashType

import java.util.HashMap

object NativeInitTimeUserData: AttachUserData {
    override fun getUserData(type: CrashType?): Map<String, String> {
        val map = HashMap<String, String>()
        map["nativeMonitorInitTime"] = System.currentTimeMillis().toString()
        return map
    }
}
