/*
 * Holds three stateless string helpers: two report whether a text contains a dot or a colon, and
 * one renders an Int as four dotted decimal octets. Each helper first passes its argument to
 * PatchProxy.proxy, and a non-null result from that call is returned in place of the helper's own
 * body.
 */
package gsdk.impl.main.DEFAULT

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AddressUtils {

    companion object Helper {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null;

        fun containsDot(s: String?): Boolean {
            val monitorInfo = PatchProxy.proxy(
                arrayOf<Any?>(s),
                this,
                quickRedirect,
                false,
                "15d2ddd7df0556c0a733cb4d8498814f"
            )
            if (monitorInfo != null) {
                return monitorInfo.result as Boolean
            }
            return if (s == null || s.isEmpty()) {
                false
            } else s.contains(".")
        }

        fun containsColon(s: String?): Boolean {
            val monitorInfo = PatchProxy.proxy(
                arrayOf<Any?>(s),
                this,
                quickRedirect,
                false,
                "8db16e0c5ba86ef8ce6c651e32175bdd"
            )
            if (monitorInfo != null) {
                return monitorInfo.result as Boolean
            }
            // For example "::1" gives true, while null gives false.
            return if (s == null || s.isEmpty()) {
                false
            } else s.contains(":")
        }

        fun intToIp(integer: Int?): String {
            val monitorInfo = PatchProxy.proxy(
                arrayOf<Any?>(integer),
                this,
                quickRedirect,
                false,
                "1d928052a7cdf1e3bd15144b62a05260"
            )
            if (monitorInfo != null) {
                return monitorInfo.result as String
            }
            return integer?.let {
                "${it and 0xFF}.${it shr(8) and 0xFF}" + ".${it shr(16) and 0xFF}.${it shr(24) and 0xFF}"
            } ?: ""
        }

    }

}
