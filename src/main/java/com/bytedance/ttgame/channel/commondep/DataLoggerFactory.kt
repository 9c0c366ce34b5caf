/*
 * Returns a new GsdkDataLogger for every type value, whether TYPE_GSDK or any other number.
 */
package com.bytedance.ttgame.channel.commondep

/**
 * 打点对象工厂
 * */
object DataLoggerFactory {

    const val TYPE_GSDK = 1

    fun newDataLogger(type: Int): IDataLogger {
        return when (type) {
            TYPE_GSDK -> GsdkDataLogger()
            else -> GsdkDataLogger()
        }
    }

}
