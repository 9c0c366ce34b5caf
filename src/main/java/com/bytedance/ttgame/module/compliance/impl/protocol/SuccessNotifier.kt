/*
 * A Runnable that passes a prepared, possibly null ProtocolAddressData to the callback's
 * onSuccess. ProtocolService posts it on the UI thread. The callback must be non-null.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol

import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData

class SuccessNotifier(private val callback: ICallback<ProtocolAddressData?>?,
                      private val data: ProtocolAddressData?) : Runnable {
    override fun run() {
        callback!!.onSuccess(data)
    }
}
