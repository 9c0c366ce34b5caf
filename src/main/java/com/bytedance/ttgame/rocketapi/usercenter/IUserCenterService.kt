package com.bytedance.ttgame.rocketapi.usercenter

import android.app.Activity

import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.rocketapi.account.IAccountCallback
import com.bytedance.ttgame.rocketapi.account.IPanelCallback
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult
import com.bytedance.ttgame.rocketapi.account.ReleaseResult
import com.bytedance.ttgame.rocketapi.account.UserInfoResult

/**
 * Activity and callback parameters are nullable throughout, so implementations must handle null
 * rather than assume a live Activity or a listener.
 */
interface IUserCenterService : IModuleApi {

    /**
     * 展示用户中心面板
     * @param activity :当前的 Activity
     * @param isNeedBindCallback ：是否直接弹出绑定手机/实名认证弹窗
     * @param callback : callback
     */
    fun showUserCenter(activity: Activity?, isNeedBindCallback: Boolean, callback: IAccountCallback<UserInfoResult>?): Int

    /**
     * 是否绑定过手机号 & 实名认证
     *
     * @param type 绑定类型
     * @return 是否绑定过手机号 & 实名认证
     */
    fun hasBound(type: Int): Boolean

    /**
     * 解绑游客账号
     *
     * @param callback 游客解绑结果
     */
    fun releaseGuest(callback: ICallback<ReleaseResult>?)

    /**
     * 加载独立账号管理面板
     *
     * @param activity  :Activity 上下文
     * @param callback :callback
     */
    fun showAccountManagementView(activity: Activity?, callback: IAccountCallback<IndependentAccountResult>?): Int

    /**
     * Deprecated overload. The three-argument showPhoneBindingView adds an IPanelCallback, which
     * may also be null.
     */
    @Deprecated(
        message = "Please use showPhoneBindingView with panelCallback"
    )/**
     * 加载独立绑定面板(内含手机绑定以及实名认证)
     *
     * @param activity  :Activity 上下文
     * @param callback :callback
     * @return
     */
    fun showPhoneBindingView(activity: Activity?, callback: IAccountCallback<IndependentAccountResult>?): Int

    /**
     * 加载独立绑定面板(内含手机绑定以及实名认证)
     *
     * @param activity  :Activity 上下文
     * @param callback :callback
     * @return
     */
    fun showPhoneBindingView(
        activity: Activity?, callback: IAccountCallback<IndependentAccountResult>?,
        panelCallback: IPanelCallback?
    ): Int
}
