package com.bytedance.ttgame.channel.commondep

/**
 * 监控接口: reports an event's status (MonitorConstants.STATUS) with optional metrics and extras.
 */
interface IMonitorLogger {
    fun log(event: String, status: Int, metrics: Map<String, Any>?, extras: Map<String, Any>?)
}
