/*
 * Sends monitoring events to an SDK monitoring API that it reaches through reflection, so this
 * module needs no compile-time link to that API. The constructor looks up the singleton, its API
 * component and the four-argument monitorEvent method once. log then wraps its inputs as JSON
 * objects and invokes that stored method under the fixed service name.
 */
package com.bytedance.ttgame.channel.commondep

import android.util.Log
import org.json.JSONObject
import java.lang.reflect.Method

class GsdkMonitorLogger : IMonitorLogger {

    companion object {
        const val SERVICE_NAME = "channel_monitor"
    }

    private val rocketCnApiObj: Any
    private val monitorMethod: Method

    /**
     * Any class or method lookup failure here throws out of the constructor, whereas log catches
     * its own errors.
     */
    init {
        val rocketCnCls = Class.forName("com.bytedance.ttgame.rocketapi.RocketCn")
        val rocketCnGetInstanceMethod = rocketCnCls.getDeclaredMethod("getInstance")
        val rocketCnObj = rocketCnGetInstanceMethod.invoke(rocketCnCls)

        val rocketCnApiCls = Class.forName("com.bytedance.ttgame.rocketapi.IRocketCnApi")
        val rocketCnApiGetComponentMethod = rocketCnCls.getDeclaredMethod("getComponent", Class::class.java)
        this.rocketCnApiObj = rocketCnApiGetComponentMethod.invoke(rocketCnObj, rocketCnApiCls)

        this.monitorMethod = rocketCnApiCls.getDeclaredMethod("monitorEvent",
                String::class.java, JSONObject::class.java, JSONObject::class.java, JSONObject::class.java)
    }

    override fun log(event: String, status: Int, metrics: Map<String, Any>?, extras: Map<String, Any>?) {
        try {
            val statusJSon = JSONObject()
            // The status is keyed by the event name, so log("pay", 0, ...) sends {"pay":0} as the
            // status object.
            statusJSon.put(event, status)
            // A null map becomes an empty JSON object, so monitorEvent always receives four
            // non-null arguments.
            val metricsJSon = JSONObject(metrics ?: emptyMap<String, Any>())
            val extrasJSon = JSONObject(extras ?: emptyMap<String, Any>())
            monitorMethod.invoke(rocketCnApiObj, SERVICE_NAME, statusJSon, metricsJSon, extrasJSon)
        } catch (e: Exception) {
            Log.w("gsdk_monitor_channel", e.message ?: "")
        }
    }
}
