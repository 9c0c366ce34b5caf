/*
 * An invocation handler for proxies that only logs the called method's name and returns null for
 * every call.
 */
package com.bytedance.ttgame.channel.commondep

import android.util.Log
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

open class RealVerifyListenerHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? {
        Log.d("gsdk_common_dep", "IsVerifyV2 callback, method: ${method?.name}")
        return null
    }
}
