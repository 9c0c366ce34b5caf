/*
 * Builds a GSDKError from an internal error code by translating it to a public code, once the
 * PatchProxy hook has had the chance to supply the error. A null msg becomes "failed" in both
 * message arguments.
 */
package gsdk.impl.main.DEFAULT

import com.bytedance.ttgame.base.GSDKError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GSDKErrorFactory {
    @JvmField
    var redirector: ChangeQuickRedirect? = null

    @JvmStatic
    fun createGsdkError(innerCode: Int, msg: String?, additionalInfo: String): GSDKError {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(innerCode, msg, additionalInfo),
            null, redirector, true, "86444ef7abc52161136ff16e24114699"
        )
        if (result != null) {
            return result.result as GSDKError
        }
        // Maps the inner error code to the public GSDK error code
        return GSDKError(when (innerCode) {
            -1 -> -403001
            // Codes 1 to 5 map to -400001 through -400005, and 100 to 107 continue from -400006 to
            // -400013, so 103 gives -400009; any unlisted code, such as 6, gives -409999.
            1 -> -400001
            2 -> -400002
            3 -> -400003
            4 -> -400004
            5 -> -400005
            100 -> -400006
            101 -> -400007
            102 -> -400008
            103 -> -400009
            104 -> -400010
            105 -> -400011
            106 -> -400012
            107 -> -400013
            else -> -409999
        }, msg ?: "failed", innerCode, msg ?: "failed", additionalInfo)
    }
}
