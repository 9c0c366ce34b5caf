/*
 * Converts between dp and pixels using the density of the given Context's display metrics. A null
 * context, resources or metrics yields 0 instead of throwing. Each function first defers to
 * PatchProxy through densityRedirect.
 */
package com.android.ttcjpaysdk.base.ktextension

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@JvmField
var densityRedirect: ChangeQuickRedirect? = null;
fun Float.dpToPx(context: Context?): Int {

    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, context), null, densityRedirect, true, "5b56f665e5da6292c9855723685f1630");
    if (proxy != null) {
        return proxy.result as Int;
    }
    var result = 0;
    if (context != null) {
        context.resources?.displayMetrics?.let {
            // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
            // 27.5 + 0.5 = 28.
            result = (this * it.density + 0.5f).toInt()
        }
    }
    return result;
}

fun Float.dpToPxFloat(context: Context?): Float {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, context), null, densityRedirect, true, "a8099d80059e9e6488aece3657ded922");
    if (proxy != null) {
        return proxy.result as Float;
    }
    context?.resources?.displayMetrics?.let {
        // Because let is inline, this return exits dpToPxFloat itself. The 0.5 is kept in the
        // Float, so 10 at density 2 gives 20.5.
        return this * it.density + 0.5f
    }
    return 0f
}

fun Float.pxToDp(context: Context?): Int {
    val proxy: PatchProxyResult? = PatchProxy.proxy(
        arrayOf(this, context), null, densityRedirect, true, "1be993a7f23ccacee26e98da4d7a2b1b");
    if (proxy != null) {
        return proxy.result as Int;
    }
    var result = 0;
    if (context != null) {
        context.resources?.displayMetrics?.let {
            // 55px at density 2.75 gives 20 + 0.5, which truncates to 20.
            result = (this / it.density + 0.5f).toInt()
        }
    }
    return result;
}
