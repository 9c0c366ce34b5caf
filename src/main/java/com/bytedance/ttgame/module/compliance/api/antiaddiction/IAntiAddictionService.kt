/*
 * Module API for anti-addiction status, with a single listener slot that can be set and read back,
 * two status queries that answer through a listener, and internal lifecycle calls.
 */
package com.bytedance.ttgame.module.compliance.api.antiaddiction

import android.app.Activity

import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.library.api_common.annotations.InternalApi

interface IAntiAddictionService : IModuleApi {
    fun setStatusChangedListener(listener: IAntiAddictionStatusListener?)
    fun getStatusChangedListener(): IAntiAddictionStatusListener?
    fun getServiceStatus(activity: Activity?, listener: IAntiAddictionStatusListener)
    /**
     * Unlike getServiceStatus, this takes a listener that may be null.
     */
    fun getLatestStatus(activity: Activity?, listener: IAntiAddictionStatusListener?)

    /**
     * A null initial delay is accepted.
     */
    @InternalApi
    fun start(initialDelayMillis: Long?)

    @InternalApi
    fun stop()

    @InternalApi
    fun init()

    @InternalApi
    fun isActive(): Boolean

    @Deprecated("This interface is deprecated because of removing dialog")
    fun setEnableAlert(enable: Boolean)
}
