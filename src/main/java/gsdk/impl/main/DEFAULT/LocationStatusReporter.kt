/*
 * Sends one location status to MonitorReporter twice, always as status 1 with the given code and
 * message. The two sends go under gsdk_location_status_all and gsdk_location_status_error, unless
 * a non-null PatchProxy result returns early.
 */
package gsdk.impl.main.DEFAULT

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LocationStatusReporter {

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null;

    @JvmStatic
    fun reportLocationStatus(code: Int, message: String?) {
        val monitorInfo = PatchProxy.proxy(
            arrayOf<Any?>(code, message),
            null,
            quickRedirect,
            true,
            "3143051d679c9cf145982642e988b105"
        )
        if (monitorInfo != null) {
            return
        }
        MonitorReporter.reportStatus("gsdk_location_status_all", 1, code, message)
        MonitorReporter.reportStatus("gsdk_location_status_error", 1, code, message)
    }

}
