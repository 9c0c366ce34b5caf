/*
 * Adapts a cloud-service callback to the caller's ICallback. Cloud success and cloud failure both
 * reach the caller as onSuccess on the activity's UI thread. Each delivery is a fresh
 * ProtocolAddressData rebuilt from the received user agreement and privacy policy URLs. Activity,
 * callback and the received data must all be non-null, since each is unwrapped with !!.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol

import android.app.Activity
import android.util.Log
import com.bytedance.ttgame.framework.module.callback.ICallback
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData

class AddressCallbackAdapter(private val activity: Activity?, private val callback: ICallback<ProtocolAddressData?>?) : ICloudServiceCallback<com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData?> {
    /**
     * A failure is also passed on through onSuccess, using whatever data the cloud service
     * supplies with the failure. The caller cannot tell it apart from success by the callback
     * alone.
     */
    override fun onFailed(data: com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData?) {
        postFallbackAddress(data)
    }

    override fun onSuccess(data: com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData?) {
        postAddress(data)
    }

    fun postAddress(data: com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData?) {
        Log.e("ProtocolService", "protocol: $data")
        // The callback always runs on the UI thread. If this is already the UI thread,
        // runOnUiThread runs it immediately; otherwise it is queued.
        activity!!.runOnUiThread(object : Runnable {
            override fun run() {
                // The constructor takes the user agreement first, the privacy policy second.
                callback!!.onSuccess(ProtocolAddressData(data!!.userAgreementUrl,
                        data!!.privacyPolicy))
            }
        })
    }

    fun postFallbackAddress(data: com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData?) {
        Log.e("ProtocolService", "protocol: $data")
        activity!!.runOnUiThread(object : Runnable {
            override fun run() {
                // This does the same work as postAddress. Only the entry point differs.
                callback!!.onSuccess(ProtocolAddressData(data!!.userAgreementUrl,
                        data!!.privacyPolicy))
            }
        })
    }

}
