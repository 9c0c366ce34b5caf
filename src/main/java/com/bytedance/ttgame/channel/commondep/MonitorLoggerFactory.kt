/*
 * Every type value, known or unknown, returns a new GsdkMonitorLogger, whose constructor can
 * throw.
 */
package com.bytedance.ttgame.channel.commondep

object MonitorLoggerFactory {

    const val TYPE_GSDK = 1

    fun newMonitorLogger(type: Int): IMonitorLogger {
        return when (type) {
            TYPE_GSDK -> GsdkMonitorLogger()
            else -> GsdkMonitorLogger()
        }
    }

}
