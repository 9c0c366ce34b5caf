/*
 * Looks up the RocketCn singleton and its IRocketCnApi component once, at construction, and
 * forwards each event to its onEvent method. Reflection errors in init are not caught, so the
 * constructor itself can throw.
 */
package com.bytedance.ttgame.channel.commondep

import android.util.Log

import java.lang.reflect.Method

import org.json.JSONObject

class GsdkDataLogger: IDataLogger {

    private val rocketCnApiObj: Any
    private val logMethod: Method

    init {
        val rocketCnClass = Class.forName("com.bytedance.ttgame.rocketapi.RocketCn")
        val rocketCnObj = rocketCnClass
            .getDeclaredMethod("getInstance")
            .invoke(rocketCnClass)
        val rocketCnApiClass = Class.forName("com.bytedance.ttgame.rocketapi.IRocketCnApi")

        rocketCnApiObj = rocketCnClass.getDeclaredMethod("getComponent", Class::class.java)
            .invoke(rocketCnObj, rocketCnApiClass)
        logMethod = rocketCnApiClass.getDeclaredMethod("onEvent", String::class.java, JSONObject::class.java)
    }

    override fun log(event: String, params: Map<String, Any>?) {
        try {
            // A null map becomes an empty JSON object. "params_for_special" is always added,
            // overwriting any caller value under that key.
            logMethod.invoke(rocketCnApiObj, event, JSONObject(params?: mapOf<String, Any>()).apply {
                put("params_for_special", "xuanwu")
            })
        } catch (t: Throwable) {
            // Send failures only produce a warning, so the caller never sees them.
            Log.w("gsdk_data_logger", t.message?: "")
        }
    }

}
