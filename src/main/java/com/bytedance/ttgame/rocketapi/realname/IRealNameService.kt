package com.bytedance.ttgame.rocketapi.realname

import android.app.Activity

import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.rocketapi.account.DyRealNameInfo
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener
import com.bytedance.ttgame.rocketapi.account.RealNameResult
import com.bytedance.ttgame.rocketapi.account.UserInfoResult

/**
 * 实名认证 api
 */
interface IRealNameService : IModuleApi {

    /**
     * 一次验证(无界面验证)
     *
     * @param identityNumber  ：身份证号
     * @param realName        ：身份证姓名
     * @param callback        :回调
     */
    fun verifyWithoutUI(realName: String?, identityNumber: String?, callback: IAccountCallback<UserInfoResult>?)

    /**
     * 一次验证（支持无界面、有界面验证）
     *
     * @param activity :当前 activity
     * @param openId   :抖音openID
     * @param userTicket : 抖音ticket
     * @param callback  :callback
     */
    fun verifyWithDouyin(activity: Activity?, openId: String?, userTicket: String?, callback: ICallback<UserInfoResult>?)

    /**
     * 二次验证(无界面验证）
     *
     * @param activity          :当前 activity
     * @param identityNumber    :身份证号码
     * @param realName          :身份证姓名
     * @param callback          :callback
     */
    fun secondVerify(activity: Activity?, realName: String?, identityNumber: String?, callback: IAccountCallback<UserInfoResult>?)

    /**
     * 一次验证、二次验证(支持无界面、有界面验证）
     *
     * @param activity   :当前 activity
     * @param type       :验证类型（一次验证、二次验证）
     * @param callback   :callback
     */
    fun verifyWithUI(activity: Activity?, type: Int, callback: IAccountCallback<UserInfoResult>?)

    /**
     * 是否可以使用户进行抖音登录与实名认证二合一的验证（面板）
     *
     * @param activity ：当前 activity
     * @param callback ：callback
     */
    fun canVerifyWithDouyin(activity: Activity, callback: ICallback<DyRealNameInfo>?)

    /**
     * 是否已经完成实名认证（判断是否已经实名认证）
     *
     * @param activity  :当前 activity
     * @param callback  ：callback
     */
    fun hasVerified(activity: Activity?, callback: IRealVerifyListener?)

    /**
     * 校验用户已认证结果
     *
     * @param activity
     * @param callback
     */
    fun checkResult(activity: Activity?, callback: ICallback<RealNameResult>?)
}
