/*
 * Declares the protocol compliance API. It opens the agreement panel, with or without a close
 * callback, runs a Boolean version check, and fetches the agreement and privacy policy URLs
 * through a callback.
 */
package com.bytedance.ttgame.module.compliance.api.protocol

import android.app.Activity
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.framework.module.spi.IModuleApi
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData

interface IProtocolService : IModuleApi {
    /**
     * 打开隐私政策弹窗
     */

    fun openProtocolPanel(activity: Activity?, panelCallback: IProtocolPanelCallback?)

    /**
     * This overload takes no panel callback. The implementation forwards it with a null callback.
     */
    @Deprecated("")
    fun openProtocolPanel(activity: Activity?)

    fun checkProtocolVersion(): Boolean


    /**
     * 获取协议地址
     */
    fun protocolAddress(activity: Activity?, callback: ICallback<ProtocolAddressData?>?)
}
