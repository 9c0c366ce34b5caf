/*
 * Holds login data, pay data, the pay callback and the pay result in file-level variables shared
 * across the process, with no locking. Each getter returns null until its setter runs. Only the
 * pay callback setter accepts null, so it alone can be cleared.
 */
package com.bytedance.ttgame.channel.commondep

import com.bytedance.ttgame.channelapi.ChannelPayResult
import com.bytedance.ttgame.channelapi.IChannelCallback

private var mLoginData: Any? = null

private var mPayCallback: IChannelCallback<ChannelPayResult>? = null

private var mPayData: Any? = null

private var mPayResult: ChannelPayResult? = null

fun getPayResult(): ChannelPayResult? {
    return mPayResult
}

fun setPayResult(payResult: ChannelPayResult) {
    mPayResult = payResult
}

fun getPayCallback(): IChannelCallback<ChannelPayResult>? {
    return mPayCallback
}

fun setPayCallback(payCallback: IChannelCallback<ChannelPayResult>?) {
    mPayCallback = payCallback
}

fun getLoginData(): Any? {
    return mLoginData
}

fun setLoginData(loginData: Any) {
    mLoginData = loginData
}

fun getPayData(): Any? {
    return mPayData
}

fun setPayData(payData: Any) {
    mPayData = payData
}
