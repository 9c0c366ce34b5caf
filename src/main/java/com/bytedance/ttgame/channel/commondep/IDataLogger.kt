package com.bytedance.ttgame.channel.commondep

/**
 * 打点接口: sends one event with its params (null for none).
 */
interface IDataLogger {
    fun log(event: String, params: Map<String, Any>?)
}
