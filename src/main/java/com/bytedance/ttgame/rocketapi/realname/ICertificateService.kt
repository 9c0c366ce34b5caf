package com.bytedance.ttgame.rocketapi.realname

import android.app.Activity

import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.library.api_common.annotations.InternalApi
import com.bytedance.ttgame.rocketapi.realname.callback.IFaceLiveCallback
import com.bytedance.ttgame.rocketapi.realname.callback.IRealNameCallback

/**
 * Public Module API
 * 实名认证
 */
interface ICertificateService : IModuleApi {

    /**
     * Returns an ICertificateService, so the ticket and youth scene can be set and another call
     * chained in one expression.
     */
    @InternalApi
    fun setInfo(ticket: String, youthScene: String) : ICertificateService

    /**
     * 未成年人实名认证验证
     *
     * @param activity  : current activity
     * @param callback  : callback
     */
    fun requestComplianceRealNameAuth(activity: Activity, callback: IRealNameCallback)
    /**
     * 实名认证
     *
     * @param activity : current activity
     * @param identityCode : 身份证号码
     * @param identityName ：身份证姓名
     * @param callback  : callback
     */
    @InternalApi
    fun doFaceLive(activity: Activity, identityCode: String, identityName: String, callback: IFaceLiveCallback)
}
